/*
 * Shows a payment gateway page in a WebView, loading the address from the InitPaymentResponse
 * extra, and returns a transaction id to the caller. setupContentView records the gateway's origin
 * before the first load. The JavaScript bridge accepts a callback only while its own WebView is on
 * that origin, then sets RESULT_OK with the id and finishes. The page clients toggle a shared
 * progress bar and keep link loads inside the view. Popup requests get a child WebView configured
 * the same way, with its own bridge. Back presses and the home menu item both open a confirmation
 * dialog before leaving.
 */
package com.solralio.partnersapp.resource.payment.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.BaseActivity;
import com.solralio.partnersapp.resource.payment.response.InitPaymentResponse;

import ui.DialogActionListener;
import ui.DialogHelper;

public class PaymentGatewayActivity extends BaseActivity {
    private ProgressBar progressBar;
    /**
     * Set once in setupContentView. Every bridge compares its page's current origin against this
     * value, including bridges in popup views.
     */
    private String gatewayOrigin;

    @Override
    protected void setupContentView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_payment_gatway);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // The caller must supply this extra, because its gateway address is both loaded and used
        // to fix the accepted origin.
        InitPaymentResponse data = getIntent().getParcelableExtra("key_gateway_data");

        WebView gatewayWebView = findViewById(R.id.wv_payment_gateway);
        progressBar = findViewById(R.id.progressBar3);

        WebSettings settings = gatewayWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportMultipleWindows(true);
        // Multiple windows are enabled so that window requests reach
        // PaymentChromeClient.onCreateWindow, while scripts may not open windows automatically.
        settings.setJavaScriptCanOpenWindowsAutomatically(false);

        gatewayWebView.setWebViewClient(new PaymentPageClient());
        gatewayWebView.setWebChromeClient(new PaymentChromeClient());

        // Page scripts call the bridge under the name JSInterface.
        gatewayWebView.addJavascriptInterface(new JavascriptBridge(this, gatewayWebView), "JSInterface");

        // Taken before loadUrl so the check is ready for the earliest callback. Path, query and
        // fragment are dropped, so other pages of the same scheme, host and port still match.
        gatewayOrigin = origin(data.getGatewayUrl());
        gatewayWebView.loadUrl(data.getGatewayUrl());
    }


    /** The scheme, host and port of an address: a page of another site has another origin. */
    private static String origin(String url) {
        Uri uri = Uri.parse(url);
        // The encoded authority keeps the port, so the same host on a different port counts as a
        // different origin.
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    public class JavascriptBridge {
        Context hostContext;
        /**
         * This view's current address, not anything the script passes in, decides whether a
         * callback is honoured.
         */
        private final WebView page;

        JavascriptBridge(Context context, WebView page) {
            this.hostContext = context;
            this.page = page;
        }

        // Invoked by the gateway page; returns the transaction id to the caller. A page of another
        // site, reached by a redirect or a link, is not heard; the page's address is read on the
        // main thread.
        @JavascriptInterface
        public void androidCallback(String tId) {
            // JavascriptInterface methods run on a WebView background thread, but reading the
            // view's URL and finishing the activity belong on the main thread.
            runOnUiThread(() -> {
                // A null address, meaning nothing has loaded yet, is ignored as well.
                if (page.getUrl() == null || !origin(page.getUrl()).equals(gatewayOrigin)) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("key_transaction_id", tId);

                // The caller reads the id under key_transaction_id.
                setResult(RESULT_OK, intent);
                finish();
            });
        }
    }

    private class PaymentPageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The same progress bar serves the main view and any popup views, so whichever page
            // started or finished last sets its visibility.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The link or redirect loads in this same view, and returning true tells WebView that
            // the load is handled here.
            view.loadUrl(url);
            return true;
        }
    }


    private class PaymentChromeClient extends WebChromeClient {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(PaymentGatewayActivity.this);
            newWebView.setBackgroundColor(Color.WHITE);

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            newWebView.setLayoutParams(layoutParams);
            // Reusing this chrome client means nested popups are also given views.
            newWebView.setWebChromeClient(this);

            WebSettings settings = newWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setSupportMultipleWindows(true);
            settings.setJavaScriptCanOpenWindowsAutomatically(false);

            newWebView.setWebViewClient(new PaymentPageClient());
            // This bridge is bound to the new view, so its origin check reads the popup's own
            // address.
            newWebView.addJavascriptInterface(new JavascriptBridge(PaymentGatewayActivity.this, newWebView), "JSInterface");

            // The popup is added as a full-size child of the view that requested it.
            view.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            // Sending the message delivers the new view to WebView, which loads the requested
            // window into it. Returning true confirms that a window was created.
            resultMsg.sendToTarget();

            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            confirmCancel();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void confirmCancel() {
        DialogHelper.showOptionsDialog(this, "Cancel", "Progress will lost. Are you sure?", true, new DialogActionListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }

            @Override
            public void onConfirm(DialogInterface dialog) {
                // Calls the base class's back handling directly, skipping this class's override,
                // which would otherwise reopen the dialog.
                PaymentGatewayActivity.super.onBackPressed();
            }
        });
    }

    @Override
    protected boolean hasNavigationDrawer() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Every back press asks for confirmation before leaving.
        confirmCancel();
    }
}
