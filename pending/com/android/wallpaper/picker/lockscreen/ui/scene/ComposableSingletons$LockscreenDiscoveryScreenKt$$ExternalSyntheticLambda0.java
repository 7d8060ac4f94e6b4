/*
 * Draws the back-navigation icon as a composable body that takes a Composer and an int of change
 * bits. It loads the ic_nav_back_24dp vector and the bottom_action_bar_back string, reads the
 * onSurfaceVariant color from the current Material theme, and passes all three to Icon.
 * ComposableSingletons$LockscreenDiscoveryScreenKt wraps one instance under key -1732117034, the
 * same key this body uses for its trace event.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.res.VectorResources_androidKt;

import com.google.android.apps.wallpaper.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$LockscreenDiscoveryScreenKt$$ExternalSyntheticLambda0 implements Function2 {
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ImageVector vectorResource;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        // The body runs only when shouldExecute allows it. For change bits 2, (2 & 3) == 2, so
        // false is passed and a recomposition can skip to the group end instead of drawing again.
        if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1732117034, intValue, -1, "com.android.wallpaper.picker.lockscreen.ui.scene.ComposableSingletons$LockscreenDiscoveryScreenKt.lambda$-1732117034.<anonymous> (LockscreenDiscoveryScreen.kt:184)");
            }
            vectorResource = VectorResources_androidKt.vectorResource(composer, R.drawable.ic_nav_back_24dp);
            String stringResource = StringResources_androidKt.stringResource(R.string.bottom_action_bar_back, composer, 0);
            // A nested trace section covers only the theme lookup and is closed before Icon is
            // called, so start and end calls stay paired inside the outer section.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:129)");
            }
            // The color scheme is read through composer.consume of the local Material theme, so
            // the icon color follows whatever theme encloses this body.
            ColorScheme colorScheme = ((MaterialTheme$Values) composer.consume(MaterialThemeKt._localMaterialTheme)).colorScheme;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            IconKt.Icon_ww6aTOc(vectorResource, stringResource, null, colorScheme.onSurfaceVariant, composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
