/*
 * Bundles thirty static CustomDynamicColors methods that accept a DynamicScheme behind the
 * java.util.function.Function interface, with one instance per chosen method. The constructor's
 * byte selects the method, and apply reads it each time to forward the scheme and return that
 * method's result as Object. Ids 0 to 28 are matched individually; any other id, large or
 * negative, uses the default method.
 */
package com.android.systemui.monet;

import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;

import java.util.function.Function;

/** Dispatches to the CustomDynamicColors lambda selected by the class id. */
public final class CustomDynamicColors$$ExternalSyntheticLambda3 implements Function {
    /**
     * Final once set, so an instance's choice of method cannot change between calls.
     */
    public final byte $r8$classId;

    /**
     * Stores the id as given without checking it; a byte can hold -128 to 127, far more values
     * than the 29 explicit cases.
     */
    public CustomDynamicColors$$ExternalSyntheticLambda3(byte b) {
        this.$r8$classId = b;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // For example, an instance built with 10 forwards to the eleventh listed method on every
        // call, and one built with 40 forwards to the default method.
        switch (this.$r8$classId) {
            case 0:
                // Casting first means a non-DynamicScheme argument throws ClassCastException and
                // no CustomDynamicColors code runs; a null argument is not stopped by the cast.
                return CustomDynamicColors.$r8$lambda$kY0gu2v3hAboqA9FAUaYsLwypGM((DynamicScheme) obj);
            case 1:
                return CustomDynamicColors.$r8$lambda$N0tU4ztRFpKM52Vhyp04x71fJms((DynamicScheme) obj);
            case 2:
                return CustomDynamicColors.$r8$lambda$VcFU97nSEJzQ8WvTM2p2hTgd2P8((DynamicScheme) obj);
            case 3:
                return CustomDynamicColors.$r8$lambda$wrPvbguFEoixxp7s9rwRqwONG2M((DynamicScheme) obj);
            case 4:
                return CustomDynamicColors.$r8$lambda$nYmaNSKd_icKOtH7zyMCuo56HFE((DynamicScheme) obj);
            case 5:
                return CustomDynamicColors.$r8$lambda$HjKwgub5TAko6H14f2ftDlsRmwY((DynamicScheme) obj);
            case 6:
                return CustomDynamicColors.$r8$lambda$z5eAVG_EkPz7N1S_e8oKQ9SFINw((DynamicScheme) obj);
            case 7:
                return CustomDynamicColors.$r8$lambda$HJT1_3eq2T8DytdB4ZnbFsZvoV4((DynamicScheme) obj);
            case 8:
                return CustomDynamicColors.$r8$lambda$gykVvXiDA64FVY3CtyVdwmlTdSk((DynamicScheme) obj);
            case 9:
                return CustomDynamicColors.$r8$lambda$d2dOCb9Sg3UYX_d8RCdarqr0hVI((DynamicScheme) obj);
            case 10:
                return CustomDynamicColors.$r8$lambda$zLs7Mx2tXG0_xTQe4uZtYy8zCXA((DynamicScheme) obj);
            case 11:
                return CustomDynamicColors.$r8$lambda$vsLhQMbzgaMDpHCr611xCtqNlQY((DynamicScheme) obj);
            case 12:
                return CustomDynamicColors.$r8$lambda$hfc9FKujuOoT_EwLGk4_3ouFT2M((DynamicScheme) obj);
            case 13:
                return CustomDynamicColors.$r8$lambda$Ku7AHNbYAqor4mncqYx5deXacoE((DynamicScheme) obj);
            case 14:
                return CustomDynamicColors.$r8$lambda$V6LL7VgqD7H97H4xlNOVA3_nkcU((DynamicScheme) obj);
            case 15:
                return CustomDynamicColors.$r8$lambda$iMfXuFh_1AXuED_HlTY8KlJTyD8((DynamicScheme) obj);
            case 16:
                return CustomDynamicColors.$r8$lambda$bvRvgwq4KHpm1jVyFJb9wtJlcu8((DynamicScheme) obj);
            case 17:
                return CustomDynamicColors.$r8$lambda$MAV4VmVoKSytmkXuHO8W_FamaZc((DynamicScheme) obj);
            case 18:
                return CustomDynamicColors.$r8$lambda$3VYZByfD88ogyMq37Zkz_QKI9yU((DynamicScheme) obj);
            case 19:
                return CustomDynamicColors.$r8$lambda$MZimQN39oxOVV1ZaazQpLFroJJg((DynamicScheme) obj);
            case 20:
                return CustomDynamicColors.$r8$lambda$7PHUJy1o9XNbZSC82x7mFshjhgM((DynamicScheme) obj);
            case 21:
                return CustomDynamicColors.$r8$lambda$u1MrXLQeFLRqb51G7KxpF0UQORo((DynamicScheme) obj);
            case 22:
                return CustomDynamicColors.$r8$lambda$oqaEtXY44o2dKyfQOFZntwAK8ac((DynamicScheme) obj);
            case 23:
                return CustomDynamicColors.$r8$lambda$HRHJwDRuwBdujNcKxjtskrJAUA0((DynamicScheme) obj);
            case 24:
                return CustomDynamicColors.$r8$lambda$wMXGNIlLRDVB13KRq2Ad9WBhRVw((DynamicScheme) obj);
            case 25:
                return CustomDynamicColors.$r8$lambda$ZgccTNvbJb55wa7AHWHbfovu8Ls((DynamicScheme) obj);
            case 26:
                return CustomDynamicColors.$r8$lambda$SEUjEwSIL1ynzptPWJQLLYWOv5M((DynamicScheme) obj);
            case 27:
                return CustomDynamicColors.$r8$lambda$8Lpt0NEImMMhrYOz_OG7_MSCaQc((DynamicScheme) obj);
            case 28:
                return CustomDynamicColors.$r8$lambda$0IVXTYO_PZ8AkyHRanWIrqQkX50((DynamicScheme) obj);
            // Reached by id 29 and by all other ids without a case above.
            default:
                return CustomDynamicColors.$r8$lambda$PGJY7EXaNZLcxGM29Ya3NKZI27Y((DynamicScheme) obj);
        }
    }
}
