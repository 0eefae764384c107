package `in`.dortavel.license

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import android.util.Log

import common.LicenseStoreProvider
import common.LicenseTokenStore

import `in`.dortavel.license.SetupResult.SetupError
import `in`.dortavel.license.SetupResult.SetupSuccess
import `in`.solralio.api.kotlin.exception.APIException

import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import java.util.Queue
import java.util.concurrent.LinkedBlockingQueue

import javax.crypto.Cipher

/**
 * Central license manager.
 *
 * Keeps the configured license type and its keys, reads the stored license token,
 * encrypts group keys with an RSA public key and holds the listeners waiting for a token.
 *
 * @see LicenseTokenStore for the stored public key
 */
class LicenseManager private constructor(
    private val context: Context
) {

    /** The type of license authentication configured for this client. */
    var requestType: LicenseType? = null
        /**
         * Set only by setupLicense. It can differ from the passed type, because unknown types fall
         * back to client code auth.
         */
        private set

    /** Last token read from SharedPreferences. */
    private var cachedKey: String? = null

    /** SharedPreferences file name for token storage. */
    private var pfName = context.packageName

    /** Key of the token entry inside the SharedPreferences file. */
    private var userKey: String? = null

    // Application's active license key
    var activeLicense: String? = null

    /** Client code. */
    var clientCode: String? = null

    /** IP-based authentication key for LICENSE_GEK_IP authentication. */
    var ipAddressKey: String? = null
        /**
         * Set only through setupLicense for LICENSE_GEK_IP.
         */
        private set

    /**
     * Volatile flag shared between threads.
     */
    @Volatile
    var verified = false

    /**
     * Queue of listeners waiting for a license token.
     */
    val pendingRequests: Queue<LicenseListener> = LinkedBlockingQueue()

    /**
     * Retrieves the stored license token for API requests.
     *
     * Reads the token from SharedPreferences and caches it in memory.
     *
     * @return The token if available, null otherwise
     */
    val storedLicenseToken: String?
        get() {
            // pfName defaults to the package name until configure replaces it. If configure was
            // never called, userKey is null and the lookup uses a null key.
            val sharedPreference = context.getSharedPreferences(pfName, Context.MODE_PRIVATE)
            val licenseData = sharedPreference.getString(userKey, null)
            // Both a missing and an empty token return null. The cache is updated only for a
            // non-empty value and is never cleared here.
            if (TextUtils.isEmpty(licenseData)) {
                return null
            } else {
                cachedKey = licenseData
                return licenseData
            }
        }

    /**
     * Encrypts a data string using the provided RSA public key.
     *
     * Used for GEK_Encrypted license type to encrypt the group key.
     *
     * @param dataToEncrypt The plain text data to encrypt
     * @param publicKey Base64-encoded RSA public key
     * @return Base64-encoded encrypted data, or empty string on failure
     */
    fun encryptWithPublicKey(dataToEncrypt: String, publicKey: String): String {
        // Any failure, such as bad Base64, a non-X.509 key or input too long for the key, returns
        // an empty string instead of throwing. Callers must treat "" as failure.
        return try {
            val encodedPublicKey = Base64.decode(publicKey, Base64.DEFAULT)
            val keySpec = X509EncodedKeySpec(encodedPublicKey)

            val keyFactory = KeyFactory.getInstance("RSA")
            val key = keyFactory.generatePublic(keySpec)

            // With PKCS#1 v1.5 padding, the input can be at most the key size in bytes minus 11.
            // For a 2048-bit key that is 256 - 11 = 245 bytes of UTF-8.
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key)
            val b = dataToEncrypt.toByteArray(Charsets.UTF_8)
            // Base64.DEFAULT inserts line breaks every 76 characters in the output.
            Base64.encodeToString(cipher.doFinal(b), Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Checks if the license manager has been configured for the configured license type.
     *
     * @return true if configured and ready for use, false otherwise
     */
    val isConfigured: Boolean
        get() {
            when {
                requestType == null -> {
                    return false
                }
                // Client code auth needs no stored key, so it is ready as soon as a type is set.
                requestType == LicenseType.LICENSE_CLIENT_CODE_AUTH -> {
                    return true
                }
                requestType == LicenseType.LICENSE_USER_AUTH -> {
                    // User auth needs configure to have been called so the token can be read. The
                    // preference file name alone is not enough.
                    if (userKey == null) {
                        Log.d("LicenseManager", "User Auth Key is null or Preferences key and user key is not set")
                        return false
                    }
                    return true
                }
                else -> return true
            }
        }

    /**
     * Resolves the group key based on the license type.
     *
     * - LICENSE_USER_AUTH: Returns the key as-is
     * - LICENSE_GEK_ENCRYPTED: Encrypts the key using the stored public key
     * - Other types: Returns null
     *
     * @param type    The configured license type
     * @param keyData The passed key data
     * @return The resolved key, or null if not applicable
     */
    private fun resolveGroupKey(type: LicenseType, keyData: String?): String? {
        when {
            type == LicenseType.LICENSE_USER_AUTH -> {
                return keyData
            }
            // Returns the encrypted string, which is "" if encryption failed. It returns null only
            // when keyData or the stored public key is missing.
            type == LicenseType.LICENSE_GEK_ENCRYPTED -> {
                if (keyData != null) {
                    val licenseTokenStore = LicenseTokenStore(context)
                    // Public key saved in the token store
                    val key = licenseTokenStore["public-key"]
                    if (key != null) {
                        // Goes through the singleton rather than this instance. The method reads
                        // no instance state, so the result is the same.
                        return getInstance(context).encryptWithPublicKey(keyData, key)
                    }
                }
            }
            else -> return null
        }
        return null
    }

    /**
     * Configures the license manager for authentication type and credentials.
     *
     * @param type The license authentication type to use
     * @param encryptedData Optional encrypted group key or IP-based key string
     * @return [SetupResult.SetupSuccess] if configuration succeeded,
     *         [SetupResult.SetupError] if required data is missing
     */
    fun setupLicense(type: LicenseType, encryptedData: String?): SetupResult<Boolean> {
        // Assigned before validation, so a failed setup still leaves the new type in place.
        requestType = type
        when {
            requestType == LicenseType.LICENSE_USER_AUTH || requestType == LicenseType.LICENSE_GEK_ENCRYPTED -> {
                if (encryptedData != null) {
                    // check for public key if request type is LICENSE_GEK_ENCRYPTED
                    if (requestType == LicenseType.LICENSE_GEK_ENCRYPTED) {
                        val licenseTokenStore = LicenseTokenStore(context)
                        // Public key saved in the token store
                        val key = licenseTokenStore["public-key"]
                        // Checked before resolving, so a missing or blank public key gives the
                        // -704 alert instead of a silent null.
                        if (key.isNullOrBlank()) {
                            // return error code
                            return SetupError(
                                APIException(
                                    APIException.ErrorKind.DORTAVEL_ALERT,
                                    LicenseErrorCodes.codes.messageMinus704
                                )
                            )
                        }
                    }
                    // requestType was just assigned a non-null type above, so the !! cannot fail
                    // here.
                    val data = resolveGroupKey(requestType!!, encryptedData)
                    // A null result keeps any earlier activeLicense. An empty encryption result is
                    // still stored.
                    if (data != null) {
                        activeLicense = data
                    }
                } else {
                    // LICENSE_USER_AUTH and LICENSE_GEK_ENCRYPTED both require data. Null gives
                    // the -706 alert.
                    return SetupError(
                        APIException(
                            APIException.ErrorKind.DORTAVEL_ALERT,
                            LicenseErrorCodes.codes.messageMinus706
                        )
                    )
                }
            }
            requestType == LicenseType.LICENSE_GEK_IP -> {
                if (encryptedData != null) {
                    ipAddressKey = encryptedData
                } else
                    return SetupError(
                        APIException(
                            APIException.ErrorKind.DORTAVEL_ALERT,
                            LicenseErrorCodes.codes.messageMinus706
                        )
                    )
            }
            else -> {
                // Fallback to GEK_Client_Code
                requestType = LicenseType.LICENSE_CLIENT_CODE_AUTH
            }
        }
        // Reached for every path that did not return an error, including the client code fallback.
        return SetupSuccess(true)
    }

    /**
     * Sets the token key and the SharedPreferences file name used by [storedLicenseToken].
     *
     * @param key           Key of the token entry
     * @param preferenceKey The SharedPreferences file name
     */
    fun configure(key: String, preferenceKey: String) {
        // The token key and preference file name must both be set for storedLicenseToken and for
        // the LICENSE_USER_AUTH check in isConfigured.
        userKey = key
        pfName = preferenceKey
    }

    /** Singleton holder using the generic LicenseStoreProvider pattern. */
    companion object LicenseManagerHolder : LicenseStoreProvider<LicenseManager, Context>(::LicenseManager)
}
