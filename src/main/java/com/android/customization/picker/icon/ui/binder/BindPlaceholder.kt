/*
 * Declares an empty class with no state or behavior.
 */
package com.android.customization.picker.icon.ui.binder

class BindPlaceholder()
