/*
 * Fetches the app-functionality list from AppFunctionalityApi and caches it in AppConfig under
 * "ps_app_functionality" as Gson JSON. getCachedAppFunctionality reads that JSON back. On success
 * the cache is written before callback.onSuccess runs, so a callback that reads the cache sees the
 * fresh list. The callback may be null, in which case the result is only cached.
 */
package com.solralio.partnersapp.app.util;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleWithoutLocationService;
import com.solralio.partnersapp.resource.deal.dealdetails.response.AppFunctionalityList;

import apierror.ApiCallback;
import app.prefs.AppConfig;
import remote.AppFunctionalityApi;
import kotlinx.coroutines.Deferred;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;

public class AppFunctionalityHelper {


    /**
     * The application instance serves as the service context, so the request needs no Activity.
     * The callback gets onSuccess or onFailure, followed by onComplete.
     */
    public static void fetchAppFunctionality(ActionCallback callback) {
        new UserModuleWithoutLocationService<AppFunctionalityApi, AppFunctionalityList>(AppFunctionalityApi.class, MainApplication.instance)
                .execute(new ApiCallback<AppFunctionalityApi, AppFunctionalityList>() {
                    @NotNull
                    @Override
                    public Deferred<Response<AppFunctionalityList>> getAPIAsync(AppFunctionalityApi api) {
                        return api.getAppFunctionality();
                    }

                    @Override
                    protected void onSuccess(@NotNull AppFunctionalityList appFunctionalityResponse) {
                        // Cached first, so the callback reads the new list from the cache.
                        AppFunctionalityHelper.cacheAppFunctionality(appFunctionalityResponse);
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    // A failed fetch leaves the cache untouched, so any previously stored list is
                    // still returned by getCachedAppFunctionality.
                    @Override
                    protected void onError(@NotNull APIException e) {
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    // The service receives an Activity only when the callback object is itself
                    // one; otherwise it gets null.
                    @Nullable
                    @Override
                    protected Activity getActivity() {
                        if (callback instanceof Activity) {
                            return (Activity) callback;
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.onComplete();
                        }
                    }
                });
    }

    /**
     * Returns null both when nothing has been cached and when the stored JSON fails to parse, so
     * callers must handle null.
     */
    public static AppFunctionalityList getCachedAppFunctionality() {
        String apiResponse = AppConfig.getInstance().getStringOrDefault("ps_app_functionality", null);
        if (apiResponse == null) return null;
        try {
            Gson gson = new GsonBuilder().create();

            return gson.fromJson(apiResponse, AppFunctionalityList.class);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Overwrites any earlier entry under the same key.
     */
    private static void cacheAppFunctionality(AppFunctionalityList appFunctionalityList) {
        Gson gson = new GsonBuilder().create();
        String appFunctionalityResponseData = gson.toJson(appFunctionalityList);
        AppConfig.getInstance().putString("ps_app_functionality", appFunctionalityResponseData);
    }

}
