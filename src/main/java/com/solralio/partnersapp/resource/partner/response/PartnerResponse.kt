/*
 * Gson model of one partner record. The getters for manager name, user name and mobile return "NA"
 * when the value is null or blank. isValid applies a different set of required-field checks for
 * the list screen and the detail screen, and it checks the service areas item by item.
 */
package com.solralio.partnersapp.resource.partner.response

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.solralio.partnersapp.app.api.kotlin.isNullOrBlank
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseApiResponse

class PartnerResponse : KtBaseApiResponse() {
    @SerializedName("pi")
    var id: Int = 0
    //PartnerBusinessType
    @SerializedName("bt")
    var businessTypeOfPartner: Any? = null
        private set
    @SerializedName("cn")
    var companyName: String? = null
    @SerializedName("mn")
    var managerName: String? = null
        get() = if (field.isNullOrBlank()) "NA" else field
    @SerializedName("pm")
    private var mobile: String? = null
    @SerializedName("pe")
    var email: String? = null
    @SerializedName("cr")
    var credit: Double = 0.toDouble()
    @SerializedName("wb")
    var walletBalance: Double = 0.toDouble()
        private set
    @SerializedName("ud")
    var user: PartnerUserResponse? = null
    @SerializedName("suba")
    var subscriptionAccess: String? = null
    @SerializedName("un")
    var userName: String? = null
        get() = if (field.isNullOrBlank()) "NA" else field
    @SerializedName("sa")
    var serviceAreaList: List<ServiceArea>? = null
    @SerializedName("pimg")
    var profileImage: String? = null
    @SerializedName("pias")
    var profileImageStatus: Int = 0

    fun getMobile(): String = if (mobile.isNullOrBlank()) "NA" else mobile!!

    fun setMobile(mobile: String?) {
        this.mobile = mobile
    }

    /**
     * The screen name is compared ignoring case; a null or unrecognised screen returns false. The
     * checks read the raw fields, so a blank mobile fails the detail check even though getMobile
     * would return "NA".
     */
    override fun isValid(screen: String?, isPick: Boolean): Boolean {

        if (screen.equals("partner_list", true)) {

            return !((id < 0) || companyName.isNullOrBlank()
                    || email.isNullOrBlank()
                    || credit < 0)

        } else if (screen.equals("partner_detail", true)) {

            return !((id < 0) || companyName.isNullOrBlank()
                    || mobile.isNullOrBlank()
                    || email.isNullOrBlank()
                    || credit < 0
                    || subscriptionAccess.isNullOrBlank()
                    || !isValidServiceAreas)

        } else {
            return false
        }

    }


    /**
     * A null or empty list counts as valid; otherwise each item must pass isValid with an empty
     * screen name and false.
     */
    private val isValidServiceAreas: Boolean
        get() {
            if (serviceAreaList != null) {
                if (!serviceAreaList!!.isEmpty()) {
                    for (item in serviceAreaList!!) {
                        if (!item.isValid("", false)) {
                            return false
                        }
                    }
                }
            }
            return true
        }

    /**
     * For example, a parsed 3.0 gives 3, while null or any non-Double value gives -1.
     */
    val partnerBusinessType: Int
        get() = if (businessTypeOfPartner is Double) (businessTypeOfPartner as Double).toInt() else -1

    /**
     * Builds the text by string concatenation, so a Double such as 3.0 comes out as "3.0".
     */
    val businessType: String
        get() =
            if (TextUtils.isEmpty("" + businessTypeOfPartner))
                "NA"
            else
                "" + businessTypeOfPartner
}
