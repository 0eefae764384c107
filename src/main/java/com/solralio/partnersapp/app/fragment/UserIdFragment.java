/*
 * Displays the partner record returned by UserApi.getUserIdCard. createContentView inflates the
 * data-binding layout and wires pull-to-refresh, initData starts the first load and hides the
 * action bar, and onRefresh reloads. loadUserId sends the request through UserModuleService and
 * shows progress until onComplete. On success it binds the response into the layout and loads the
 * profile and logo images, building each URL by prefixing the image path with the configured base
 * URL. binding is assigned only in createContentView, and both the success callback and onRefresh
 * dereference it, so they depend on the view having been created first.
 */
package com.solralio.partnersapp.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleService;
import com.solralio.partnersapp.app.api.request.PartnerIdRequest;
import com.solralio.partnersapp.app.api.response.UserIdResponse;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.databinding.FragmentIdCardBinding;

import apierror.ApiCallback;
import app.prefs.AppConfig;
import ui.ImageRequest;
import app.remote.api.UserApi;
import kotlinx.coroutines.Deferred;

import in.solralio.api.kotlin.exception.APIException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Response;

public class UserIdFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Null until createContentView inflates the layout.
     */
    private FragmentIdCardBinding binding;

    /**
     * Progress is shown before the call and hidden in onComplete, which runs after success or
     * error.
     */
    private void loadUserId() {
        PartnerIdRequest rq = new PartnerIdRequest();

        showProgress();
        new UserModuleService<UserApi, UserIdResponse>(UserApi.class, getActivity())
                .execute(new ApiCallback<UserApi, UserIdResponse>() {

                    @NotNull
                    @Override
                    public Deferred<Response<UserIdResponse>> getAPIAsync(UserApi api) {
                        return api.getUserIdCard();
                    }

                    @Override
                    protected void onError(@NotNull APIException e) {

                    }

                    @Override
                    protected void onSuccess(@NotNull UserIdResponse userIdResult) {
                        // The main layout becomes visible only after a successful response, so on
                        // error it keeps whatever visibility the layout gives it.
                        binding.mainLayout.setVisibility(View.VISIBLE);
                        binding.setPartner(userIdResult);
                        // The base URL and the relative path are joined by plain concatenation, so
                        // base "B/" and path "p.jpg" give "B/p.jpg". Any separator must already be
                        // in one of the two strings.
                        String img_base_url = AppConfig.getInstance().getString("ps_image_base_url");

                        if (!AppUtils.isBlank(userIdResult.getImageUrl()) && !AppUtils.isBlank(img_base_url)) {
                            String url = img_base_url + userIdResult.getImageUrl();

                            // A throw while starting the image request is caught here, so the logo
                            // load below still runs.
                            try {
                                ImageRequest
                                        .fromUrl(url)
                                        .placeholder(R.drawable.profile_pic)
                                        .into(binding.imageProfile);
                            } catch (Exception e) {

                            }
                        }

                        // This uses the same rule as the profile image: both the logo path and the
                        // base URL must be non-blank, and it shows the same placeholder drawable.
                        if (!AppUtils.isBlank(userIdResult.getLogoUrl()) && !AppUtils.isBlank(img_base_url)) {
                            String url = img_base_url + userIdResult.getLogoUrl();
                            try {
                                ImageRequest
                                        .fromUrl(url)
                                        .placeholder(R.drawable.profile_pic)
                                        .into(binding.imageLogo);
                            } catch (Exception e) {

                            }
                        }
                    }

                    // Hands the service the fragment's current host, which is null once the
                    // fragment is detached.
                    @Nullable
                    @Override
                    protected Activity getActivity() {
                        return UserIdFragment.this.getActivity();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });

    }

    /**
     * The action bar is hidden only while the fragment is added, because getActivity is cast to
     * AppCompatActivity. That cast requires the host to be an AppCompatActivity.
     */
    @Override
    protected void initData(Bundle saveInstanceState) {
        loadUserId();
        if (isAdded()) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.hide();
            }
        }

    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        // Passing false for attachToRoot means the returned root is attached by the framework
        // rather than by the inflater.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_id_card, container, false);
        binding.swipeAgentContainer.setOnRefreshListener(this);
        return binding.getRoot();
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once, and showProgress signals the reload instead.
        binding.swipeAgentContainer.setRefreshing(false);
        loadUserId();
    }

    @Override
    public int getTitleResId() {
        return R.string.drawer_item_profile;
    }


    @Override
    public void onStart() {
        super.onStart();
    }
}
