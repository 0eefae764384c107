/*
 * Fetches the marketplace config through MarketPlaceConfigService and reports the outcome to a
 * ConfigListener. fetchConfig builds a service for LegoConfigApi and runs it with a
 * ConfigCallback. That callback holds the loader so it can read the request values from its config
 * when the service asks for the call. It then forwards success, failure and completion to the
 * listener.
 */
package com.solralio.partnersapp.app.util

import android.content.Context
import apierror.ApiCallback
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse
import com.solralio.partnersapp.app.api.kotlin.response.MarketplaceLegoConfigResponse
import com.solralio.partnersapp.app.api.kotlin.service.MarketPlaceConfigService
import com.solralio.partnersapp.app.api.request.MarketPlaceConfig
import `in`.solralio.api.kotlin.exception.APIException
import app.remote.api.LegoConfigApi
import retrofit2.Response
import kotlinx.coroutines.Deferred

/**
 * Fetches the MarketPlace SDK config
 */
class MarketPlaceConfigLoader(private val context: Context, val config: MarketPlaceConfig) {
    fun fetchConfig(configListener: ConfigListener) {
        val marketPlaceConfigService = MarketPlaceConfigService<LegoConfigApi, MarketplaceLegoConfigResponse>(LegoConfigApi::class.java, context)
        marketPlaceConfigService.execute(ConfigCallback(configListener, this))
    }

    class ConfigCallback(
        private val listener: ConfigListener,
        private val loader: MarketPlaceConfigLoader
    ) :
        ApiCallback<LegoConfigApi, MarketplaceLegoConfigResponse>() {
        /**
         * Reads all six query values from the loader's config only when the service requests the
         * call, and passes them to getMarketplaceLegoConfig in this order.
         */
        override fun getAPIAsync(api: LegoConfigApi): Deferred<Response<MarketplaceLegoConfigResponse>> {
            val key = loader.config.key
            val pinCode = loader.config.pinCode
            val version = loader.config.version
            val appOs = loader.config.appOs
            val sdkVersion = loader.config.sdkVersion
            val draft = loader.config.isDraft
            return api.getMarketplaceLegoConfig(key, pinCode, version, appOs, sdkVersion, draft)
        }

        override fun onSuccess(
            responseLego: MarketplaceLegoConfigResponse,
            rawResponse: okhttp3.Response
        ) {
            // Only the response's resource is passed on, always tagged with the fixed reason
            // "sdk".
            listener.onSuccess(responseLego.resource, "sdk")
        }

        override fun onComplete() {
            listener.onComplete()
        }

        override fun onFailure(e: APIException) {
            listener.onError(e)
        }
    }

    /**
     * Implemented by fetchConfig's caller; ConfigCallback maps each ApiCallback outcome to the
     * matching method here.
     */
    interface ConfigListener {
        fun onSuccess(response: LegoConfigResponse, reason: String)
        fun onError(error: APIException)
        fun onComplete()
    }
}
