/*
 * Exposes thirty static CustomDynamicColors methods, each of which takes a DynamicScheme, through
 * a single java.util.function.Function type. A byte supplied at construction is kept for the
 * object's lifetime and read again on each apply call. Ids 0 to 28 are each bound to one method,
 * and every other value shares the default. As the raw Function is used, the argument arrives as
 * Object and is cast before forwarding, and the caller receives an uncast Object back.
 */
package com.android.systemui.monet;

import com.google.ux.material.libmonet.dynamiccolor.DynamicScheme;

import java.util.function.Function;

/** Dispatches to the CustomDynamicColors lambda selected by the class id. */
public final class CustomDynamicColors$$ExternalSyntheticLambda1 implements Function {
    /**
     * Never reassigned after construction, so repeated apply calls on one instance reach the same
     * method.
     */
    public final byte $r8$classId;

    /**
     * Any byte is accepted, including negatives; there is no validation, and an unmatched id shows
     * up only in that it reaches the default branch.
     */
    public CustomDynamicColors$$ExternalSyntheticLambda1(byte b) {
        this.$r8$classId = b;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The target is chosen per call from the stored id: id 0 goes to the first listed method
        // and id 28 to the last numbered case, while id 29 or -5 reaches the default.
        switch (this.$r8$classId) {
            case 0:
                // A wrong argument type fails here with ClassCastException before
                // CustomDynamicColors is called; null survives the cast and is forwarded as is.
                return CustomDynamicColors.$r8$lambda$V2CwZMowYPaZfZEl4_CSxlefH08((DynamicScheme) obj);
            case 1:
                return CustomDynamicColors.$r8$lambda$47tRJZIC5_Qma6g_9est3_akd6U((DynamicScheme) obj);
            case 2:
                return CustomDynamicColors.$r8$lambda$qs7RfP8hSxFaUVTF_rZNlV6wOgM((DynamicScheme) obj);
            case 3:
                return CustomDynamicColors.$r8$lambda$pipyFGfYNWXecK7iz3uRowgIUsA((DynamicScheme) obj);
            case 4:
                return CustomDynamicColors.$r8$lambda$Nmy0WCO1H2AimOYPoyWs4tRKxoU((DynamicScheme) obj);
            case 5:
                return CustomDynamicColors.$r8$lambda$Vy4Hkylrrky3MuOl7sL3iFAhIbw((DynamicScheme) obj);
            case 6:
                return CustomDynamicColors.$r8$lambda$EAjS1IrJlSr1UTQHWQrzk0d9x_I((DynamicScheme) obj);
            case 7:
                return CustomDynamicColors.$r8$lambda$bZgA73VjXL2_7INmTrlT_hzWtEI((DynamicScheme) obj);
            case 8:
                return CustomDynamicColors.$r8$lambda$FV22WsW64PS056mPPt9Nrj6n6Kw((DynamicScheme) obj);
            case 9:
                return CustomDynamicColors.$r8$lambda$82KjhJxUDosmRSEUtLyCuxlJRV8((DynamicScheme) obj);
            case 10:
                return CustomDynamicColors.$r8$lambda$mcjS6my5tc5jw07k0ZtU1cRdf6o((DynamicScheme) obj);
            case 11:
                return CustomDynamicColors.$r8$lambda$Y6bj_jfRRc2ZvPj9dDl0TVz72as((DynamicScheme) obj);
            case 12:
                return CustomDynamicColors.$r8$lambda$UHE_E0HbbsiRYhPam6jMi0eBVj8((DynamicScheme) obj);
            case 13:
                return CustomDynamicColors.$r8$lambda$ia9NbX_2ihni_iQ9C07w_3CaDUU((DynamicScheme) obj);
            case 14:
                return CustomDynamicColors.$r8$lambda$D5r7nV38X2t2c392A_iJ_mXogXs((DynamicScheme) obj);
            case 15:
                return CustomDynamicColors.$r8$lambda$QrZsp80oPD13PVK4FK_IUfpG8Eo((DynamicScheme) obj);
            case 16:
                return CustomDynamicColors.$r8$lambda$sjY77g7mGHseTZPhY7bXn_RrEAs((DynamicScheme) obj);
            case 17:
                return CustomDynamicColors.$r8$lambda$cHKMc635nT0lOsIfwaJacjAazVs((DynamicScheme) obj);
            case 18:
                return CustomDynamicColors.$r8$lambda$6Aa3NsPERXpJ7acVWXYNnss_yI4((DynamicScheme) obj);
            case 19:
                return CustomDynamicColors.$r8$lambda$tggPfLmya256dAy_6Br_dDB_q3M((DynamicScheme) obj);
            case 20:
                return CustomDynamicColors.$r8$lambda$9O1PaKpJD0U5ocaZHAmWHePtTYk((DynamicScheme) obj);
            case 21:
                return CustomDynamicColors.$r8$lambda$qutx8Y9PXxuzdPaxCrHEMt8_3t4((DynamicScheme) obj);
            case 22:
                return CustomDynamicColors.$r8$lambda$U5O0to2z8Ccm2ZtoaN_xCJg1Ry4((DynamicScheme) obj);
            case 23:
                return CustomDynamicColors.$r8$lambda$lquTUBiQRbUIYsQVBslEBvArZw0((DynamicScheme) obj);
            case 24:
                return CustomDynamicColors.$r8$lambda$3ejwBtEqgtdZm9wo4CZcIMIWL1g((DynamicScheme) obj);
            case 25:
                return CustomDynamicColors.$r8$lambda$7sQ0SDkLsdl4x4fkYNd8tc65ti8((DynamicScheme) obj);
            case 26:
                return CustomDynamicColors.$r8$lambda$1LU5rX7SgTZdEprRcMRyFFYgvAw((DynamicScheme) obj);
            case 27:
                return CustomDynamicColors.$r8$lambda$RbZhEtj82gYdedgj82cs7aXFF6g((DynamicScheme) obj);
            case 28:
                return CustomDynamicColors.$r8$lambda$hphgTDc_cQDEYaEjzhGILU5Q04U((DynamicScheme) obj);
            // Shared by every id outside 0 to 28, giving thirty reachable methods out of a byte
            // range of 256 values.
            default:
                return CustomDynamicColors.$r8$lambda$ESiLql7XAgVzf14LvcvjdxA_5wo((DynamicScheme) obj);
        }
    }
}
