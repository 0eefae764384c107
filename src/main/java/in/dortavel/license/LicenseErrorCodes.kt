/*
 * Gathers the numeric license error codes into one shared, fixed instance and adds companion
 * helpers that return a code for a given situation. The grouping check is delegated to
 * LicenseErrorHandler, so the lists of codes in each group live in one place. Callers read codes
 * through LicenseErrorCodes.codes, never through the private constants.
 */
package `in`.dortavel.license

interface LicenseErrorCodes {

    /**
     * unknownCode() returns 0, which matches no group in LicenseErrorHandler, so isAuthError(0) is
     * false.
     */
    companion object {
        /**
         * The single shared instance; LicenseErrorHandler imports this property as `codes` for all
         * of its membership checks.
         */
        val codes: LicenseErrorCodeValues = LicenseErrorCodeValues.instance

        /**
         * The codes whose screen asks for a client key (the account-blocked group); every other
         * code shows the access-denied screen.
         */
        fun isAuthError(errorCode: Int): Boolean = LicenseErrorHandler.isAccountBlockedError(errorCode)

        /** No licence stored on the device: the user is asked for a client key. */
        fun localKeyNotFoundCode(): Int = codes.code53015

        /**
         * Returns 53008. This code is in isKeyRejectedError and isAnyLicenseError but not in
         * isAccountBlockedError, so isAuthError(keyRejectedCode()) is false.
         */
        fun keyRejectedCode(): Int = codes.code53008

        /** Used when a blocked-account error carries no code: it opens the client-key screen. */
        fun defaultErrorCode(): Int = codes.code53015

        /** An error without a code (read as 0). */
        fun unknownCode(): Int = 0
    }

    /**
     * The private constructor and the companion `instance` mean only one object exists. Every
     * property is a val copied from a compile-time constant, so its values never change.
     */
    class LicenseErrorCodeValues private constructor() {

        companion object {
            val instance: LicenseErrorCodeValues = LicenseErrorCodeValues()

            /**
             * Each constant backs the public property with the same digits. A maintainer adding a
             * code adds both the constant and its property.
             */
            private const val CODE_53000: Int = 53000
            private const val CODE_53007: Int = 53007
            private const val CODE_53008: Int = 53008
            private const val CODE_53009: Int = 53009
            private const val CODE_53010: Int = 53010
            private const val CODE_53011: Int = 53011
            private const val CODE_53012: Int = 53012
            private const val CODE_53013: Int = 53013
            private const val CODE_53015: Int = 53015
            private const val CODE_53018: Int = 53018
            private const val CODE_53020: Int = 53020
            private const val CODE_53021: Int = 53021
            private const val CODE_53022: Int = 53022
            private const val CODE_66001: Int = 66001
            private const val CODE_66002: Int = 66002
            private const val CODE_66003: Int = 66003
            private const val CODE_66004: Int = 66004
            private const val CODE_66005: Int = 66005
            private const val CODE_66006: Int = 66006
            private const val CODE_66007: Int = 66007
            private const val CODE_66008: Int = 66008
            private const val CODE_66009: Int = 66009
            private const val CODE_66010: Int = 66010
            private const val CODE_66011: Int = 66011
            private const val CODE_66012: Int = 66012
            private const val CODE_66013: Int = 66013
            private const val CODE_66014: Int = 66014
            private const val CODE_66015: Int = 66015
            private const val CODE_66016: Int = 66016
            private const val CODE_133003: Int = 133003
            private const val CODE_133010: Int = 133010
            private const val CODE_133011: Int = 133011
            private const val CODE_133002: Int = 133002
            private const val CODE_133004: Int = 133004
            private const val CODE_133005: Int = 133005
            private const val CODE_133006: Int = 133006
            private const val CODE_133007: Int = 133007
            private const val CODE_133008: Int = 133008
            private const val CODE_133009: Int = 133009
            private const val CODE_MINUS_701: Int = -701
            private const val CODE_MINUS_702: Int = -702
            private const val CODE_MINUS_703: Int = -703
            /**
             * These are Strings, not Ints. setupLicense passes them as the message of an
             * APIException inside a SetupError.
             */
            private const val MESSAGE_MINUS_704: String = "-704"
            private const val MESSAGE_MINUS_705: String = "-705"
            private const val MESSAGE_MINUS_706: String = "-706"
        }

        val code53010: Int = CODE_53010

        val code53007: Int = CODE_53007

        val code133003: Int = CODE_133003

        val code66010 = CODE_66010

        val code66001 = CODE_66001

        val code66011 = CODE_66011

        val code66009 = CODE_66009

        val code66002 = CODE_66002

        val code66012 = CODE_66012

        val code66015 = CODE_66015

        val code66008 = CODE_66008

        /**
         * setupLicense uses this message when encryptedData is null for LICENSE_USER_AUTH,
         * LICENSE_GEK_ENCRYPTED or LICENSE_GEK_IP.
         */
        val messageMinus706 = MESSAGE_MINUS_706

        /**
         * setupLicense uses this message when the type is LICENSE_GEK_ENCRYPTED and the token
         * store's "public-key" entry is null or blank.
         */
        val messageMinus704 = MESSAGE_MINUS_704

        val code66016 = CODE_66016

        val code66006 = CODE_66006

        val code53022 = CODE_53022

        val code66007 = CODE_66007

        val code53008 = CODE_53008

        val code53018 = CODE_53018

        val code53009 = CODE_53009

        val code66003 = CODE_66003

        val code53021 = CODE_53021

        val code53020 = CODE_53020

        val code66005 = CODE_66005

        val code66004 = CODE_66004

        val code53013 = CODE_53013

        val code66013 = CODE_66013

        val code53012 = CODE_53012

        /**
         * Both localKeyNotFoundCode() and defaultErrorCode() return this value, so a received code
         * cannot tell those two cases apart.
         */
        val code53015 = CODE_53015

        val code66014 = CODE_66014

        val code53011 = CODE_53011
    }
}
