/*
 * Downloads an HTML terms template by its id and shows it in a WebView, with a progress bar.
 * newInstance packs the template id and the SDK config into the arguments. onViewCreated unpacks
 * them, asks L3PDownLoadHtmlService for a base URL, builds a Retrofit client with a scalars
 * converter so the body arrives as a plain String, and enqueues the request. The callback either
 * loads the HTML into the WebView or shows a no-result toast, and hides the progress bar in both
 * cases.
 */
package com.dortavel.logistics3p.resources.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortavel.logistics3p.R;
import com.dortavel.logistics3p.api.base.Logistics3P;
import com.dortavel.logistics3p.api.service.L3PDownLoadHtmlService;
import com.dortavel.logistics3p.api.service.TemplateHtmlApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Fragment to show the terms and conditions template
 */
public class L3PTNCFragment extends BaseL3PFragment {

    /**
     * stores the progress bar shown while loading
     */
    private ProgressBar progressBar;

    /**
     * stores the webview to show terms and condition
     */
    private WebView webView;

    /**
     * stores the Logistics3P Config params
     */
    private Logistics3P.Config config;

    /**
     * @param template: the templateID
     * @param config:   the sdk config
     * @return: returns the instance of the Object
     */
    public static L3PTNCFragment newInstance(String template, Logistics3P.Config config) {
        L3PTNCFragment fragment = new L3PTNCFragment();

        Bundle bundle = new Bundle();
        bundle.putString("key_template", template);
        // The config goes in as a Parcelable, so it is kept in the arguments alongside the
        // template id when the fragment is recreated.
        bundle.putParcelable("key_config", config);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Nullable
    @Override
    public View createContentView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.l3p_fragment_tnc, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.help_web_view);
        progressBar = view.findViewById(R.id.progressBar4);
        try {
            // Without arguments, template and config stay null and are still passed on to the
            // service and to the request.
            String template = null;
            Bundle bundle = getArguments();
            if (bundle != null) {
                template = bundle.getString("key_template");
                config = bundle.getParcelable("key_config");
            }

            L3PDownLoadHtmlService downloadService = new L3PDownLoadHtmlService(TemplateHtmlApi.class, getActivity(), config);
            // The returned URL becomes the Retrofit base URL; Retrofit throws on a base URL it
            // cannot accept, and the catch below absorbs that.
            String url = downloadService.getNewUrl();

            // ScalarsConverterFactory lets the call be typed as Call<String>, delivering the raw
            // response body text.
            Retrofit retrofit = new Retrofit.Builder()
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .baseUrl(url)
                    .build();

            TemplateHtmlApi htmlService = retrofit.create(TemplateHtmlApi.class);
            Call<String> servicesResponseCall = htmlService.getDownloadHtml(template);
            // enqueue runs the request in the background and, on Android, delivers these callbacks
            // on the main thread, so the views can be touched directly.
            servicesResponseCall.enqueue(new Callback<String>() {
                @Override
                public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
                    // The toast needs a context, so it is shown only while an activity is
                    // attached; the progress bar is hidden either way.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.l3p_text_no_result_found), Toast.LENGTH_SHORT).show();
                    }
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
                    // Only successful HTTP statuses are rendered; any other status takes the same
                    // toast path as a network failure.
                    if (response.isSuccessful()) {
                        String html = response.body();
                        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                    } else if (getActivity() != null) {
                        Toast.makeText(getActivity(), getString(R.string.l3p_text_no_result_found), Toast.LENGTH_SHORT).show();
                    }
                    progressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception e) {
            // Any exception during setup is only logged, so no request is made and the progress
            // bar keeps whatever visibility the layout gave it.
            Log.e("Test", "" + e);
        }


        // These settings run after enqueue, but the response comes back through a later
        // main-thread callback, so they are in place before any HTML is loaded.
        webView.setWebViewClient(new TncWebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * basic implementation of {@link WebViewClient}
     */
    private class TncWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedHttpError(final WebView view, final WebResourceRequest request, final WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        /**
         * Loading the URL here and returning true keeps every link navigation inside this WebView.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
