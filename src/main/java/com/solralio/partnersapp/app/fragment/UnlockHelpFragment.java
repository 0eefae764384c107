/*
 * Shows one page in a WebView, loading the URL given under the "url" argument, which is how
 * UnlockCheckFragment's help menu item opens it. The WebView set-up matches that fragment's:
 * JavaScript is on, http and https links load in place, other schemes are not loaded by the
 * WebView, and the progress bar hides when a page finishes. Pull-to-refresh reloads the current
 * page and is enabled only while the page is scrolled to the top.
 */
package com.solralio.partnersapp.app.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;

public class UnlockHelpFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ViewTreeObserver.OnScrollChangedListener {
    private WebView webView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (isAdded()) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle("Help");
            }
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout as UnlockCheckFragment, so the view ids below match.
        rootView = inflater.inflate(R.layout.fragment_unlock_check, container, false);
        webView = rootView.findViewById(R.id.webview);
        webView.getViewTreeObserver().addOnScrollChangedListener(this);

        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                Log.e("unlock", "Finished loading URL: " + url);
                progressBar.setVisibility(View.GONE);
            }

            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for a non-http(s) scheme keeps the WebView from loading it. http
                // and https load in place.
                progressBar.setVisibility(View.VISIBLE);

                boolean loadInAppWebView = false;

                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    loadInAppWebView = true;
                }

                return loadInAppWebView;
            }
        });

        // Assigned before loadUrl below, so onPageFinished can find it when the first page
        // completes.
        progressBar = rootView.findViewById(R.id.progressBar);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeDealContainer);

        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Requires an arguments bundle. getArguments returns null if none was set, and the next
        // call would then throw.
        Bundle args = getArguments();
        String url = args.getString("url");

        webView.loadUrl(url);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onRefresh() {
        webView.reload();
        // Clears the swipe spinner immediately after starting the reload.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollChanged() {
        // Allows refresh only at scroll position 0, so a downward pull on a scrolled page scrolls
        // the WebView instead.
        if (webView.getScrollY() == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_unlock_help;
    }
}
