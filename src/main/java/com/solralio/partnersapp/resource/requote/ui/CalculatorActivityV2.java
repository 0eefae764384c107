/*
 * Loads a product quote from the server and shows it, then lets the user review and submit a
 * requote. setupContentView reads the product detail and deal id from the launching intent and
 * fills a QuoteData from them. It then builds a Retrofit client and fetches the quote, sending the
 * app version, the language and an optional location. The raw response text is handed to a screen
 * opened through the feature-flag provider. When an edited quote comes back through
 * onActivityResult, it is re-stamped with the product fields and shown in DeviceReportFragment.
 * onNextClicked submits it and finishes with the result as JSON.
 */
package com.solralio.partnersapp.resource.requote.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.gson.GsonBuilder;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.app.api.kotlin.KtBaseAuthService;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.KtBaseApiRequest;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.GPSTracker;
import com.solralio.partnersapp.login.LoginActivity;
import com.solralio.partnersapp.resource.requote.model.QuoteData;
import com.solralio.partnersapp.resource.requote.request.CalculatorQuoteRequestData;
import com.solralio.partnersapp.resource.requote.response.CalculatorDetailResponse;
import com.solralio.partnersapp.resource.requote.response.QuoteResponse;
import com.solralio.partnersapp.resource.requote.ui.fragment.DeviceReportFragment;

import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.prefs.AppConfig;
import apierror.ApiCallback;
import in.dortavel.calculator.api.QuoteRequestData;
import in.dortavel.localization.core.LanguageSetting;
import in.solralio.api.kotlin.exception.APIException;

import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import services.QuoteService;
import results.ResultKeys;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import features.FeatureFlags;
import app.remote.api.QuoteApi;
import listeners.RequoteListener;
import message.MessageType;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ui.FragmentTransactions;

import kotlinx.coroutines.Deferred;

public class CalculatorActivityV2 extends BaseActivity implements RequoteListener {

    /**
     * Replaced each time an updated quote arrives; submitQuote sends whatever this holds, and
     * validateAndSubmit silently skips submission while it is null.
     */
    private QuoteData quoteData;
    private int dealId;
    /**
     * Raw text of the last successful quote fetch, or null when the body was empty; reused
     * unchanged when onRetry reopens the summary screen.
     */
    private String responseBody;
    /**
     * Kept after setup so onQuoteUpdated can copy the product, brand and deal fields onto every
     * new QuoteData.
     */
    private CalculatorDetailResponse detailResponse;

    /**
     * Clears stored preferences before opening login, so the login screen starts without the old
     * session data.
     */
    private void resetSession() {
        AppUtils.clearPreferences();
        openLoginScreen();
    }

    /**
     * Overwrites the identity fields of quoteData and leaves the rest untouched; the numeric
     * product id is stored as text (42 becomes "42"), and dealId must already be read from the
     * intent.
     */
    private void fillQuoteData(CalculatorDetailResponse calculatorDetailResponse) {
        quoteData.setProductLineId(calculatorDetailResponse.getProductLine());
        quoteData.setProductId(String.valueOf(calculatorDetailResponse.getProductId()));
        quoteData.setBrandId(calculatorDetailResponse.getBrandId());
        quoteData.setBrandName(calculatorDetailResponse.getBrandName());
        quoteData.setProductName(calculatorDetailResponse.getProductName());
        quoteData.setSqId(calculatorDetailResponse.getSqId());
        quoteData.setDealId(dealId);
        quoteData.setUserId(AppUtils.getUserId());
        quoteData.setDeviceId(AppUtils.getGcmToken());
    }

    private void openLoginScreen() {
        Intent intent = new Intent(MainApplication.instance, LoginActivity.class);
        // NEW_TASK is needed because the application context starts the activity; CLEAR_TASK drops
        // the existing back stack, so back cannot return to this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MainApplication.instance.startActivity(intent);
    }

    private void validateAndSubmit() {
        // The network check runs before the null check and before any progress dialog, so an
        // offline user only sees the error dialog.
        if (!AppUtils.isNetworkConnected()) {
            AppUtils.showDialogByText(this, getString(R.string.error_no_network_connection), MessageType.ERROR);
            return;
        }
        if (quoteData == null) {
            return;
        }
        submitQuote();
    }

    /**
     * Submit Quote
     * <p/>
     * submit the whole quote
     */
    private void submitQuote() {
        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_REQUOTE, AnalyticsConstants.AnalyticsScreen.SCREEN_REQUOTE_CALCULATOR, null, getString(R.string.label_requote_submit));
        // A new service is built for each submission, with this activity passed as its context.
        KtBaseAuthService quoteService = new UserModuleService<>(QuoteApi.class, this);


        showProgressDialog();
        // The progress dialog shown above is hidden in onComplete rather than in onSuccess or
        // onError.
        quoteService.execute(new ApiCallback<QuoteApi, QuoteResponse>() {

            @NotNull
            @Override
            public Deferred<Response<QuoteResponse>> getAPIAsync(QuoteApi apiProvider) {
                // The request body is built from the current quoteData when the call runs, so any
                // update applied before this point is included.
                return apiProvider.getQuoteSummary(CalculatorQuoteRequestData.fromQuote(quoteData));
            }

            @Override
            protected void onSuccess(@NotNull QuoteResponse quoteResponse) {
                Intent intent = new Intent();
                // The response is serialized back to JSON under "key_requote_detail", and
                // RESULT_OK with finish hands it to the caller.
                intent.putExtra("key_requote_detail", (new GsonBuilder()).create().toJson(quoteResponse));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            protected void onError(@NotNull APIException apiException) {

            }

            @Nullable
            @Override
            protected Activity getActivity() {
                return CalculatorActivityV2.this;
            }

            @Override
            public void onComplete() {
                hideProgressDialog();
            }
        });
    }

    /**
     * Show Quote Summary
     */
    private void showQuoteSummary() {
        ProfileReporter.send(MainApplication.instance, AnalyticsConstants.EventType.EVENT_OPEN, AnalyticsConstants.AnalyticsScreen.SCREEN_REQUOTE_CALCULATOR, null, getString(R.string.label_requote_screen_open));
        // The service number comes from the same intent extra that setupContentView uses for the
        // title.
        FeatureFlags.Companion.getProvider().openScreen(this, responseBody, getIntent().getStringExtra("key_service_no"));
    }

    /**
     * Fetch Quote data
     */
    private void fetchQuote(
            QuoteService quoteService,
            String versionName, String location) {

        // Uses the stored language setting, falling back to an English locale, and sends only the
        // language code such as "en".
        String language = LanguageSetting.getLanguageWithDefault(this, new Locale("en")).getLanguage();
        Call<ResponseBody> call = quoteService.getQuote(AppUtils.getAuthToken(), versionName, location, language, 0, dealId, MainApplication.instance.getResources().getString(R.string.requote_calc_source));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is hidden on every response, whatever its status code.
                hideProgressDialog();
                Log.d("RG_API", "" + response);
                if (response.isSuccessful()) {
                    ResponseBody responseBodyL = response.body();
                    try {
                        // Reset before reading, so an empty body yields null instead of the text
                        // of an earlier fetch; if reading the bytes throws, the summary screen is
                        // not opened.
                        responseBody = null;
                        if (responseBodyL != null) {
                            responseBody = new String(responseBodyL.bytes());
                        }
                        showQuoteSummary();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (response.code() == 421) {
                    ProfileReporter.sendWithDeviceInfo(MainApplication.instance, AnalyticsConstants.EventType.EVENT_SESSION_EXPIRED, AnalyticsConstants.AnalyticsScreen.SCREEN_CALCULATOR, null, getString(R.string.label_calculator), true);
                    resetSession();
                    finish();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, Throwable t) {
                // A transport failure only removes the dialog; nothing is shown and nothing is
                // retried.
                hideProgressDialog();
            }
        });
    }

    @Override
    protected void setupContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_calculator_v2);

        final Intent data = getIntent();
        ViewGroup container = findViewById(R.id.container);

        // The launching intent must carry a "product_detail_bundle" bundle holding
        // "product_detail", because setup reads both before anything else.
        Bundle bundle = data.getParcelableExtra("product_detail_bundle");
        detailResponse = bundle.getParcelable("product_detail");
        // Defaults to -1 when the caller passes no deal id; the value is copied into quoteData and
        // sent with the quote fetch.
        dealId = data.getIntExtra("dealId", -1);


        String serviceNo = data.getStringExtra("key_service_no");
        // A missing or empty service number gives the fixed title "Calculator"; otherwise the
        // number itself becomes the title.
        if (TextUtils.isEmpty(serviceNo)) {
            setTitle("Calculator");
        } else {
            setTitle(serviceNo);
        }
        // quoteData must exist before fillQuoteData runs, and initApi comes last because it starts
        // the network fetch that uses dealId.
        quoteData = new QuoteData();
        fillQuoteData(detailResponse);
        initApi();
    }

    public Interceptor createLoggingInterceptor() {
        // Each log line is routed to logHttpMessage; BODY level covers request and response
        // headers and bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(message -> logHttpMessage(message));
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }


    public void initApi() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        Interceptor loggingInterceptor = createLoggingInterceptor();
        if (loggingInterceptor != null) {
            builder.addInterceptor(loggingInterceptor);
        }

        // The base URL combines the stored auth response, the server name and the remotely
        // configured "ps_api_url", which falls back to the bundled apiUrl string.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(KtBaseApiRequest.getUrl(AppUtils.getAuthResponse(this), KtBaseApiRequest.getServerName(), AppConfig.getInstance().getStringOrDefault("ps_api_url", MainApplication.instance.getString(R.string.apiUrl))))
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build())
                .build();

        showProgressDialog();

        QuoteService quoteService = retrofit.create(QuoteService.class);
        // Stays null if the package lookup throws, and the fetch still runs with a null version.
        String versionName = null;
        try {
            PackageInfo pInfo = MainApplication.instance.getPackageManager().getPackageInfo(MainApplication.instance.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }


        String location = null;
        try {
            GPSTracker gpsTracker = new GPSTracker(MainApplication.instance);
            // Location is sent only when both coordinates are positive, for example
            // "12.97|77.59|1" for GPS on; otherwise it stays null.
            if (gpsTracker.canGetLocation() && gpsTracker.getLatitude() > 0 && gpsTracker.getLongitude() > 0) {
                StringBuilder sb = new StringBuilder();
                sb.append(String.valueOf(gpsTracker.getLatitude()));
                sb.append("|");
                sb.append(String.valueOf(gpsTracker.getLongitude()));
                sb.append("|");
                sb.append(gpsTracker.isGpsEnabled() ? 1 : 0);
                location = sb.toString();
            }
            // Tracking is stopped once the coordinates are read; any exception here leaves
            // location null and the fetch goes ahead.
            gpsTracker.stopUsingGPS();
        } catch (Exception exception) {

        }
        fetchQuote(quoteService, versionName, location);
    }


    /**
     * Only QuoteData instances are accepted; the detail fields are re-applied over the incoming
     * quote, and the container is replaced with a report fragment showing it.
     */
    public void onQuoteUpdated(QuoteRequestData quote) {
        if (quote instanceof QuoteData) {
            quoteData = (QuoteData) quote;
            fillQuoteData(detailResponse);
            Fragment fragment = DeviceReportFragment.newInstance((QuoteData) quote);
            FragmentTransactions.replaceFragment(getSupportFragmentManager(), fragment, R.id.container);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A matching request code with data parses the returned JSON, and a null or empty payload
        // leaves the screen as it is; any other request code, or missing data, finishes the
        // activity.
        if (requestCode == ResultKeys.KEYS.requestCode() && data != null) {
            String quoteDataString = data.getStringExtra(ResultKeys.KEYS.dataKey());
            if (quoteDataString == null || quoteDataString.isEmpty()) {
            } else {
                QuoteData newQuoteData = (new GsonBuilder()).create().fromJson(quoteDataString, QuoteData.class);
                onQuoteUpdated(newQuoteData);
            }
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button behaves like the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static void logHttpMessage(String message) {

    }


    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    public void onRetry() {
        // A retry reopens the summary screen with the stored response text instead of fetching
        // again.
        showQuoteSummary();
    }

    @Override
    public void onNextClicked() {
        // Continuing from the summary goes through the network and null checks before submitting.
        validateAndSubmit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
