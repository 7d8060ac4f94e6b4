/*
 * Adapts thirty static CustomDynamicColors methods, each taking a DynamicScheme, to the
 * java.util.function.Function interface so any one of them can be passed where a Function is
 * expected. The byte given to the constructor is stored once and decides, on every apply call,
 * which method receives the argument. Cases 0 to 28 each name one method, and every other byte
 * value shares the default method. Because the raw Function type is used, both argument and result
 * are plain Object, so callers cast the result themselves.
 */
package com.android.systemui.monet;

import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;

import java.util.function.Function;

/** Dispatches to the CustomDynamicColors lambda selected by the class id. */
public final class CustomDynamicColors$$ExternalSyntheticLambda0 implements Function {
    /**
     * Final and set only by the constructor, so a given instance always forwards to the same
     * method; a byte ranges from -128 to 127, and only 0 to 28 have their own case.
     */
    public final byte $r8$classId;

    /**
     * Takes the id as a byte, so no id can exceed 127; there is no range check here, and
     * out-of-range values simply reach the default branch later.
     */
    public CustomDynamicColors$$ExternalSyntheticLambda0(byte b) {
        this.$r8$classId = b;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The stored id is switched on at each call; for example, id 3 calls the fourth listed
        // method, while ids 29, 100 or -1 all fall through to the default.
        switch (this.$r8$classId) {
            case 0:
                // The cast throws ClassCastException for a non-DynamicScheme argument before any
                // method runs; a null argument passes the cast and is forwarded unchanged.
                return CustomDynamicColors.$r8$lambda$JQ7NNYrJYL87AqeSHFw8Y5PP_KY((DynamicScheme) obj);
            case 1:
                return CustomDynamicColors.$r8$lambda$4WXHYw6i_dIQFLzSzZZp19cbtQ0((DynamicScheme) obj);
            case 2:
                return CustomDynamicColors.$r8$lambda$v0eRJbkt40zwbAhgCCRmD6XVldg((DynamicScheme) obj);
            case 3:
                return CustomDynamicColors.$r8$lambda$M3aWFOH5g1FIONSvjj_HrMEG9CE((DynamicScheme) obj);
            case 4:
                return CustomDynamicColors.$r8$lambda$E7UWzIq9urlo6s1x2l5Dobsq69A((DynamicScheme) obj);
            case 5:
                return CustomDynamicColors.$r8$lambda$DAuWnnx444nN7VA2ThUZXUfX_xA((DynamicScheme) obj);
            case 6:
                return CustomDynamicColors.$r8$lambda$AvpD6_0WpVp4GGPfS5ZsN7_OMbY((DynamicScheme) obj);
            case 7:
                return CustomDynamicColors.$r8$lambda$6YxNFJCKbII2UIJ1R0qaRJHNHSA((DynamicScheme) obj);
            case 8:
                return CustomDynamicColors.$r8$lambda$qhzZ9jYXLjVaWmwWhyn4hR1BO0A((DynamicScheme) obj);
            case 9:
                return CustomDynamicColors.$r8$lambda$mviNy_2jFVk_LHpQEvaULclpVsU((DynamicScheme) obj);
            case 10:
                return CustomDynamicColors.$r8$lambda$sj96FvDihmtxBNyNYpBVdwXSNtc((DynamicScheme) obj);
            case 11:
                return CustomDynamicColors.$r8$lambda$xrrLw_o3sjf83DVvXM_BtOBnmVE((DynamicScheme) obj);
            case 12:
                return CustomDynamicColors.$r8$lambda$uYw4_CWtGbFDaE6m0qwBuvOdyd0((DynamicScheme) obj);
            case 13:
                return CustomDynamicColors.$r8$lambda$Z87YOuS9MO_T_X0DHNwuVBYnToU((DynamicScheme) obj);
            case 14:
                return CustomDynamicColors.$r8$lambda$yPfmmDPjF0a5r1oZEZZhNCj2Qv4((DynamicScheme) obj);
            case 15:
                return CustomDynamicColors.$r8$lambda$JWBiW_XXputaGE7gSQHtv2uDczQ((DynamicScheme) obj);
            case 16:
                return CustomDynamicColors.$r8$lambda$ZaN54mJQqpDz_zLh1Qf9sXjrTA4((DynamicScheme) obj);
            case 17:
                return CustomDynamicColors.$r8$lambda$Ildz9CZPuQQz7NYoldEiFazEdwo((DynamicScheme) obj);
            case 18:
                return CustomDynamicColors.$r8$lambda$tSj_UqzdaRwcUH6MZBFL9QWI5Tc((DynamicScheme) obj);
            case 19:
                return CustomDynamicColors.$r8$lambda$W35h3FgT8xAXAza1Wu1vlsCp54A((DynamicScheme) obj);
            case 20:
                return CustomDynamicColors.$r8$lambda$_HGg1mDC8qXJIpydB0e9Y8yL3Ow((DynamicScheme) obj);
            case 21:
                return CustomDynamicColors.$r8$lambda$Whvvf1J7kiNLx0wPELvYzTms2iI((DynamicScheme) obj);
            case 22:
                return CustomDynamicColors.$r8$lambda$ok2ZyEHh7Mc5ryhpASS8_6DIHs0((DynamicScheme) obj);
            case 23:
                return CustomDynamicColors.$r8$lambda$SvW96_GAZ_JZXntSvHAEUALZYxU((DynamicScheme) obj);
            case 24:
                return CustomDynamicColors.$r8$lambda$m_Fo5OFy3D8hMGC2xFvgspQ9qUQ((DynamicScheme) obj);
            case 25:
                return CustomDynamicColors.$r8$lambda$LybzpdHL3BKKno7VigUlRc2xIjs((DynamicScheme) obj);
            case 26:
                return CustomDynamicColors.$r8$lambda$ZNgBmXdfZBSb3aQmuOa9e7kBgAw((DynamicScheme) obj);
            case 27:
                return CustomDynamicColors.$r8$lambda$Kc7rW5mHi3bTKbSDGP6NDK9R8lY((DynamicScheme) obj);
            case 28:
                return CustomDynamicColors.$r8$lambda$b4Uni0wA0scl0UhX4XKxF60CYWU((DynamicScheme) obj);
            // Catches every id not matched above, so the thirtieth method is reached both by id 29
            // and by any negative or larger id.
            default:
                return CustomDynamicColors.$r8$lambda$1FmeqcTPnea9QB2nsll38TMM03A((DynamicScheme) obj);
        }
    }
}
