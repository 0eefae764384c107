/*
 * Shows an unlock check page in a WebView after fetching its URLs from a service, with a help
 * button and a menu item that lead to a help page. loadUnlockInfo runs while the view is created,
 * and its success callback keeps the response in helpInfo. Both the help button and the
 * action_unlock menu item depend on helpInfo, so the button ignores taps before it arrives. The
 * help button works in two steps: the first tap loads the help URL in place and turns helpMode on,
 * and later taps open an email dialog. Pull-to-refresh reloads the page and is allowed only while
 * the WebView is scrolled to the top.
 */
package com.solralio.partnersapp.app.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.UnlockInfoRequest;
import com.solralio.partnersapp.app.api.response.UnlockInfoResponse;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

import apierror.ApiCallback;
import ui.FragmentTransactions;
import app.remote.api.UnlockInfoApi;
import kotlinx.coroutines.Deferred;

public class UnlockCheckFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ViewTreeObserver.OnScrollChangedListener, View.OnClickListener {
    private WebView webView;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Null until the first successful fetch; nothing here clears it.
     */
    private UnlockInfoResponse helpInfo;
    private Button helpButton;
    /**
     * False until the first help tap. Once it is true, the help button opens the email dialog
     * instead of loading a page.
     */
    private boolean helpMode;


    private void loadUnlockInfo() {
        new UnlockInfoRequest();
        // Shown before the request and hidden again in onComplete.
        this.showProgress();

        new UserModuleService<UnlockInfoApi, UnlockInfoResponse>(UnlockInfoApi.class, getActivity()).execute(new ApiCallback<UnlockInfoApi, UnlockInfoResponse>() {
            @Override
            @NotNull
            public Deferred<Response<UnlockInfoResponse>> getAPIAsync(UnlockInfoApi api) {
                return api.getUnlockAppUrls();
            }

            @Override
            protected void onSuccess(@NotNull UnlockInfoResponse result) {
                helpInfo = result;
                // Loading the check page shows the page progress bar, which onPageFinished hides.
                webView.loadUrl(result.getCheckUrl());
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            protected void onError(@NotNull APIException ex) {

            }

            @Override
            @Nullable
            protected Activity getHostActivity() {
                // May return null once the fragment is detached, which the annotation allows.
                return UnlockCheckFragment.this.getActivity();
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Guarded by isAdded so getActivity is set. The cast assumes the host activity is an
        // AppCompatActivity.
        if (isAdded()) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle("Unlock");
            }
        }
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_unlock_check, container, false);
        webView = rootView.findViewById(R.id.webview);
        helpButton = rootView.findViewById(R.id.need_help);
        helpButton.setOnClickListener(this);
        // Lets onScrollChanged switch pull-to-refresh on and off as the page scrolls.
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

            // Returning true stops the WebView from loading the URL itself. http and https links
            // load inside the WebView, and any other scheme is not loaded by it. The progress bar
            // is shown in either case.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                progressBar.setVisibility(View.VISIBLE);

                boolean loadInAppWebView = false;

                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    loadInAppWebView = true;
                }

                return loadInAppWebView;
            }
        });

        progressBar = rootView.findViewById(R.id.progressBar);
        swipeRefreshLayout = rootView.findViewById(R.id.swipeDealContainer);

        progressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setOnRefreshListener(this);
        // Called only after webView and progressBar are assigned, because the success callback
        // uses both.
        loadUnlockInfo();

        return rootView;
    }

    public boolean handleBack() {
        // Returns false after stepping back in the page history, and true only when the WebView
        // has no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
            return false;
        }

        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.need_help) {
            if (helpMode) {
                showEmailDialog();
            } else if (helpInfo != null) {
                String url = helpInfo.getHelpUrl();

                if (url.contains("www.")) {
                    url = url.replace("www.", "");
                }

                webView.loadUrl(url);
                progressBar.setVisibility(View.VISIBLE);
                helpButton.setText("Send Email");
                helpMode = true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_unlock, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = false;

        switch (item.getItemId()) {
            case R.id.action_unlock:
                // When helpInfo is null there is no break, so control falls into default and the
                // superclass handles the item.
                if (helpInfo != null) {
                    Fragment fragment = new UnlockHelpFragment();
                    Bundle arg = new Bundle();
                    // "url" is the key UnlockHelpFragment reads its page from.
                    arg.putString("url", helpInfo.getHelpUrl());
                    fragment.setArguments(arg);
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransactions.addFragmentToContainer(fragmentManager, fragment, R.id.landing_container);
                    consumed = true;
                    break;
                }
            default: {
                consumed = super.onOptionsItemSelected(item);
            }
        }

        return consumed;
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
        // The swipe spinner is cleared straight after the reload starts instead of waiting for the
        // page to finish.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onScrollChanged() {
        // Refresh is enabled only at scroll position 0, so pulling down on a scrolled page scrolls
        // the WebView instead of refreshing it.
        if (webView.getScrollY() == 0) {
            swipeRefreshLayout.setEnabled(true);
        } else {
            swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.title_unlock_check;
    }

    private void showEmailDialog() {
        AlertDialog.Builder emailDialog = new AlertDialog.Builder(getActivity());
        emailDialog.setTitle("Send Email");
        emailDialog.setMessage("Enter Email");
        final EditText emailInput = new EditText(getActivity());

        // Sets the keyboard and input handling for an email address.
        emailInput.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        emailDialog.setView(emailInput);
        emailDialog.setIcon(R.drawable.solralio_icon);

        emailDialog.setPositiveButton("Send",
                (dialog, which) -> {
                    String email = emailInput.getText().toString();

                    // A RuntimeException thrown by either check is also reported as an invalid
                    // address.
                    try {
                        if (StringUtilsKt.isEmpty(email)) {
                            emailInput.setError("Email required");
                            return;
                        } else {
                            // An invalid address sets the error and does not reach submitEmail
                            // below.
                            if (!StringUtilsKt.isValidEmail(email)) {
                                emailInput.setError("Invalid Email");
                                return;
                            }
                        }
                    } catch (RuntimeException ex) {
                        emailInput.setError("Invalid Email");
                        return;
                    }

                    // Reached only when the text is non-empty and passes isValidEmail.
                    submitEmail(email, dialog);
                });

        emailDialog.setNegativeButton("Cancel",
                (dialog, which) -> dialog.cancel());
        emailDialog.show();
    }

    private void submitEmail(String email, DialogInterface dialog) {
    }
}
