/*
 * Wraps twenty-nine no-argument static CustomDynamicColors accessors as a
 * java.util.function.Supplier, picking the accessor from the byte given at construction. Each get
 * call invokes the accessor again rather than holding a stored result, so the caller sees whatever
 * the accessor returns on that call.
 */
package com.android.systemui.monet;

import java.util.function.Supplier;

/** Supplies the CustomDynamicColors color selected by the class id. */
public final class CustomDynamicColors$$ExternalSyntheticLambda36 implements Supplier {
    /**
     * Fixed at construction; ids 0 to 27 map to their own accessor in the listed order, so for
     * example 11 gives clockHour and 23 gives weatherTemp.
     */
    public final byte $r8$classId;

    public CustomDynamicColors$$ExternalSyntheticLambda36(byte b) {
        this.$r8$classId = b;
    }

    @Override // java.util.function.Supplier
    public final Object get() {
        // No argument is involved, so unlike the Function dispatchers nothing is cast here; the
        // result is the raw Object the accessor returns.
        switch (this.$r8$classId) {
            case 0:
                return CustomDynamicColors.widgetBackground();
            case 1:
                return CustomDynamicColors.brandB();
            case 2:
                return CustomDynamicColors.brandC();
            case 3:
                return CustomDynamicColors.brandD();
            case 4:
                return CustomDynamicColors.underSurface();
            case 5:
                return CustomDynamicColors.shadeActive();
            case 6:
                return CustomDynamicColors.onShadeActive();
            case 7:
                return CustomDynamicColors.onShadeActiveVariant();
            case 8:
                return CustomDynamicColors.shadeInactive();
            case 9:
                return CustomDynamicColors.onShadeInactive();
            case 10:
                return CustomDynamicColors.onShadeInactiveVariant();
            case 11:
                return CustomDynamicColors.clockHour();
            case 12:
                return CustomDynamicColors.shadeDisabled();
            case 13:
                return CustomDynamicColors.overviewBackground();
            case 14:
                return CustomDynamicColors.surfaceEffect0();
            case 15:
                return CustomDynamicColors.surfaceEffect1();
            case 16:
                return CustomDynamicColors.surfaceEffect2();
            case 17:
                return CustomDynamicColors.surfaceEffect3();
            case 18:
                return CustomDynamicColors.surfaceEffect0Fallback();
            case 19:
                return CustomDynamicColors.surfaceEffect4();
            case 20:
                return CustomDynamicColors.genWidget();
            case 21:
                return CustomDynamicColors.clockMinute();
            case 22:
                return CustomDynamicColors.clockSecond();
            case 23:
                return CustomDynamicColors.weatherTemp();
            case 24:
                return CustomDynamicColors.themeApp();
            case 25:
                return CustomDynamicColors.onThemeApp();
            case 26:
                return CustomDynamicColors.themeAppRing();
            case 27:
                return CustomDynamicColors.themeNotif();
            // brandA is the fallback: id 28 has no case of its own, so it and every byte outside 0
            // to 27 return brandA.
            default:
                return CustomDynamicColors.brandA();
        }
    }
}
