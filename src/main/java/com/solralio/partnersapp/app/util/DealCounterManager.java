/*
 * Fetches per-status deal counts from the server and caches them in AppConfig, each as a string
 * under its status key, with the save time in ps_nav_draw_counter. fetchDealCounters asks for
 * status "all" through UserModuleService with no host activity. On success saveDealCounters stores
 * the counts; errors and completion are ignored.
 */
package com.solralio.partnersapp.app.util;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.app.api.kotlin.response.KtBaseCollectionResponse;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.DealCounterRequest;
import com.solralio.partnersapp.app.api.response.DealCounterResponse;

import app.prefs.AppConfig;
import app.constants.Constants;
import apierror.ApiCallback;
import app.remote.api.DealApi;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.joda.time.DateTime;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

public class DealCounterManager {

    private void saveDealCounters(KtBaseCollectionResponse<DealCounterResponse> responseCollection) {
        DateTime dateTime = DateTime.now();
        // Records when the counts were last saved; clearPreferences sets it back to null.
        AppConfig.getInstance().putDateTime("ps_nav_draw_counter", dateTime);
        // Zeroing every known status first means a status absent from the response shows 0 rather
        // than an old count.
        for (Constants.DealStatus dealStatus : Constants.DealStatus.values()) {
            AppConfig.getInstance().putString(dealStatus.getValue(), "0");
        }
        for (DealCounterResponse counterResponse : responseCollection.getData()) {
            // Keys come from the response's status strings, so a status outside DealStatus is
            // stored too but is not part of the reset above.
            AppConfig.getInstance().putString(counterResponse.getStatus(), String.valueOf(counterResponse.getCount()));
        }
    }

    public void fetchDealCounters() {
        DealCounterRequest dealCounterRequest = new DealCounterRequest();
        dealCounterRequest.setStatus("all");
        new UserModuleService<DealApi, KtBaseCollectionResponse<DealCounterResponse>>(DealApi.class,MainApplication.instance).execute(new ApiCallback<DealApi, KtBaseCollectionResponse<DealCounterResponse>>() {
            @Override
            protected void onApiSuccess(@NotNull KtBaseCollectionResponse<DealCounterResponse> responseCollection) {
                saveDealCounters(responseCollection);
            }

            @Override
            protected void onApiError(@NotNull APIException exception) {

            }

            @Override
            @NotNull
            public Deferred<Response<KtBaseCollectionResponse<DealCounterResponse>>> getAPIAsync(DealApi dealApi) {
                return dealApi.getDealCounters(dealCounterRequest);
            }

            @Nullable
            @Override
            protected Activity getHostActivity() {
                return null;
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
