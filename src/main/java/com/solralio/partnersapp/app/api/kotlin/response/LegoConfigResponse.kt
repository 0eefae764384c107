/*
 * Holds a configuration payload that Gson reads from JSON with short keys: feature flags, URLs,
 * limits, intervals, and nested locale, license, currency and functionality settings. It extends
 * MarketplaceConfigBaseResponse but replaces the base parcel format with its own. Instead of
 * writing each field, it writes a marker int and then the whole object as one Gson JSON string,
 * and its creator parses that string back. A new field with a @SerializedName therefore goes
 * through the parcel with no change to the parcelling code.
 */
package com.solralio.partnersapp.app.api.kotlin.response

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import `in`.dortavel.localization.ui.LocaleConfigResponse

@Keep
class LegoConfigResponse : MarketplaceConfigBaseResponse() {
    @Expose
    @SerializedName("ndi")
    var navigationDrawerItems: HashMap<String, List<String>>? = null
    @SerializedName("tauurl")
    var termsAndUseUrl: String? = null
    @SerializedName("sid")
    var sourceId: Int? = null
    @SerializedName("locc")
    var localeConfigResponse: LocaleConfigResponse? = null
    @SerializedName("iir")
    var isIdRequired: String? = null
    @SerializedName("lc")
    var licenseConfig: LicenseConfigResponse? = null
    @SerializedName("bn")
    var brandName: String? = null
    @SerializedName("ctr")
    var countryCurrencyConfigResponse: CountryCurrencyConfigResponse? = null
    @SerializedName("24hrf")
    var format24Hour: Boolean = false
    @SerializedName("region")
    var region: String? = null
    @SerializedName("eod")
    var enableOtherDocument: Boolean = false
    @SerializedName("functionality_list")
    val functionalityList: LegoFunctionalityList? = null
    @SerializedName("skip_intr_video")
    var skipIntroductionVideo: Boolean = false
    @SerializedName("ins")
    var sourceName: String? = null
    @SerializedName("dvm")
    val documentVerificationMessage: Boolean = false
    @SerializedName("video_after_time")
    var videoAfterInterval: Int? = null
    @SerializedName("poll_id")
    var poll_id: String? = null
    @SerializedName("isce")
    var isScreenShotAvailable: Boolean = false
    @SerializedName("psid")
    var passSourceId: Boolean = false
    @SerializedName("adrr")
    var availableDealRefreshRestriction: Boolean = false
    @SerializedName("rm_edit_partner_details")
    var rmEditPartnerDetailsAccess: Boolean = false
    @SerializedName("eaba3pl")
    var extrAmtByAdmin_l3p: Boolean = false
    @SerializedName("admin_countdown_timer")
    var countDownTimer: Int = 1
    @SerializedName("amount_fetch_interval")
    var refreshInterval: Int = 1000
    @SerializedName("rtdim")
    var refreshTimeDiff: Int = 0
    @SerializedName("eibu")
    var imageBaseUrl: String? = null
    @SerializedName("extraamount_sync_admin")
    var extraAmountSyncByAdmin: Boolean = false
    @SerializedName("isls")
    val isLockedSectionEnable: Boolean = false
    @SerializedName("bucket_name")
    var bucket_name: String? = null
    @SerializedName("youtube_api_key_init")
    var youtubeApiKey: String? = null
    @SerializedName("video_id")
    var videoId: String? = null
    @SerializedName("calc_source")
    var calculatorSource: String? = null
    @SerializedName("ttk")
    var termsAndCondTemplate: String? = null
    @SerializedName("calc_tag")
    var calculatorTag: String? = null
    @SerializedName("bulk_partner_to-agent")
    var bulkPartnerToAgent: Int = 10
    @SerializedName("bulk_srrm_to_dealer")
    var bulkSrrmToDealer: Int = 10
    @SerializedName("bulk_rm_to_partner")
    var bulkRmToPartner: Int = 10

    /**
     * These flags are nullable. An explicit JSON null replaces the false default with null, so a
     * check such as == true treats null as off.
     */
    @SerializedName("add_partner_button")
    var addPartnerButton: Boolean? = false

    @SerializedName("add_service_area_button")
    var addServiceAreaButton: Boolean? = false

    @SerializedName("update_user_button")
    var updateUserButton: Boolean? = false

    @SerializedName("add_view_required_document_button")
    var addViewRequiredDocumentButton: Boolean? = false

    @SerializedName("view_agents_button")
    var viewAgentsButton: Boolean? = false

    @SerializedName("service_area_map_delete_button")
    var serviceAreaDeleteButton: Boolean? = false

    @SerializedName("lead_creation_time_enable")
    var showLeadCreationTime: Boolean? = false

    @SerializedName("bin")
    var bannerImageName: String? = null

    @SerializedName("doorstep_otp_enable")
    var doorstepOtpEnable :Boolean = false

    @SerializedName("dav")
    var disableAadhaarVerification:Boolean = false


    /**
     * 0 means the parcel holds no file descriptors, only an int and a string.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A marker int, then the fields as the JSON that AppSettings also stores.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
        // super.writeToParcel is not called. rId and messagae reach the parcel only inside this
        // JSON, because Gson also serialises inherited fields.
        out.writeString(Gson().toJson(this))
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegoConfigResponse> = LegoConfigResponseCreator()
    }

    class LegoConfigResponseCreator :  Parcelable.Creator<LegoConfigResponse> {
        override fun createFromParcel(parcel: Parcel): LegoConfigResponse {
            // Discards the marker so that the next read lands on the JSON string. Without it the
            // reads would be out of step with writeToParcel.
            parcel.readInt()
            // Gson rebuilds the object from the keys that writeToParcel produced, including the
            // nested configs and the inherited rId and messagae.
            return Gson().fromJson(parcel.readString(), LegoConfigResponse::class.java)
        }

        override fun newArray(size: Int): Array<LegoConfigResponse?> {
            return arrayOfNulls(size)
        }
    }
}
