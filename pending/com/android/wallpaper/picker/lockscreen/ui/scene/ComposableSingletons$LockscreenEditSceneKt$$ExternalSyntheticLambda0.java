/*
 * Implements five small button-content bodies behind one Function3, picked by the byte stored at
 * construction: 0 shows the apply string resource, 1 "Rebuild Cache", 2 "Close", 3 an edit icon
 * with "Edit", and any other value an add icon with "Create". Each branch casts its arguments to a
 * RowScope, a Composer and an int of change bits, then asks shouldExecute whether to draw. When
 * drawing, it brackets the work in trace events if tracing is on; otherwise it skips to the group
 * end. The singleton holders for the discovery, edit and gallery scenes each wrap instances of
 * this class, using the id that matches their key.
 */
package com.android.wallpaper.picker.lockscreen.ui.scene;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.google.android.apps.wallpaper.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$LockscreenEditSceneKt$$ExternalSyntheticLambda0 implements Function3 {
    /**
     * $r8$classId selects the branch in invoke; it is set once in the constructor and never
     * changes afterward.
     */
    public final /* synthetic */ byte $r8$classId;

    public /* synthetic */ ComposableSingletons$LockscreenEditSceneKt$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int classId = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        // z starts false and z2 true because the branches use them in opposite senses. Branches 0
        // to 2 set z when the bits match 16 and pass its negation, while branch 3 clears z2
        // instead. Only one branch runs per call, so neither flag carries state between branches.
        boolean z = false;
        boolean z2 = true;
        if (classId != 0) {
            if (classId != 1) {
                if (classId != 2) {
                    if (classId != 3) {
                        RowScope rowScope = (RowScope) obj;
                        Composer composer = (Composer) obj2;
                        int intValue = ((Integer) obj3).intValue();
                        // For change bits 16, (16 & 17) == 16, so false is passed and the body may
                        // be skipped. For 17 the result is 17, so true is passed and the icon,
                        // spacer and text are drawn.
                        if (composer.shouldExecute((intValue & 17) == 16 ? false : true, intValue & 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-1324900677, intValue, -1, "com.android.wallpaper.picker.lockscreen.ui.scene.ComposableSingletons$LockscreenGallerySceneKt.lambda$-1324900677.<anonymous> (LockscreenGalleryScene.kt:218)");
                            }
                            // Icon and Spacer both take their sizes from ButtonDefaults, so the
                            // icon and the gap before the label keep Material button proportions;
                            // the icon gets no content description.
                            IconKt.Icon_ww6aTOc_2(PainterResources_androidKt.painterResource(R.drawable.ic_add_24dp, composer, 0), null, SizeKt.size_3ABfNKs(Modifier.Companion, ButtonDefaults.IconSize), 0L, composer, 56, 8);
                            SpacerKt.Spacer(SizeKt.size_3ABfNKs(Modifier.Companion, ButtonDefaults.IconSpacing), composer, 0);
                            // The label is a fixed English string, unlike branch 0, which reads
                            // bottom_action_bar_apply from resources.
                            TextKt.Text_Nvy7gAk("Create", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            // skipToGroupEnd leaves the icon, spacer and text emitted earlier in
                            // place rather than removing them.
                            composer.skipToGroupEnd();
                        }
                    } else {
                        RowScope rowScope = (RowScope) obj;
                        Composer composer = (Composer) obj2;
                        int intValue = ((Integer) obj3).intValue();
                        // This branch matches the default branch except for the ic_edit icon and
                        // the "Edit" label, and it computes the same skip test through z2.
                        if ((intValue & 17) == 16) {
                            z2 = false;
                        }
                        if (composer.shouldExecute(z2, intValue & 1)) {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(159565138, intValue, -1, "com.android.wallpaper.picker.lockscreen.ui.scene.ComposableSingletons$LockscreenGallerySceneKt.lambda$159565138.<anonymous> (LockscreenGalleryScene.kt:198)");
                            }
                            Painter painterResource = PainterResources_androidKt.painterResource(R.drawable.ic_edit, composer, 0);
                            // The Modifier companion is held once and reused for both size
                            // modifiers.
                            Modifier$Companion companion = Modifier.Companion;
                            IconKt.Icon_ww6aTOc_2(painterResource, null, SizeKt.size_3ABfNKs(companion, ButtonDefaults.IconSize), 0L, composer, 56, 8);
                            SpacerKt.Spacer(SizeKt.size_3ABfNKs(companion, ButtonDefaults.IconSpacing), composer, 0);
                            TextKt.Text_Nvy7gAk("Edit", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        } else {
                            composer.skipToGroupEnd();
                        }
                    }
                } else {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int intValue = ((Integer) obj3).intValue();
                    if ((intValue & 17) == 16) {
                        z = true;
                    }
                    // Branches 1 and 2 each draw only a text label. Their trace keys match the
                    // ComposableLambda keys in ComposableSingletons$LockscreenDiscoveryScreenKt.
                    if (composer.shouldExecute(!z, intValue & 1)) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-14461293, intValue, -1, "com.android.wallpaper.picker.lockscreen.ui.scene.ComposableSingletons$LockscreenDiscoveryScreenKt.lambda$-14461293.<anonymous> (LockscreenDiscoveryScreen.kt:359)");
                        }
                        TextKt.Text_Nvy7gAk("Close", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        composer.skipToGroupEnd();
                    }
                }
            } else {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                if ((intValue & 17) == 16) {
                    z = true;
                }
                if (composer.shouldExecute(!z, intValue & 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2104520843, intValue, -1, "com.android.wallpaper.picker.lockscreen.ui.scene.ComposableSingletons$LockscreenDiscoveryScreenKt.lambda$-2104520843.<anonymous> (LockscreenDiscoveryScreen.kt:191)");
                    }
                    TextKt.Text_Nvy7gAk("Rebuild Cache", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
            }
        } else {
            RowScope rowScope = (RowScope) obj;
            Composer composer = (Composer) obj2;
            int intValue = ((Integer) obj3).intValue();
            if ((intValue & 17) == 16) {
                z = true;
            }
            if (composer.shouldExecute(!z, intValue & 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1367743609, intValue, -1, "com.android.wallpaper.picker.lockscreen.ui.scene.ComposableSingletons$LockscreenEditSceneKt.lambda$1367743609.<anonymous> (LockscreenEditScene.kt:193)");
                }
                // The apply label is resolved from a string resource through the composer, so it
                // follows the current locale and configuration.
                TextKt.Text_Nvy7gAk(StringResources_androidKt.stringResource(R.string.bottom_action_bar_apply, composer, 0), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            } else {
                composer.skipToGroupEnd();
            }
        }
        return unit;
    }
}
