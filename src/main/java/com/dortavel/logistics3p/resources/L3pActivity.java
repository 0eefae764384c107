/*
 * Drives the pick-up flow from one Config read out of the starting intent: onCreate stores it, and
 * every server call, upload and screen built afterwards reads the order id, URLs and sources from
 * it, so nothing may run before it is set. Each server call goes through call(), which builds an
 * L3PModuleService and runs a Call subclass. Call hides the loading dialog when the call ends and
 * toasts the failure, unless a subclass overrides either step. Screens are swapped in the
 * l3p_container through showScreen, and back first pops that container's back stack. Exits go
 * through finishWithStatus, which derives the result code from the status, except
 * submitSignature's, which sets RESULT_OK with the image token itself.
 */
package com.dortavel.logistics3p.resources;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.base.L3PBaseApiCallback;
import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.api.request.L3PCalculatorDetailResponse;
import com.dortavel.logistics3p.api.request.L3PDocumentVerificationSubmitData;
import com.dortavel.logistics3p.api.request.L3PDocumentVerificationSubmitRequest;
import com.dortavel.logistics3p.api.request.L3PNegotiateRequest;
import com.dortavel.logistics3p.api.request.L3PQuoteCompleteRequest;
import com.dortavel.logistics3p.api.request.L3PQuoteFailRequest;
import com.dortavel.logistics3p.api.request.L3PSaveDocumentRequest;
import com.dortavel.logistics3p.api.response.CalculatorQuoteRequestData;
import com.dortavel.logistics3p.api.response.L3PAppFunctionalityList;
import com.dortavel.logistics3p.api.response.L3PDocumentTypeResponse;
import com.dortavel.logistics3p.api.response.L3PDocumentVerificationResponse;
import com.dortavel.logistics3p.api.response.L3PDocumentVerificationSubmitResponse;
import com.dortavel.logistics3p.api.response.L3PKtBooleanResponse;
import com.dortavel.logistics3p.api.response.L3POtexCompleteResponse;
import com.dortavel.logistics3p.api.response.L3PQuoteResponse;
import com.dortavel.logistics3p.api.response.L3PQuoteSummaryResponse;
import com.dortavel.logistics3p.api.response.L3PServerTimeResponse;
import com.dortavel.logistics3p.api.response.L3PSubmitDocument;
import com.dortavel.logistics3p.api.response.L3PTransactionSubmitResponse;
import com.dortavel.logistics3p.api.service.L3PModuleService;
import com.dortavel.logistics3p.api.service.LogisticsServiceApi;
import com.dortavel.logistics3p.listener.L3PActionListener;
import com.dortavel.logistics3p.resources.dialog.L3PaymentModeConfirmDialog;
import com.dortavel.logistics3p.resources.fragment.L3PDeviceMismatchFragment;
import com.dortavel.logistics3p.resources.fragment.L3PDocumentInfo;
import com.dortavel.logistics3p.resources.fragment.L3PQuoteDetailFragment;
import com.dortavel.logistics3p.resources.fragment.L3PScanTransactionFragment;
import com.dortavel.logistics3p.resources.fragment.L3PTNCFragment;
import com.dortavel.logistics3p.resources.fragment.L3PTransactionCallback;
import com.dortavel.logistics3p.resources.fragment.L3pPinInstructionFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.res2.ImageUploader;
import app.res2.UploadConfig;
import app.utils.AppConfigHelper;
import callback.CompletionCallback;
import callback.ImageCategoryCallback;
import callback.PaymentModeCallback;
import callback.ServerTimeCallback;
import callback.SignatureCallback;
import callback.SubmitListener;
import callback.UploadListener;
import callbacks.FragmentCallback;
import in.solralio.api.kotlin.exception.APIException;
import in.solralio.api.kotlin.response.APIResponse;
import kotlinx.coroutines.Deferred;
import listeners.ImageUploadListener;
import logistics.documents.ui.DocumentViewHolder;
import media.MediaType;
import retrofit2.Response;
import ui.FragmentTransactions;
import uploader.CompressionQuality;

/**
 * The pick-up SDK's screen, started by {@link Logistics3P#start} with the host's Config. It loads
 * the order's quote and shows it, then hosts the steps the screens ask for (payment, ID, documents,
 * device hand-over) and makes their server calls. It ends with the "status" extra of Logistics3P:
 * complete, cancelled, failed or left by back.
 */
public class L3pActivity extends L3PBaseActivity implements L3PActionListener, FragmentCallback {

    /** The template of the terms the customer signs under. */
    private static final String SIGNATURE_TERMS_TEMPLATE = "l3p_signature_terms";

    /**
     * Null only when the intent carried no Config; onCreate then finishes before any screen or
     * call can use it.
     */
    protected Logistics3P.Config config;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before setContentView, so a missing Config ends the screen with STATUS_FAIL without
        // inflating any layout.
        config = readConfig(getIntent());
        if (config == null) {
            finishWithStatus(Logistics3P.STATUS_FAIL);
            return;
        }
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays unless the
        // host's Config allows screenshots.
        if (!config.isScreenShotEnable()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        setContentView(R.layout.activity_l3p);
        // On recreation the FragmentManager restores the screens already shown, so the quote is
        // loaded only on a fresh start; otherwise it would be fetched and shown again.
        if (savedInstanceState == null) {
            showFirstScreen();
        }
    }

    /**
     * Returns null when the extra is missing, which onCreate treats as a failed start; protected
     * so a subclass can read the Config differently.
     */
    protected Logistics3P.Config readConfig(Intent intent) {
        return intent.getParcelableExtra("key_setup_data\u00a8");
    }

    /** Loads the functions turned on for the order (when the host asks for them) and the quote. */
    protected void showFirstScreen() {
        // The functionality list is requested alongside the quote, not before it, and its result
        // is only stored, so the quote screen does not wait for it.
        if (config.isEnableFunctionality()) {
            loadAppFunctionality();
        }
        loadQuote();
    }

    private void loadQuote() {
        // The calculator fields are copied only when the Config carries calculator details; the
        // deal id is set in both cases.
        final CalculatorQuoteRequestData request = new CalculatorQuoteRequestData();
        L3PCalculatorDetailResponse calculator = config.getL3PCalculatorDetailResponse();
        if (calculator != null) {
            request.setTagId(calculator.getTagId());
            request.setTagCategory(calculator.getTagCategory());
            request.setTagProduct(calculator.getTagProduct());
            request.setSqId(calculator.getSqId());
            request.setProductId(String.valueOf(calculator.getProductId()));
            request.setBrandId(calculator.getBrandId());
            request.setProductName(calculator.getProductName());
            request.setBrandName(calculator.getBrandName());
            request.setProductLineId(calculator.getProductLine());
        }
        request.setDealId(config.getDealId());
        // The dialog shown here is hidden by Call.onComplete when the quote call ends, whatever
        // its outcome.
        showLoading(true);
        call(new Call<L3PQuoteResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3PQuoteResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                return api.requestManualMktpQuote(request);
            }

            @Override
            protected void handleSuccess(@NonNull L3PQuoteResponse response) {
                // The quote screen takes the amount and comparison from the response, and the
                // order id, ID requirement and Config from the host's Config.
                showScreen(L3PQuoteDetailFragment.newInstance(response.getQuoteAmount(), response.getL3PQuoteComparisonResponse(),
                        config.getOrderId(), config.getIsIdRequired(), config), false);
            }

            @Override
            protected void handleFailure(@NonNull APIException e) {
                // The override replaces the default toast, so showError is called here explicitly.
                // The screen then ends with STATUS_FAIL, since without a quote there is nothing to
                // show.
                showError(e);
                finishWithStatus(Logistics3P.STATUS_FAIL);
            }
        });
    }

    private void loadAppFunctionality() {
        // No loading dialog is shown for this call.
        call(new Call<L3PAppFunctionalityList>() {
            @NonNull
            @Override
            public Deferred<Response<L3PAppFunctionalityList>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                return api.getAppFunctionalities(config.getOrderId());
            }

            @Override
            protected void handleSuccess(@NonNull L3PAppFunctionalityList response) {
                // The list is stored through AppConfigHelper rather than handed to any screen
                // directly.
                AppConfigHelper.saveAppFunctionalityList(L3pActivity.this, response);
            }

            @Override
            protected void handleFailure(@NonNull APIException e) {
            }
        });
    }

    @Override
    public Logistics3P.Config getConfig() {
        return config;
    }

    @Override
    public void showLoading(boolean show) {
        // true shows the shared dialog at once; false only posts its dismissal to the main thread.
        if (show) {
            showLoading2();
        } else {
            dismissLoadingLater();
        }
    }

    @Override
    public void loadImageCategory(final ImageCategoryCallback callback, final boolean isAadhaarVerified, final boolean isBillRequired) {
        showLoading(true);
        call(new Call<L3PDocumentTypeResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3PDocumentTypeResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                // An empty or null source name picks the order-only endpoint; otherwise the
                // source-specific endpoint gets the same order id and flags.
                String source = config.getDocumentSourceName();
                return TextUtils.isEmpty(source)
                        ? api.getDocumentTypes(config.getOrderId(), isAadhaarVerified, isBillRequired)
                        : api.getDocumentTypesBySource(source, config.getOrderId(), isAadhaarVerified, isBillRequired);
            }

            @Override
            protected void handleSuccess(@NonNull L3PDocumentTypeResponse response) {
                callback.onCategoriesLoaded(response, isAadhaarVerified);
            }

            @Override
            protected void handleFailure(@NonNull APIException e) {
                // The override replaces the default toast, so the error is shown here before the
                // callback hears of the failure.
                showError(e);
                callback.onLoadFailed();
            }
        });
    }

    @Override
    public void onPressCancel() {
        // Only the order id is sent; the two other request fields are left null.
        final L3PQuoteFailRequest request = new L3PQuoteFailRequest(config.getOrderId(), null, null);
        showLoading(true);
        call(new Call<L3PKtBooleanResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3PKtBooleanResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                return api.cancelPickup(request);
            }

            @Override
            protected void handleSuccess(@NonNull L3PKtBooleanResponse response) {
                // On success the screen ends with CANCEL_ORDER. A failed cancel keeps the screen
                // open with the default error toast.
                finishWithStatus(Logistics3P.CANCEL_ORDER);
            }
        });
    }

    @Override
    public void uploadImage(String path, final UploadListener listener) {
        try {
            // Every upload uses the same service group, endpoint, key and THUMB quality, and only
            // the path varies. The base URLs, storage bucket, region and app version come from the
            // Config.
            UploadConfig.Builder builder = new UploadConfig.Builder();
            builder.setContext(this).setBaseUrl(config.getApiUrl()).setCasUrl(config.getAuthUrl())
                    .setAuthUrl(config.getApiUrl()).setAuthEndUrl(config.getAuthEndUrl())
                    .setServiceGroup("logistics-integration").setServiceEndUrl("/v1/image-upload")
                    .setKey("3pl_integration").setImagePath(path).setParams(new HashMap<>())
                    .setQuality(CompressionQuality.THUMB).setSmallIcon(R.drawable.chat).setThumbnail(true).setType(MediaType.IMAGE)
                    .setBucketName(config.getAwsBucketName()).setPollId(config.getAwsPollId()).setRegion(config.getAwsRegion())
                    .setAppVersion(config.getAppVersionName()).setCloudFrontPrefix(config.getCloudFrontUrlPrefix())
                    .setListener(new ImageUploadListener() {
                        @Override
                        public void completeUploading() {
                            // The uploader's three outcomes map one to one onto the
                            // UploadListener, and success passes the uploaded URL on as the image
                            // token.
                            listener.onComplete();
                        }

                        @Override
                        public void failedUploading(String imagePath, String error, HashMap<String, String> params) {
                            listener.onFailure(error);
                        }

                        @Override
                        public void uploadingSuccess(String imagePath, String url) {
                            listener.onSuccess(url);
                        }
                    });
            ImageUploader.getInstance().prepareAndUpload(builder.build());
        } catch (Exception e) {
            listener.onFailure(e.getMessage());
            listener.onComplete();
        }
    }

    @Override
    public void verify(final String transactionId, final DocumentViewHolder.VerificationCallback callback) {
        // No loading dialog is shown for this call, so onComplete below skips super and only tells
        // the callback.
        call(new Call<L3PDocumentVerificationResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3PDocumentVerificationResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                return api.getDocumentVerification(transactionId);
            }

            @Override
            protected void handleSuccess(@NonNull L3PDocumentVerificationResponse response) {
                // Only an isSuccess of 1 counts as verified; any other value passes the server's
                // message to onError.
                if (response.getIsSuccess() == 1) {
                    callback.onSuccess();
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            protected void handleFailure(@NonNull APIException e) {
                callback.onError(errorText(e));
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    @Override
    public void submitForVerification(String orderId, String transactionId, List<L3PDocumentInfo> documents,
                                      final DocumentViewHolder.VerificationCallback callback) {
        final L3PDocumentVerificationSubmitRequest request = new L3PDocumentVerificationSubmitRequest();
        // Each document becomes a key and image id pair, in the order given. An empty list still
        // sends a request, with no entries.
        List<L3PDocumentVerificationSubmitData> list = new ArrayList<>();
        for (L3PDocumentInfo document : documents) {
            list.add(new L3PDocumentVerificationSubmitData(document.getKey(), document.getImageId()));
        }
        request.setOrderId(orderId);
        request.setList(list);
        call(new Call<L3PDocumentVerificationSubmitResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3PDocumentVerificationSubmitResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                return api.submitDocumentVerification(request);
            }

            @Override
            protected void handleSuccess(@NonNull L3PDocumentVerificationSubmitResponse response) {
                if (response.isSuccess()) {
                    // The transaction id is handed over before onSuccess, so the callback already
                    // holds it when it handles success.
                    callback.onTransactionId(response.getTransactionId());
                    callback.onSuccess();
                } else {
                    callback.onError(response.getMessage());
                }
            }

            @Override
            protected void handleFailure(@NonNull APIException e) {
                callback.onError(errorText(e));
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    @Override
    public void submitUserImages(List<L3PSubmitDocument> documents, String orderId, final SubmitListener listener) {
        final L3PSaveDocumentRequest request = new L3PSaveDocumentRequest(documents, orderId);
        // onStart comes before the loading dialog and the call, so the listener hears it before
        // any result.
        listener.onStart();
        showLoading(true);
        call(new Call<L3PKtBooleanResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3PKtBooleanResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                String source = config.getDocumentSourceName();
                // Uses the same source choice as loadImageCategory: an empty name picks the
                // generic save endpoint.
                return TextUtils.isEmpty(source) ? api.saveDocumentImages(request) : api.saveDocumentImagesBySource(source, request);
            }

            @Override
            protected void handleSuccess(@NonNull L3PKtBooleanResponse response) {
                listener.onSuccess();
            }

            @Override
            public void onComplete() {
                // super hides the loading dialog before the listener hears onComplete. With no
                // failure override, a failed save shows the default toast.
                super.onComplete();
                listener.onComplete();
            }
        });
    }

    /**
     * The customer's part is done (quote accepted, ID and documents given): the device is handed
     * over next, starting with the instructions for the customer's device.
     */
    @Override
    public void onComplete(String orderId, CompletionCallback callback) {
        // No server call is made here: the callback is told of success first, then the pin
        // instruction screen is shown.
        callback.onSuccess();
        showScreen(L3pPinInstructionFragment.newInstance(), true);
    }

    @Override
    public void loadServerTime(final ServerTimeCallback callback) {
        // onStart is called before the request starts. No dialog is shown for this call, yet
        // super.onComplete below still hides one that another call left showing.
        callback.onStart();
        call(new Call<L3PServerTimeResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3PServerTimeResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                return api.getServerTime();
            }

            @Override
            protected void handleSuccess(@NonNull L3PServerTimeResponse response) {
                // The server's time, in seconds, is passed on unchanged.
                callback.onSuccess(response.getTime());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                callback.onComplete();
            }
        });
    }

    @Override
    public void submitTransactionId(final String orderId, final Boolean allowDeviceMismatch, final String transactionId,
                                    final L3PTransactionCallback callback) {
        call(new Call<L3PTransactionSubmitResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3PTransactionSubmitResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                // allowDeviceMismatch goes to the server as given, null included, together with
                // the Config's source name.
                return api.getCecTransaction(transactionId, orderId, allowDeviceMismatch, config.getSourceName());
            }

            @Override
            protected void handleSuccess(@NonNull L3PTransactionSubmitResponse response) {
                callback.onSuccess(response);
            }

            @Override
            protected void handleFailure(@NonNull APIException e) {
                // The raw exception goes to the callback, and no toast is shown here, unlike the
                // default.
                callback.onFailure(e);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }
        });
    }

    /**
     * A device that is not the quoted one (HTTP 409) may still be taken on the user's word; any other
     * refusal can only be retried or failed.
     */
    @Override
    public void handleTransactionSubmissionError(APIException e, String orderId, String transactionId) {
        // mismatch depends on the HTTP status alone. code prefers the error body's own code and
        // falls back to the HTTP status when there is no body, so a 409 with no parsed body gives
        // mismatch true and code 409.
        boolean mismatch = e.getCode() == 409;
        int code = e.getError() != null ? e.getError().getCode() : e.getCode();
        showScreen(L3PDeviceMismatchFragment.newInstance(orderId, transactionId, errorText(e), mismatch, true, code,
                getString(R.string.l3p_confirm)), false);
    }

    /**
     * The device is verified by its passkey. The condition questionnaire (calculator) is not part of
     * this SDK's screens, so the pick-up is completed with the quote the customer accepted.
     */
    @Override
    public void startCalculator(String orderId, String transactionId, L3PTransactionSubmitResponse response) {
        // Only the order id is sent to complete the quote.
        final L3PQuoteCompleteRequest request = new L3PQuoteCompleteRequest(orderId);
        showLoading(true);
        call(new Call<L3POtexCompleteResponse>() {
            @NonNull
            @Override
            public Deferred<Response<L3POtexCompleteResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                return api.completeOtexQuote(request);
            }

            @Override
            protected void handleSuccess(@NonNull L3POtexCompleteResponse response) {
                // A response without success keeps the screen open and shows the server's message;
                // a failed call shows the default toast instead.
                if (response.isSuccess()) {
                    finishWithStatus(Logistics3P.STATUS_COMPLETE);
                } else {
                    Toast.makeText(L3pActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void showPaymentMode(final L3PQuoteSummaryResponse quote, final PaymentModeCallback callback) {
        final L3PaymentModeConfirmDialog dialog = L3PaymentModeConfirmDialog.newInstance(quote);
        dialog.setListener(new L3PaymentModeConfirmDialog.PaymentModeListener() {
            @Override
            public void confirmPaymentMode(String paymentMode, L3PaymentModeConfirmDialog.ErrorCallback errorCallback) {
                // Built when the user confirms, so it carries the payment mode chosen in the
                // dialog and the cash price of the quote passed in.
                final L3PNegotiateRequest request = new L3PNegotiateRequest();
                request.setOrderId(config.getOrderId());
                request.setPaymentMode(paymentMode);
                request.setCashPrice(quote.getCashPrice());
                call(new Call<L3PKtBooleanResponse>() {
                    @NonNull
                    @Override
                    public Deferred<Response<L3PKtBooleanResponse>> getAPIAsync(@NonNull LogisticsServiceApi api) {
                        return api.negotiateOrder(request);
                    }

                    @Override
                    protected void handleSuccess(@NonNull L3PKtBooleanResponse response) {
                        // The dialog closes only on success or cancel. dismissAllowingStateLoss
                        // avoids an exception when the activity's state has already been saved.
                        dialog.dismissAllowingStateLoss();
                        callback.onSuccess();
                    }

                    @Override
                    protected void handleFailure(@NonNull APIException e) {
                        // On failure the dialog stays open and shows the error through
                        // errorCallback, and the caller hears it too; the default toast is
                        // replaced.
                        errorCallback.onError(errorText(e));
                        callback.onError(errorText(e));
                    }
                });
            }

            @Override
            public void cancel() {
                dialog.dismissAllowingStateLoss();
                callback.cancel();
            }
        });
        FragmentTransactions.showDialog(getSupportFragmentManager(), dialog);
    }

    /** The customer's device shows its transaction code: it is scanned or typed next. */
    @Override
    public void generatePin() {
        showScreen(L3PScanTransactionFragment.newInstance(config.getOrderId()), true);
    }

    @Override
    public void showTerms() {
        showScreen(L3PTNCFragment.newInstance(SIGNATURE_TERMS_TEMPLATE, config), true);
    }

    /** Uploads the signature and returns its image token to the screen that asked for it. */
    @Override
    public void submitSignature(Bitmap signature, final SignatureCallback callback) {
        // The millisecond timestamp gives each signature its own file in the cache directory.
        File file = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 does not change the output.
            signature.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            // A file that cannot be written ends here with onFailure and onComplete, before any
            // dialog is shown.
            callback.onFailure(e.getMessage());
            callback.onComplete();
            return;
        }
        showLoading(true);
        uploadImage(file.getAbsolutePath(), new UploadListener() {
            @Override
            public void onFailure(String message) {
                Toast.makeText(L3pActivity.this, message, Toast.LENGTH_SHORT).show();
                callback.onFailure(message);
            }

            @Override
            public void onSuccess(String imageToken) {
                callback.onSuccess(imageToken);
                // The token also leaves the activity as the imageToken extra with RESULT_OK. The
                // activity then finishes without going through finishWithStatus.
                setResult(RESULT_OK, new Intent().putExtra("imageToken", imageToken));
                finish();
            }

            @Override
            public void onComplete() {
                // Hides the dialog shown above after either outcome, since onComplete follows both
                // success and failure.
                showLoading(false);
                callback.onComplete();
            }
        });
    }

    @Override
    public void handleRetry(Fragment fragment) {
        // Detaching and then attaching in two immediate commits destroys and rebuilds the
        // fragment's view while keeping the fragment instance, so onCreateView runs again.
        getSupportFragmentManager().beginTransaction().detach(fragment).commitNowAllowingStateLoss();
        getSupportFragmentManager().beginTransaction().attach(fragment).commitNowAllowingStateLoss();
    }

    /** Results of what a screen started through this activity (the camera) go on to that screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the screen currently in the container gets the result; when no screen is shown, the
        // result is dropped.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.l3p_container);
        if (shown != null) {
            shown.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first undoes the screens on the back stack. With none left, it leaves the flow with
        // L3P_BACK_PRESS.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finishWithStatus(Logistics3P.L3P_BACK_PRESS);
        }
    }

    protected void showScreen(Fragment fragment, boolean addToBackStack) {
        if (addToBackStack) {
            FragmentTransactions.showFragment(getSupportFragmentManager(), fragment, R.id.l3p_container);
        } else {
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.l3p_container);
        }
    }

    private void finishWithStatus(String status) {
        // Only STATUS_COMPLETE gives RESULT_OK; cancel, failure and back all give RESULT_CANCELED.
        // The status goes in the extra either way.
        setResult(Logistics3P.STATUS_COMPLETE.equals(status) ? RESULT_OK : RESULT_CANCELED,
                new Intent().putExtra(Logistics3P.STATUS, status));
        finish();
    }

    private void showError(APIException e) {
        Toast.makeText(this, errorText(e), Toast.LENGTH_LONG).show();
    }

    private static String errorText(APIException e) {
        // Prefers the message of the parsed error body. With no body, or no message in it, it
        // falls back to the exception's own message.
        return e.getError() != null && e.getError().getMessage() != null ? e.getError().getMessage() : e.getMessage();
    }

    /** Runs a call of the logistics API through the SDK's (licensed) service. */
    private <T extends APIResponse> void call(Call<T> callback) {
        // A new service is built for each call from this activity and the current Config.
        new L3PModuleService<LogisticsServiceApi, T>(LogisticsServiceApi.class, this, config).execute(callback);
    }

    /**
     * A logistics call of this screen: the loading shown for it ends with it, and a failure is shown
     * as the server's message unless the caller handles it.
     */
    private abstract class Call<T extends APIResponse> extends L3PBaseApiCallback<LogisticsServiceApi, T> {

        Call() {
            super(L3pActivity.this);
        }

        @Override
        protected void handleFailure(@NonNull APIException e) {
            // Default failure handling is a toast with errorText. A subclass that overrides this
            // shows nothing unless it shows the error itself.
            showError(e);
        }

        @Override
        public void onComplete() {
            // Runs for every call, whether or not that call showed the dialog; a subclass that
            // skips super leaves the dialog as it is.
            showLoading(false);
        }
    }
}
