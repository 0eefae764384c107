/*
 * Gathers the R.string ids the licence screens use as properties of one object, each holding the
 * same int as its R.string counterpart.
 */
package `in`.dortavel.license

/**
 * The texts of the licence screens.
 */
object LicenseStringIds {
    /**
     * This is the string resource; LicenseViewIds.app_name is a view id of the same name.
     */
    val app_name = R.string.app_name
    val csh_license_access_denied_title = R.string.csh_license_access_denied_title
    val csh_license_back_press_exit_message = R.string.csh_license_back_press_exit_message
    val csh_license_unlock = R.string.csh_license_unlock
    val csh_license_no_internet = R.string.csh_license_no_internet
    val csh_license_something_went_wrong = R.string.csh_license_something_went_wrong
    val csh_license_code_cannot_be_blank = R.string.csh_license_code_cannot_be_blank
}
