/*
 * A stateless static method that returns only the literal "forge", mirroring the "fabric" class
 * beside it.
 */
package architectury_inject_CatoAPI_common_0d4e624d22474e14b40da279bfe87289_87b6479f466acb2f508e3e95230cfe287dc4d67bfe4ea6057c88bd97fa6041c9CatoAPICommon1201114betadevjar;

public final class PlatformMethods_forge {
    public static String getCurrentTarget() {
        return "forge";
    }
}
