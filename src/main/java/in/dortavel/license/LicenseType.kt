/*
 * Maps integer license type codes to enum constants with a lookup that never throws.
 */
package `in`.dortavel.license

/**
 * Because type is a var, fromType compares against each constant's current value; with the initial
 * values, fromType(3) gives LICENSE_GEK_ENCRYPTED and fromType(9) gives LICENSE_GEK_IP.
 */
enum class LicenseType(var type: Int) {
    LICENSE_USER_AUTH(1),
    LICENSE_CLIENT_CODE_AUTH(2),
    LICENSE_GEK_ENCRYPTED(3),
    LICENSE_GEK_IP(4);

    companion object {
        // Any unmatched type falls back to LICENSE_GEK_IP
        fun fromType(type: Int): LicenseType {
            return when (type) {
                LICENSE_USER_AUTH.type -> LICENSE_USER_AUTH
                LICENSE_CLIENT_CODE_AUTH.type -> LICENSE_CLIENT_CODE_AUTH
                LICENSE_GEK_ENCRYPTED.type -> LICENSE_GEK_ENCRYPTED
                LICENSE_GEK_IP.type -> LICENSE_GEK_IP
                else -> LICENSE_GEK_IP
            }
        }
    }
}
