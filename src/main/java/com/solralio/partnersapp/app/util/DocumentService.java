/*
 * Three one-shot server lookups. Each runs through a new UserModuleService with an anonymous
 * ApiCallback that names the API call, has no host activity and ignores completion. fetchInvoice
 * asks the transaction API to generate an IRN for an order, reporting the response on success and
 * null on error. fetchDocumentUrl and fetchDocumentUrlAlt fetch a document URL for a status from
 * the transaction API and the user API respectively, and report only success.
 */
package com.solralio.partnersapp.app.util;

import android.app.Activity;

import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.DownloadableDocumentInfoRequest;
import com.solralio.partnersapp.app.api.response.DownloadDocumentInfResponse;
import com.solralio.partnersapp.app.api.response.ViewInvoiceInfResponse;

import apierror.ApiCallback;
import app.remote.api.TransactionApi;
import app.remote.api.UserApi;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import kotlinx.coroutines.Deferred;

public class DocumentService {
    /**
     * Receives the invoice response, or null when the call failed.
     */
    public interface InvoiceCallback {
        void onResult(ViewInvoiceInfResponse result);
    }

    /**
     * A null result means the call failed, since the success response is non-null.
     */
    public void fetchInvoice(int ordersId,InvoiceCallback callback){
        new UserModuleService<TransactionApi, ViewInvoiceInfResponse>(TransactionApi.class,MainApplication.instance).execute(new ApiCallback<TransactionApi, ViewInvoiceInfResponse>() {
            @Override
            protected void onApiSuccess(@NotNull ViewInvoiceInfResponse response) {
                if(callback!=null) callback.onResult(response);
            }

            @Override
            protected void onApiError(@NotNull APIException exception) {
                if(callback!=null) callback.onResult(null);
            }

            @Override
            @NotNull
            public Deferred<Response<ViewInvoiceInfResponse>> getAPIAsync(TransactionApi transactionApi) {
                return transactionApi.generateIrn(ordersId);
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

    /**
     * The callback hears only of success, with the response's URL and nothing else from it; errors
     * end without a callback.
     */
    public void fetchDocumentUrl(int status,DocumentUrlCallback callback){
        DownloadableDocumentInfoRequest request = new DownloadableDocumentInfoRequest();
        // The request object only carries the status: getAPIAsync reads it back and passes the
        // int, not the request, to getInvoice.
        request.setStatus(status);

        new UserModuleService<TransactionApi, DownloadDocumentInfResponse>(TransactionApi.class,MainApplication.instance).execute(new ApiCallback<TransactionApi, DownloadDocumentInfResponse>() {
            @Override
            protected void onApiSuccess(@NotNull DownloadDocumentInfResponse response) {
                if(callback!=null){
                    callback.onSuccess(response.getUrl());
                }
            }

            @Override
            protected void onApiError(@NotNull APIException exception) {

            }

            @Override
            @NotNull
            public Deferred<Response<DownloadDocumentInfResponse>> getAPIAsync(TransactionApi transactionApi) {
                return transactionApi.getInvoice(request.getStatus());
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

    /**
     * Same flow as fetchDocumentUrl but through UserApi's getPurchaseReceipt; errors again end
     * without a callback.
     */
    public void fetchDocumentUrlAlt(int status,DocumentUrlCallback callback){
        DownloadableDocumentInfoRequest request = new DownloadableDocumentInfoRequest();
        request.setStatus(status);

        new UserModuleService<UserApi, DownloadDocumentInfResponse>(UserApi.class,MainApplication.instance).execute(new ApiCallback<UserApi, DownloadDocumentInfResponse>() {
            @Override
            protected void onApiSuccess(@NotNull DownloadDocumentInfResponse response) {
                if(callback!=null){
                    callback.onSuccess(response.getUrl());
                }
            }

            @Override
            protected void onApiError(@NotNull APIException exception) {

            }

            @Override
            @NotNull
            public Deferred<Response<DownloadDocumentInfResponse>> getAPIAsync(UserApi userApi) {
                return userApi.getPurchaseReceipt(request.getStatus());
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

    /**
     * Receives the URL of a fetched document.
     */
    public interface DocumentUrlCallback {
        void onSuccess(String documentUrl);
    }
}
