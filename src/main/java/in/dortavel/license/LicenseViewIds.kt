/*
 * Gathers the R.id values the licence screens look up as properties of one object, each holding
 * the same int as its R.id counterpart.
 */
package `in`.dortavel.license

/**
 * The views of the licence screens.
 */
object LicenseViewIds {
    val container = R.id.container
    val img_back_unlock = R.id.img_back_unlock
    val unlock_diagno_button = R.id.unlock_diagno_button
    val et_client_key = R.id.et_client_key
    val app_logo = R.id.app_logo
    val img_back = R.id.img_back
    val tv_left_action = R.id.tv_left_action
    val tv_right_action = R.id.tv_right_action
    val et_title = R.id.et_title
    val app_name = R.id.app_name
}
