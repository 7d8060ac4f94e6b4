/*
 * Draws a small hint chip: an icon followed by one line of text, both in white on a dark grey
 * background with rounded corners.
 */
package com.android.wallpaper.picker.preview.ui.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

/** A tooltip that tells a preview can be edited: an icon and a line of text on a dark chip. */
@Composable
fun EditTooltip(@DrawableRes iconRes: Int, @StringRes textRes: Int, modifier: Modifier) {
    // The background is applied before the padding, so the chip's colour also fills the 8dp inset
    // around the icon and text.
    Row(
        modifier = modifier.background(Color(0xFF303030), RoundedCornerShape(16.dp)).padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description, so accessibility services read only the text next
        // to it.
        Icon(painterResource(iconRes), contentDescription = null, tint = Color.White)
        Text(stringResource(textRes), color = Color.White, modifier = Modifier.padding(start = 8.dp))
    }
}
