/*
 * Holds two composable bodies and picks one by classId. Each body reads its inputs from flag and
 * the three untyped value fields, which the creator must fill with the matching types before
 * composition. Body 0 draws nothing when flag is true. Otherwise it remembers a
 * WallpapersScreenContentLambda23 holding the coroutine scope, view model and goBack, and uses it
 * as the click action of a PlatformTextButton. Every other classId passes a title, the flag, a
 * back action and a modifier to TopToolbar.
 */
package com.android.wallpaper.picker.wallpapers.ui.view.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.android.compose.PlatformTextButton
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersContentViewModel
import com.android.wallpaper.picker.wallpapers.ui.view.viewmodel.CategoryWallpapersViewModelLambda2
import kotlinx.coroutines.CoroutineScope

class WallpapersScreenContentLambda6(@JvmField val classId: Byte) :
    (Composer, Int) -> Unit {
    @JvmField var flag: Boolean = false
    @JvmField var value1: Any? = null
    @JvmField var value2: Any? = null
    @JvmField var value3: Any? = null

    override fun invoke(composer: Composer, changed: Int) {
         when (classId.toInt()) {
            0 -> {
                val mainFabVisible = flag
                val coroutineScope = value1 as CoroutineScope
                val viewModel = value2 as CategoryWallpapersContentViewModel
                val goBack = value3 as () -> Unit
                // The first argument is false only when the low two bits of changed equal 2; for
                // example, changed = 6 gives 6 and 3 = 2, so the composer may skip to the group
                // end.
                if (composer.shouldExecute((changed and 0x3) != 0x2, changed and 0x1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(-705296135, changed, -1, "com.android.wallpaper.picker.wallpapers.ui.view.compose.WallpapersScreenMainContent.<anonymous> (WallpapersScreenContent.kt:336)")
                    }

                    // The two branches open replace groups with different keys, so the remembered
                    // button action stays tied to its own branch. The shared endReplaceGroup below
                    // closes whichever group was opened.
                    if (mainFabVisible) {
                        composer.startReplaceGroup(-511619031)
                    } else {
                        composer.startReplaceGroup(-497090571)
                        // The click action is rebuilt when any of the three captured values
                        // changed or when nothing is remembered yet. Without this check the button
                        // would keep calling an old scope, view model or goBack.
                        val invalid = (((composer.changedInstance(coroutineScope) or composer.changedInstance(viewModel)) or composer.changed(goBack)))
                        var rememberedValue = composer.rememberedValue()
                        if (invalid || rememberedValue === Composer.Empty) {
                            val value = WallpapersScreenContentLambda23()
                            value.value1 = coroutineScope
                            value.value2 = viewModel
                            value.value3 = goBack
                            rememberedValue = value
                            composer.updateRememberedValue(rememberedValue)
                        }
                        PlatformTextButton(rememberedValue as () -> Unit, null, false, null, ComposableSingletonsWallpapersScreenContentKt.lambda_1418696467, composer, 24576)
                    }
                    composer.endReplaceGroup()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val title = value1 as String
                val showNavigationIcon = flag
                val goBack = value2 as CategoryWallpapersViewModelLambda2
                val modifier = value3 as Modifier
                // This passes updateChangedFlags(1) instead of forwarding changed, so TopToolbar
                // gets the same flags on every call.
                TopToolbar(title, showNavigationIcon, goBack, modifier, composer, updateChangedFlags(1))
            }
        }
    }
}
