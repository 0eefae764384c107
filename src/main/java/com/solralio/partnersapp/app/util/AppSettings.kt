package com.solralio.partnersapp.app.util

import android.content.Context
import app.prefs.AppConfig
import com.google.gson.Gson
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse

/**
 * The app's settings: the config the server sends (the "lego" config: feature switches, the
 * drawer items per role, storage and time formats) and the storage keys the login gave.
 */
class AppSettings private constructor(private val context: Context) {

    companion object {
        /**
         * The stored JSON lives under this preference key. Renaming the key leaves the saved
         * config unread until the server sends a new one.
         */
        private const val KEY_LEGO_CONFIG = "ps_lego_config"

        @JvmStatic
        fun getInstance(context: Context): AppSettings = AppSettings(context.applicationContext)

        /** Keeps the config the server sent, for every later screen. */
        @JvmStatic
        fun saveLegoConfig(config: LegoConfigResponse?) {
            // Gson writes the whole config as JSON. A null config hands null to the store, not the
            // text "null".
            AppConfig.getInstance().putString(KEY_LEGO_CONFIG, if (config == null) null else Gson().toJson(config))
        }
    }

    /** The config the server sent last, or null before the first one arrived. */
    val legoConfig: LegoConfigResponse?
        get() {
            // Every read parses the stored JSON again with a new Gson. A config saved later is
            // seen at once, and each flag below costs one parse.
            val json = AppConfig.getInstance().getString(KEY_LEGO_CONFIG) ?: return null
            return Gson().fromJson(json, LegoConfigResponse::class.java)
        }

    /** The drawer items configured per role name; null when the server configured none. */
    val roleMenuMap: Map<String, List<String>>?
        get() = legoConfig?.navigationDrawerItems

    /**
     * Like every switch below, this is false before a config is stored or when the config leaves
     * the field null.
     */
    val isLockedSectionEnabled: Boolean
        get() = legoConfig?.isLockedSectionEnable ?: false

    /**
     * This is false without a config.
     */
    fun is24HourFormat(): Boolean = legoConfig?.format24Hour ?: false

    /** Whether deal rows show when the lead was created. */
    fun isCreatedDateVisible(): Boolean = legoConfig?.showLeadCreationTime ?: false

    /** Whether refreshing the available deals is held back until an interval has passed. */
    fun isAutoRefreshEnabled(): Boolean = legoConfig?.availableDealRefreshRestriction ?: false

    /** That interval; null before the server sent a config. */
    fun getRefreshIntervalSeconds(): Long? = legoConfig?.refreshTimeDiff?.toLong()

    /** How many deals a dealer may select at once to hand to an agent. */
    fun getMaxSelectableLeads(): Int = legoConfig?.bulkPartnerToAgent ?: 10
    /** Partner screens: the buttons the server's config turns on. */
    val isPartnerCreationEnabled: Boolean
        get() = legoConfig?.addPartnerButton ?: false

    val isPartnerEditAllowed: Boolean
        get() = legoConfig?.rmEditPartnerDetailsAccess ?: false

    val isServiceAreaAllowed: Boolean
        get() = legoConfig?.addServiceAreaButton ?: false

    val isServiceAreaDeleteAllowed: Boolean
        get() = legoConfig?.serviceAreaDeleteButton ?: false

    val isUserAllowed: Boolean
        get() = legoConfig?.updateUserButton ?: false

    val isAgentsAllowed: Boolean
        get() = legoConfig?.viewAgentsButton ?: false

    val isDocumentAllowed: Boolean
        get() = legoConfig?.addViewRequiredDocumentButton ?: false

    /** How many of a partner's deals a manager may select at once. */
    val maxManagerDeals: Int
        get() = legoConfig?.bulkRmToPartner ?: 10

    /** How many deals a senior manager may select at once. */
    val maxSrManagerDeals: Int
        get() = legoConfig?.bulkSrrmToDealer ?: 10
    /** Whether the agent's selfie is taken before a deal is completed: "selfie" in the config's functionality list. */
    val isSelfieEnabled: Boolean
        get() = legoConfig?.functionalityList?.functionalityList?.contains("selfie") ?: false

    /** Whether a deal may be requoted while it is completed: "dynamic_requote" in the config's functionality list. */
    val isDynamicRequoteEnabled: Boolean
        get() = legoConfig?.functionalityList?.functionalityList?.contains("dynamic_requote") ?: false
    /** Whether "other document" may be chosen as the customer's ID. */
    fun isOtherDocumentEnabled(): Boolean = legoConfig?.enableOtherDocument ?: false

    /** Whether the ID choice shows the document verification message under its title. */
    fun shouldShowSubtitle(): Boolean = legoConfig?.documentVerificationMessage ?: false

    /** The storage (S3) keys the login gave. */
    fun getAccessKey(): String? = AppConfig.getInstance().getString("ps_aws_bucket_access_key")

    fun getSecretKey(): String? = AppConfig.getInstance().getString("ps_aws_bucket_secret_key")

    /** The storage bucket, its region and the identity pool that grants uploads to it. */
    fun getBucketName(): String? = legoConfig?.bucket_name

    fun getRegion(): String? = legoConfig?.region

    fun getIdentityPoolId(): String? = legoConfig?.poll_id

    /**
     * The storage (S3) service's address, when the preference "ps_storage_url" sets one; null for
     * the bucket region's own address.
     */
    fun getStorageEndpoint(): String? = AppConfig.getInstance().getString("ps_storage_url")
}
