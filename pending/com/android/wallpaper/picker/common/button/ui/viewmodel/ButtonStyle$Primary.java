package com.android.wallpaper.picker.common.button.ui.viewmodel;

import com.android.systemui.dynamiccolors.R$color;
import com.google.android.apps.wallpaper.R;

/**
 * Stateless style with one shared instance, using on-primary color and the primary dialog
 * background.
 */
public final class ButtonStyle$Primary extends ButtonStyle {
   public static final ButtonStyle$Primary INSTANCE = new ButtonStyle$Primary(R$color.materialColorOnPrimary,
         R.drawable.primary_dialog_button_background);

   public ButtonStyle$Primary(int color, int background) {
      super(color, background);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (this == other) {
         result = true;
      } else {
         if (other instanceof ButtonStyle$Primary) {
            result = true;
         }

      }
      return result;
   }

   @Override
   public final int hashCode() {
      return -275978480;
   }

   @Override
   public final String toString() {
      return "Primary";
   }
}
