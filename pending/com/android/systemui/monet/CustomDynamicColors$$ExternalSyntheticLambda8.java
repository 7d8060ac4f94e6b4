/*
 * Presents fifteen static CustomDynamicColors methods that each take a DynamicScheme as one
 * java.util.function.Function, with the method chosen per instance by a constructor byte. The
 * chosen method is looked up on every apply call, and the scheme is passed straight through, with
 * the result returned as a plain Object.
 */
package com.android.systemui.monet;

import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;

import java.util.function.Function;

/** Dispatches to the CustomDynamicColors lambda selected by the class id. */
public final class CustomDynamicColors$$ExternalSyntheticLambda8 implements Function {
    /**
     * Only ids 0 to 13 have dedicated cases, fewer than in the other Function dispatchers, so an
     * id that has its own case there, such as 20, lands on the default here.
     */
    public final byte $r8$classId;

    public CustomDynamicColors$$ExternalSyntheticLambda8(byte b) {
        this.$r8$classId = b;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.$r8$classId) {
            case 0:
                // The cast rejects any non-DynamicScheme argument with ClassCastException; null is
                // not rejected by the cast and is handed on.
                return CustomDynamicColors.$r8$lambda$PNIBhwBPwzaBmr3ZgeDyembRuIw((DynamicScheme) obj);
            case 1:
                return CustomDynamicColors.$r8$lambda$wceplNtXDzOlE4dcASsMz_k88rg((DynamicScheme) obj);
            case 2:
                return CustomDynamicColors.$r8$lambda$JkE4IEygd3RZ1_HPW_PwZpU1ow0((DynamicScheme) obj);
            case 3:
                return CustomDynamicColors.$r8$lambda$MY9ile4ZaZ19JoZXEXQElOmv5o4((DynamicScheme) obj);
            case 4:
                return CustomDynamicColors.$r8$lambda$wrC30pJgbXvAZgHGeWPCHUhjWIw((DynamicScheme) obj);
            case 5:
                return CustomDynamicColors.$r8$lambda$Gxoes5ne_7x11XZkXhwMDGgCejI((DynamicScheme) obj);
            case 6:
                return CustomDynamicColors.$r8$lambda$yKZrQ6wy1nUMWBWV_S8oIh7c0zw((DynamicScheme) obj);
            case 7:
                return CustomDynamicColors.$r8$lambda$9znpBWcoML_I7ofsQtYICq2PfaU((DynamicScheme) obj);
            case 8:
                return CustomDynamicColors.$r8$lambda$kHhKamBS5CVV4dD7hCtQ5bdv3gU((DynamicScheme) obj);
            case 9:
                return CustomDynamicColors.$r8$lambda$PoyQZ_KrPefwuKuzSMjZj6DUA58((DynamicScheme) obj);
            case 10:
                return CustomDynamicColors.$r8$lambda$oKK3st59Wz4wAqMYQtaEpnSaQCk((DynamicScheme) obj);
            case 11:
                return CustomDynamicColors.$r8$lambda$6JzdNe1H2Hu4Fp80SOYsEcHxuuM((DynamicScheme) obj);
            case 12:
                return CustomDynamicColors.$r8$lambda$F4dbKXy1utInWbkOy6dl2Rl_v4Y((DynamicScheme) obj);
            case 13:
                return CustomDynamicColors.$r8$lambda$zgbSF5G4aKl6eeWe0TX2ss5VRWQ((DynamicScheme) obj);
            // Receives id 14 and every unmatched id.
            default:
                return CustomDynamicColors.$r8$lambda$TvUgu4LGlSFWYw7_8xtaPj3OZ8U((DynamicScheme) obj);
        }
    }
}
