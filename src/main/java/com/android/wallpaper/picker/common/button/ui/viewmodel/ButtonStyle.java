/*
 * Defines exactly two dialog button styles, Primary and Secondary, each offered as a shared
 * INSTANCE that pairs a dynamic-colour text resource with a background drawable. Equality depends
 * only on the subclass: any two Primary objects are equal whatever ids they hold, and the same
 * goes for Secondary. Each subclass returns a constant hash code that fits that rule, and toString
 * returns the style's name.
 */
package com.android.wallpaper.picker.common.button.ui.viewmodel;

import com.google.android.apps.wallpaper.R;

/** The look of a dialog button: the colour of its text and its background drawable. */
public abstract class ButtonStyle {
   /**
    * These hold resource ids, not resolved values; the view that applies the style looks them up.
    */
   public final int color;
   public final int background;

   public ButtonStyle(int color, int background) {
      this.color = color;
      this.background = background;
   }

   public static final class Primary extends ButtonStyle {
      public static final Primary INSTANCE = new Primary(com.android.systemui.dynamiccolors.R.color.materialColorOnPrimary,
            R.drawable.primary_dialog_button_background);

      public Primary(int color, int background) {
         super(color, background);
      }

      /**
       * Only the type is compared, so a Primary built with other ids still equals INSTANCE.
       */
      @Override
      public final boolean equals(Object other) {
         boolean result = false;
         if (this == other) {
            result = true;
         } else {
            if (other instanceof Primary) {
               result = true;
            }

         }
         return result;
      }

      @Override
      public final int hashCode() {
         // The hash is constant because all Primary objects are equal, so equal objects share one
         // hash.
         return -275978480;
      }

      @Override
      public final String toString() {
         return "Primary";
      }
   }

   public static final class Secondary extends ButtonStyle {
      public static final Secondary INSTANCE = new Secondary(com.android.systemui.dynamiccolors.R.color.materialColorOnSurface,
            R.drawable.secondary_dialog_button_background);

      public Secondary(int color, int background) {
         super(color, background);
      }

      /**
       * Follows the same type-only rule as Primary.equals.
       */
      @Override
      public final boolean equals(Object other) {
         boolean result = false;
         if (this == other) {
            result = true;
         } else {
            if (other instanceof Secondary) {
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
}
