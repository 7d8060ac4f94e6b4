package com.google.android.apps.wallpaper.util.converter

/** Converts the Photos service's errors for the category repository, which holds it. */
class GooglePhotosErrorConvertor
