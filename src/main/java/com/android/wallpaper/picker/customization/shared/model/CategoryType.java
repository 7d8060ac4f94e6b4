/*
 * Lists the kinds of wallpaper category the picker distinguishes.
 */
package com.android.wallpaper.picker.customization.shared.model;

public enum CategoryType {
   ThirdPartyCategories,
   DefaultCategories,
   CreativeCategories,
   MyPhotosCategories,
   CuratedPhotos,
   Default;
}
