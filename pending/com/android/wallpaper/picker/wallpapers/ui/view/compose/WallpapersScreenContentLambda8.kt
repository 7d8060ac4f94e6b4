package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3._localMaterialTheme
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.dp
import com.android.customization.picker.color.ui.compose.ColorFloatingSheetLambda3
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.google.android.apps.wallpaper.R

/**
 * Shows a centered progress indicator when isCentered is set. Otherwise it shows a checkbox
 * followed by its message, shifted left.
 */
class WallpapersScreenContentLambda8 : (Composer, Int) -> Unit {
    @JvmField var isCentered: Boolean = false
    lateinit var modifier: Modifier
    @JvmField var currentFilter: Int = 0
    lateinit var viewModel: CategoryWallpapersContentViewModel

    override fun invoke(composer: Composer, changed: Int) {
        val isCentered = isCentered
        val modifier = modifier

        // The body is skipped when the low bits equal 2, meaning nothing changed and nothing is
        // forced.
        if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
            if (isTraceInProgress()) {
                traceEventStart(985711892, changed, -1, "com.android.wallpaper.picker.wallpapers.ui.view.compose.WallpapersScreenMainContent.<anonymous> (WallpapersScreenContent.kt:305)")
            }
            val start = Alignment.CenterVertically
            if (isCentered) {
                // Separate group keys keep each branch's slots apart, so flipping isCentered drops
                // the other branch's node instead of reusing it.
                composer.startReplaceGroup(651623096)

                val start1 = Arrangement.Center

                val modifier2 = modifier.fillMaxWidth()
                val measurePolicy = rowMeasurePolicy(start1, start, composer, 0x36)

                // These four values are written to the node below through Updater.
                val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(modifier2)
                val constructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A node is created on first insertion. On recomposition, the node already in this
                // slot is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                updater.set(currentCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                updater.set(materialized, ComposeUiNode.SetModifier)
                CircularProgressIndicator(null, 0L, 0.0f, 0L, 0, 0.0f, composer, 0, 63)
                // This must pair with startReusableNode and come before endReplaceGroup, or the
                // slot table is left unbalanced.
                composer.endNode()

                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(651986323)
                val start2 = Arrangement.Start
                // The row keeps full width but is drawn 24dp to the left, which does not change
                // its measured size.
                val modifier3 = modifier.fillMaxWidth().offset((-24).dp, 0.dp)

                val measurePolicy2 = rowMeasurePolicy(start2, start, composer, 0x36)
                val compositeKeyHash2 = composer.compositeKeyHashCode.hashCode()
                val currentCompositionLocalMap2 = composer.currentCompositionLocalMap
                val modifier4 = composer.materialize(modifier3)
                val constructor2 = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor2)
                } else {
                    composer.useNode()
                }
                val updater2 = Updater<ComposeUiNode>(composer)
                updater2.set(measurePolicy2, ComposeUiNode.SetMeasurePolicy)
                updater2.set(currentCompositionLocalMap2, ComposeUiNode.SetResolvedCompositionLocals)
                updater2.set(compositeKeyHash2, ComposeUiNode.SetCompositeKeyHash)
                updater2.set(modifier4, ComposeUiNode.SetModifier)
                // Any non-zero currentFilter shows as checked. Only 0 shows as unchecked.
                val checked = (currentFilter != 0)
                val onNetworkPreferences = viewModel.onNetworkPreferences
                var rememberedValue = composer.rememberedValue()
                // The semantics lambda has no inputs, so it is created once and kept for as long
                // as this slot lives.
                if (rememberedValue === Composer.Empty) {
                    rememberedValue = ColorFloatingSheetLambda3(4.toByte())
                    composer.updateRememberedValue(rememberedValue)
                }
                // clearAndSetSemantics discards the checkbox's own semantics and keeps only what
                // the lambda sets.
                Checkbox(checked, onNetworkPreferences, modifier.clearAndSetSemantics(rememberedValue as (SemanticsPropertyReceiver) -> Unit), false, null, composer, 0, 0x38)
                val message = stringResource(R.string.start_rotation_dialog_wifi_only_option_message, composer, 0)
                if (isTraceInProgress()) {
                    traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:138)")
                }
                val typography = composer.consume(_localMaterialTheme).typography
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Text(message, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, typography.bodyMedium, composer, 0, 0, 131070)

                // This closes the row node opened by startReusableNode, after both children are
                // emitted.
                composer.endNode()

                composer.endReplaceGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
