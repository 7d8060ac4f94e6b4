package com.android.wallpaper.picker.common.button.ui.viewmodel;

import com.android.systemui.dynamiccolors.R$color;
import com.google.android.apps.wallpaper.R;

/**
 * Stateless style with one shared instance, using on-surface color and the secondary dialog
 * background.
 */
public final class ButtonStyle$Secondary extends ButtonStyle {
   public static final ButtonStyle$Secondary INSTANCE = new ButtonStyle$Secondary(R$color.materialColorOnSurface,
         R.drawable.secondary_dialog_button_background);

   public ButtonStyle$Secondary(int color, int background) {
      super(color, background);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = false;
      if (this == other) {
         result = true;
      } else {
         if (other instanceof ButtonStyle$Secondary) {
            result = true;
         }

      }
      return result;
   }

   @Override
   public final int hashCode() {
      return 2097299202;
   }

   @Override
   public final String toString() {
      return "Secondary";
   }
}
