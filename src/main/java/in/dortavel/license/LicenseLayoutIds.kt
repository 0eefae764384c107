/*
 * Exposes the module's R.layout values as properties of one object, named as their layouts.
 */
package `in`.dortavel.license

/**
 * The licence screens' layouts.
 */
object LicenseLayoutIds {
    val activity_license = R.layout.activity_license
    val fragment_enter_client_key = R.layout.fragment_enter_client_key
    val fragment_license_expiry = R.layout.fragment_license_expiry
}
