/*
 * Runs a phone-number login across fragments that share one container: a splash fragment first,
 * then the mobile-number fragment, then the OTP fragment. sendOtp reads and keeps mobileNumber and
 * stores the returned OtpResponse, whose request id otpOnCall and authenticateWithOtp later reuse,
 * so an OTP must be requested before either of them can work. verifyOtp makes sure a push token
 * exists, fetching one from Firebase when it is null, then validateAndLogin checks its inputs and
 * starts the chain authenticateWithOtp, fetchUserLogin and onLoginSuccess, after which
 * onUserLoggedIn picks the next screen. Numbers that got an OTP are kept in a five-entry LRU cache
 * that is serialized to a file in the cache directory. An app update check also runs when the
 * activity is created.
 */
package com.solralio.partnersapp.login;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.collection.LruCache;
import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.activity.ChildActivity;
import com.solralio.partnersapp.app.activity.LandingActivity;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.api.request.MarketPlaceConfig;
import com.solralio.partnersapp.app.api.kotlin.service.AppUpdateService;
import com.solralio.partnersapp.app.api.kotlin.service.CasModuleServiceKt;
import com.solralio.partnersapp.app.api.kotlin.service.UserModuleWithoutLocationService;
import com.solralio.partnersapp.app.api.response.AppUpdateResponse;
import com.solralio.partnersapp.app.api.response.AuthResponse;
import com.solralio.partnersapp.app.api.response.OtpResponse;
import com.solralio.partnersapp.app.api.response.UserLoginResponse;
import com.solralio.partnersapp.app.fragment.LoginMobileNoFragment;
import com.solralio.partnersapp.app.fragment.LoginOtpFragment;
import com.solralio.partnersapp.app.fragment.SplashFragment;
import com.solralio.partnersapp.app.util.AppSettings;
import com.solralio.partnersapp.app.util.AppUtils;
import com.solralio.partnersapp.app.util.MarketPlaceConfigLoader;
import com.solralio.partnersapp.app.util.PermissionUtils;
import com.solralio.partnersapp.login.request.UserLoginRequest;
import com.solralio.partnersapp.resource.introduction.IntroductionActivity;

import apierror.ApiCallback;
import app.analytics.AnalyticsConstants;
import app.analytics.ProfileReporter;
import app.constants.Constants;
import app.prefs.AppConfig;
import app.remote.api.UserApi;
import message.LoadingOverlay;
import message.MessageType;
import session.DeviceInfo;
import ui.DialogActionListener;
import ui.DialogHelper;
import ui.FragmentTransactions;
import verification.OtpVerificationCallback;

import in.solralio.api.kotlin.exception.APIException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Map;

import kotlinx.coroutines.Deferred;

import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    /** The login step on screen; each step's fragment sets it when it shows. */
    public enum Screen {
        MOBILE_NUMBER_SCREEN, OTP_SCREEN
    }

    public Screen currentScreen;

    private ProgressDialog progressDialog;
    /**
     * Deal id from the launching intent's extras, 0 when absent. Any value above 0 sends
     * onUserLoggedIn to ChildActivity, and after a fresh login it makes fetchUserLogin only finish
     * this activity.
     */
    private int dealId;
    /**
     * Set by a successful sendOtp. otpOnCall and validateAndLogin refuse to go on while it or its
     * request id is missing, and otpOnCall replaces only that id.
     */
    private OtpResponse otpResponse;
    /**
     * Read from the mobile fragment in sendOtp before validation, so an invalid entry still
     * replaces the previous number. validateAndLogin therefore checks it again.
     */
    private String mobileNumber;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. It starts at 0, so
     * the first press never exits.
     */
    private long lastBackPressTime;
    private LoginMobileNoFragment mobileFragment;
    /**
     * Name of the file under getCacheDir() that holds the serialized recent-number map.
     */
    public final String cacheFileName = "RegisteredMobileNos";
    /**
     * Key and value are both the mobile number. The in-memory cache starts empty on each creation,
     * and only getRecentNumbers reads the file.
     */
    private LruCache<String, String> recentMobileCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginv2);

        // Runs asynchronously, so an update dialog can appear over the splash fragment.
        checkAppUpdate();

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_activity_login);
            actionBar.hide();
        }
        // The permission result is not acted on here, because onRequestPermissionsResult only
        // forwards to super.
        requestSmsPermissions();
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // getInt returns 0 when the key is missing, which leaves the deal flow off.
            dealId = bundle.getInt(Constants.IntentKey.DEAL_ID.getIntentKeys());
        }

        // The capacity is 5, which matches the trim logic in sendOtp.
        if(recentMobileCache == null) {
            recentMobileCache = new LruCache<String, String>(5);
        }
        // The splash fragment fills the login container first; the other screens later replace it
        // or are added on top of it.
        showIntroFragment();
    }

    /**
     * Sends the app version, OS version and device id. A response can flag both a major and a
     * minor update, and then two dialogs are shown, the major one first.
     */
    private void checkAppUpdate() {
        final DeviceInfo deviceInfo = new DeviceInfo();
        new CasModuleServiceKt<AppUpdateService, AppUpdateResponse>(
                AppUpdateService.class,
                this
        ).execute(new ApiCallback<AppUpdateService, AppUpdateResponse>() {
            @Override
            public Deferred<Response<AppUpdateResponse>> getAPIAsync(AppUpdateService appUpdateService) {
                return appUpdateService.checkUpdate(deviceInfo.getAppVersion(), deviceInfo.getOsVersion(), deviceInfo.getDeviceId());
            }

            @Override
            protected void onSuccess(AppUpdateResponse appUpdateResponse) {
                if(appUpdateResponse.isMajorUpdate()) {
                    showUpdateDialog(appUpdateResponse.getMajorUpdateMessage(), true);
                }
                if(appUpdateResponse.isMinorUpdate()) {
                    showUpdateDialog(appUpdateResponse.getMinorUpdateMessage(), false);
                }
            }

            @Override
            protected void onError(APIException apiException) {

            }

            @Override
            public void onComplete() {

            }

            @Override
            protected Activity getActivity() {
                return null;
            }
        });
    }

    private void showUpdateDialog(String message, final boolean isMajor) {
        // A null or empty server message falls back to the default text. Both boolean arguments
        // are the inverse of isMajor.
        DialogHelper.showCancelableConfirmDialog(this, getString(R.string.text_new_update), TextUtils.isEmpty(message) ? getString(R.string.text_update_default_msg) : message, "Update", isMajor ? false : true, getString(R.string.text_skip), new DialogActionListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                // Opens the store URL from resources through ACTION_VIEW. The skip action does
                // nothing in this class.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(getString(R.string.play_url)));
                startActivity(intent);
            }

            @Override
            public void onCancel(DialogInterface dialog) {

            }
        }, isMajor ? false : true);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    public void otpOnCall(View view) {

        // IVR delivery needs the request id from an earlier sendOtp. Without it, an error overlay
        // is shown and no request is sent.
        if(otpResponse == null || TextUtils.isEmpty(otpResponse.getRequestId())) {
            LoadingOverlay.make(LoginActivity.this,
                    MainApplication.getInstance().getString(R.string.error_transaction_id),
                    MessageType.ERROR).show();
            return;
        }
        showProgress();
        new UserModuleWithoutLocationService<UserApi, OtpResponse>(
                UserApi.class,
                this)
                .execute(new ApiCallback<UserApi, OtpResponse>() {
                    @Override
                    public Deferred<Response<OtpResponse>> getAPIAsync(UserApi loginService) {
                        // The channel is "ivr" here and "sms" in sendOtp. The other arguments
                        // match.
                        return loginService.sendOtp(mobileNumber, "ivr", "market-place", MainApplication.getInstance().getString(R.string.service_version));
                    }

                    @Override
                    protected void onSuccess(OtpResponse otpResponse) {
                        // The callback parameter hides the field, hence the qualified name. Only
                        // the request id is replaced, so a later authenticateWithOtp sends the id
                        // of the call-based request.
                        LoginActivity.this.otpResponse.setRequestId(otpResponse.getRequestId());
                        LoadingOverlay.make(LoginActivity.this,
                                getString(R.string.otp_on_call_requested),
                                MessageType.SUCCESS).show();
                    }

                    @Override
                    protected Activity getActivity() {
                        return LoginActivity.this;
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                    @Override
                    protected void onError(APIException apiException) {

                    }
                });
    }

    /**
     * Request for OtpResponse
     */
    public void sendOtp() {
        // Returns silently when showLoginScreen has not yet run, or after onDestroy has cleared
        // the fragment.
        if(mobileFragment == null) return;
        mobileNumber = mobileFragment.getMobileNumber();
        if(!AppUtils.isValidMobileNumber(mobileNumber)) {
            mobileFragment.showError(MainApplication.getInstance().getString(R.string.ENTER_VALID_MOBILE_NUMBER));
            return;
        }
        // Continue stays disabled while the request runs, and onComplete enables it again.
        mobileFragment.disableContinue();
        showProgress();
        new UserModuleWithoutLocationService<UserApi, OtpResponse>(
                UserApi.class,
                this)
                .execute(new ApiCallback<UserApi, OtpResponse>() {
                    @Override
                    public Deferred<Response<OtpResponse>> getAPIAsync(UserApi loginService) {
                        return loginService.sendOtp(mobileNumber, "sms", "market-place", MainApplication.getInstance().getString(R.string.service_version));
                    }

                    @Override
                    protected void onSuccess(OtpResponse otpResponse) {
                        // A response that arrives after onDestroy has cleared the fragment changes
                        // nothing.
                        if (mobileFragment != null) {

                            /**
                             * Enabling the OtpOnCall requested button
                             */
                            TextView otpOnCallButton = findViewById(R.id.btnOtpOnCall);
                            // The call button lives in a fragment layout and may not be in the
                            // view tree, hence the null check.
                            if (otpOnCallButton != null) {
                                otpOnCallButton.setEnabled(true);
                                otpOnCallButton.setTextColor(getResources().getColor(R.color.color_blue));
                            }
                            LoginActivity.this.otpResponse = otpResponse;
                            LoadingOverlay.make(LoginActivity.this,
                                    MainApplication.getInstance().getString(R.string.OTP_REQUEST_SUCCESS),
                                    MessageType.SUCCESS).show();
                            mobileFragment.showError("");
                            // The cache is trimmed by hand when full before adding a new number.
                            // For example, with A to E stored (A least recent), a new F trims to B
                            // to E and then adds F. A number already present is not touched again,
                            // so its recency and the file stay as they were.
                            if(!recentMobileCache.snapshot().containsKey(mobileNumber)) {
                                if (recentMobileCache.snapshot().size() == 5)
                                    recentMobileCache.trimToSize(4);
                                recentMobileCache.put(mobileNumber, mobileNumber);
                                saveRecentMobileNumbers();
                            }
                            // The OTP screen goes into the same container, with mobileNumber
                            // passed as an argument.
                            showOtpFragment();
                        }
                    }

                    @Override
                    protected Activity getActivity() {
                        return LoginActivity.this;
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                        if(mobileFragment != null) {
                            mobileFragment.enableContinue();
                            mobileFragment.showError("");
                        }
                    }

                    @Override
                    protected void onError(APIException apiException) {
                        // Only errors that carry a message are handled. A 409 also sends an
                        // analytics error event, and other codes show nothing from here.
                        if (apiException.getError() != null && apiException.getError().getMessage() != null) {
                            // On a 409 the server's message is shown for the mobile number
                            if (apiException.getError().getCode() == 409 && mobileFragment != null) {
                                mobileFragment.showError(apiException.getError().getMessage());
                                ProfileReporter.send(MainApplication.instance,
                                        AnalyticsConstants.EventType.EVENT_ERROR,
                                        AnalyticsConstants.AnalyticsScreen.SCREEN_LOGIN,
                                        AnalyticsConstants.AnalyticsCategory.NONE,
                                        apiException.getError().getMessage()
                                );
                            }
                        }
                    }
                });
    }

    /**
     * Perfroming login operation which include
     * 1. Retriving Instance Id from Firebase
     * 2. Verifying the Otp entered by user and user mobile number
     * @param otp
     */
    public void verifyOtp(final String otp, final OtpVerificationCallback loginResultListener) {
        // Four branches. A non-blank token goes straight to validation. Otherwise, with no
        // network, a toast ends the call. A null token is fetched from Firebase. Any other blank
        // but non-null token also goes to validation.
        showProgress();

        if (!AppUtils.isBlank(AppUtils
                .getGcmToken())) {
            hideProgress();
            validateAndLogin(otp,loginResultListener);

        } else if (!AppUtils.isNetworkConnected()) {
            hideProgress();
            Toast.makeText(LoginActivity.this,
                    R.string.INTERNET_NOT_CONNECTED,
                    Toast.LENGTH_SHORT)
                    .show();
        } else if( AppUtils.getGcmToken() == null){
          // A Task's complete listener also fires on failure, so on a failed fetch
          // onFirebaseTokenResult shows its error toast and onFirebaseTokenFailed also runs.
          FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
              @Override
              public void onComplete(Task<InstanceIdResult> task) {
                  onFirebaseTokenResult(otp, loginResultListener, task);
              }
          })
            .addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    onFirebaseTokenFailed(e);
                }
            })
          ;
        } else {
            validateAndLogin(otp,loginResultListener);
        }
    }

    private void onFirebaseTokenFailed(Exception e){
        hideProgress();
    }

    private void onFirebaseTokenResult(String otp, OtpVerificationCallback loginResultListener, Task<InstanceIdResult> task) {
        hideProgress();
        // A failed task shows the registration error toast and stops the login.
        if (!task.isSuccessful()) {
            Toast.makeText(LoginActivity.this,
                    R.string.GCM_REGISTRATION_ERROR,
                    Toast.LENGTH_SHORT)
                    .show();
            return;
        }

        //Get new Instance ID token
        InstanceIdResult instanceIdResult = task.getResult();
        if(instanceIdResult != null) {
            String mToken = instanceIdResult.getToken();
            // The fetched token is stored through AppUtils before validation goes on.
            AppUtils.setGcmToken(mToken);
            validateAndLogin(otp, loginResultListener);
        } else {
            Toast.makeText(LoginActivity.this,
                    R.string.GCM_REGISTRATION_ERROR,
                    Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private void validateAndLogin(String otp, OtpVerificationCallback loginResultListener) {
      // Checks run in order: a valid number, then a request id from sendOtp, then the OTP. For
      // example, "12345" fails the length check, while "123456" or any longer string passes,
      // because only a minimum of 6 is enforced.
      if(!AppUtils.isValidMobileNumber(mobileNumber)) {
          AppUtils.showMessageText(this,
                  MainApplication.getInstance().getString(R.string.ENTER_VALID_MOBILE_NUMBER),
                  MessageType.ERROR);
          return;
      }
      if(otpResponse == null || StringUtilsKt.isEmpty(otpResponse.getRequestId())) {
          AppUtils.showMessageText(this,
                  MainApplication.getInstance().getString(R.string.erroe_generate_new_otp),
                  MessageType.ERROR);
          return;
      }
      if(!StringUtilsKt.isEmpty(otp) && otp.length() >= 6) {
          authenticateWithOtp(otp, loginResultListener);
      } else {
          AppUtils.showMessageText(this,
                  MainApplication.getInstance().getString(R.string.ENTER_VALID_OTP),
                  MessageType.ERROR);
          return;
      }

    }

    /**
     * Authenticating OTP.
     * @param otp
     */
    private void authenticateWithOtp(final String otp, final OtpVerificationCallback loginResultListener) {
        // Sends the number, the OTP, the Android id and the stored request id. On success, the
        // auth response and access token are saved before the user profile is fetched.
        showProgress();

        new UserModuleWithoutLocationService<UserApi, AuthResponse>(
                UserApi.class,
                this
        ).execute(new ApiCallback<UserApi, AuthResponse>() {
            @Override
            public Deferred<Response<AuthResponse>> getAPIAsync(UserApi loginService) {
                return loginService.authenticateOtp(mobileNumber, otp, AppUtils.getAndroidId(), otpResponse.getRequestId(), "market-place", MainApplication.getInstance().getString(R.string.service_version));
            }

            @Override
            protected void onSuccess(AuthResponse authResponse) {
                AppUtils.saveAuthResponse(authResponse);
                AppUtils.setAuthToken(authResponse.getAccessToken());
                fetchUserLogin(loginResultListener, authResponse);
            }

            @Override
            protected void onError(APIException apiException) {

            }

            @Override
            protected Activity getActivity() {
                return LoginActivity.this;
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * Fetching user details after authenticate success
     * @param loginResultListener
     */
    private void fetchUserLogin(final OtpVerificationCallback loginResultListener, final AuthResponse authResponse) {
        // The login request carries only the access token from the authentication step.
        final UserLoginRequest request = new UserLoginRequest();
        request.setAccessToken(authResponse.getAccessToken());
        showProgress();
        new UserModuleWithoutLocationService<UserApi, UserLoginResponse>(
                UserApi.class,
                this
        ).execute(new ApiCallback<UserApi, UserLoginResponse>() {
            @Override
            public Deferred<Response<UserLoginResponse>> getAPIAsync(UserApi loginService) {
                return loginService.login(request);
            }

            @Override
            public void onComplete() {
                hideProgress();
            }


            @Override
            protected Activity getActivity() {
                return LoginActivity.this;
            }

            @Override
            protected void onSuccess(UserLoginResponse userLoginResponse) {
            // The account type is mapped through UserRole.searchById. A type that maps to NA is
            // rejected as invalid credentials, and the listener is notified.
            if (Constants.UserRole.searchById(userLoginResponse.getAccountType()).getAccountName().
                    equalsIgnoreCase(Constants.UserRole.NA.getAccountName())) {
                    AppUtils.showMessageText(LoginActivity.this,
                            getString(R.string.erroe_invalid_credential),
                            MessageType.ERROR);
                    if (loginResultListener != null)
                        loginResultListener.onError(MainApplication.instance.getString(R.string.erroe_invalid_credential));
                } else {
                    // onLoginSuccess can still reject the account type. Even then, navigation
                    // below still happens.
                    onLoginSuccess(userLoginResponse,loginResultListener,authResponse);
                //only go to next screen on successful login
                if(dealId>0)
                    finish();
                else
                onUserLoggedIn(true);
                }

            }

            @Override
            protected void onError(APIException e) {
                // Only logs; no message is shown and the listener is not called.
                Log.e("Error", "apiError");

            }
        });
    }

    /**
     * Saving the logged in user unless the account type is not allowed
     * @param userLoginResponse
     * @param loginResultListener
     * @param authResponse
     */
    private void onLoginSuccess(UserLoginResponse userLoginResponse,
                                OtpVerificationCallback loginResultListener, AuthResponse authResponse) {
        // A blank account type is refused before anything is saved, and the listener gets the same
        // message.
        if(AppUtils.isBlank(userLoginResponse.getAccountType())){
            LoadingOverlay.make(LoginActivity.this,
                    MainApplication.getInstance().getString(R.string.USER_NOT_ALLOWED_FOR_THIS_SESSION),
                    MessageType.ERROR).show();
            if(loginResultListener != null)
                loginResultListener.onError(MainApplication.getInstance().getString(R.string.USER_NOT_ALLOWED_FOR_THIS_SESSION));
            return; }

        // The session is saved with the number kept by sendOtp. Every DealStatus counter in
        // AppConfig is then reset to "0".
        AppUtils.saveLoginSession(userLoginResponse,mobileNumber, authResponse.getAccessToken());
        // Cleaning up the deal counters
        for(Constants.DealStatus key : Constants.DealStatus.values())
            AppConfig.getInstance().putString(key.getValue(),"0");
    }

    /**
     * Opens the screen after login: currentLogin tells a login just made from a session restored
     * at start.
     */
    public void onUserLoggedIn(boolean currentLogin) {
        Intent intent = new Intent();
        // The deal flow opens ChildActivity on the deal fragment in a new task, and currentLogin
        // is not passed on.
        if(dealId>0){
            intent.setClass(getBaseContext(), ChildActivity.class);
            intent.putExtra(Constants.IntentKey.DEAL_ID.getIntentKeys(),dealId);
            intent.putExtra(Constants.IntentKey.CHILD_FRAGMENT.getIntentKeys(),
                    Constants.ChildFragmentType.DEAL_FRAGMENT.getChildFragmentType() );
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }else {
            intent.setClass(getBaseContext(), LandingActivity.class);
            intent.putExtra(Constants.IntentKey.CURRENT_LOGIN.getIntentKeys(), currentLogin);
            // When the intro play time is 0, openIntroductionOr starts and finishes
            // asynchronously, so this method returns without starting anything itself.
            if (AppUtils.getIntroPlayTime() == 0) {
                openIntroductionOr(intent);
                return;
            }
        }
        startActivity(intent);
        finish();
    }

    /**
     * The introduction video not played yet opens in place of the landing screen when the
     * server's config gives it.
     */
    private void openIntroductionOr(final Intent landing) {
        // The config request is built from resource strings, with "android" as the platform.
        MarketPlaceConfig config = new MarketPlaceConfig(getString(R.string.lego_config_key), "",
                getString(R.string.client_version), "android", getString(R.string.service_version), false);
        new MarketPlaceConfigLoader(this, config).fetchConfig(new MarketPlaceConfigLoader.ConfigListener() {
            @Override
            public void onSuccess(LegoConfigResponse response, String reason) {
                AppSettings.saveLegoConfig(response);
                // A non-empty video id switches the target to IntroductionActivity while keeping
                // the landing extras, such as CURRENT_LOGIN.
                if (!TextUtils.isEmpty(response.getVideoId())) {
                    landing.setClass(getBaseContext(), IntroductionActivity.class);
                }
                startActivity(landing);
                finish();
            }

            @Override
            public void onError(APIException error) {
                // A failed config fetch still opens the landing screen, so login never stalls
                // here.
                startActivity(landing);
                finish();
            }

            @Override
            public void onComplete() {
            }
        });
    }
    /**
     * Shows the progress dialog while a server request runs
     */
    protected void showProgress() {
        // One dialog is reused for all requests, so calls don't nest: the first hideProgress
        // dismisses it even if another request is still running. The isFinishing check avoids
        // showing a window for an activity that is closing.
        if(!isFinishing()) {
            progressDialog = progressDialog != null ? progressDialog : ProgressDialog.show(this, "", "Please wait...");
            if(!progressDialog.isShowing()){
                progressDialog.show();
            }
        }
    }

    /**
     * Hides the progress dialog when a server request completes
     */
    protected void hideProgress() {
        // While the activity is finishing, the dialog is left as it is.
        if(!isFinishing()) {
            if(progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    /**
     * Show OtpFragment
     */
    protected void showOtpFragment() {
        final LoginOtpFragment otpFragment = new LoginOtpFragment();
        Bundle bundle = new Bundle();
        // The OTP fragment receives the number under the key "mobileno".
        bundle.putString("mobileno", mobileNumber);
        otpFragment.setArguments(bundle);
        FragmentTransactions.addFragmentToContainer(getSupportFragmentManager(), otpFragment, R.id.login_fragment_container);
    }

    /**
     * Show mobile number Fragment
     */
    public void showLoginScreen() {
        // A new fragment is created on each call, and sendOtp reads this reference. The
        // "recentmobileno" argument comes from AppConfig, and it is passed only when the cache
        // file can also be read.
        mobileFragment = new LoginMobileNoFragment();
        if(getRecentNumbers() != null && AppConfig.getInstance().getString("ps_recent_mobile_no") != null) {
            Bundle bundle = new Bundle();
            bundle.putString("recentmobileno", AppConfig.getInstance().getString("ps_recent_mobile_no"));
            mobileFragment.setArguments(bundle);
        }
        // Sends an analytics open event for the login screen on every call.
        ProfileReporter.send(MainApplication.instance,
                AnalyticsConstants.EventType.EVENT_OPEN,
                AnalyticsConstants.AnalyticsScreen.SCREEN_LOGIN,
                AnalyticsConstants.AnalyticsCategory.NONE,
                MainApplication.instance.getString(R.string.label_login_screen_viewd)
        );
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), mobileFragment, R.id.login_fragment_container);
    }

    /**
     * Show the splash
     */
    public void showIntroFragment() {
        final SplashFragment introFragment = new SplashFragment();
        // The splash fragment replaces whatever the container holds.
        FragmentTransactions.replaceFragment(getSupportFragmentManager(), introFragment, R.id.login_fragment_container);
    }

    /**
     * Request for Sms permissions
     */
    private void requestSmsPermissions() {
        // Nothing is requested when either SMS permission is already granted. Request code 16 is
        // not checked anywhere in this class.
        if(PermissionUtils.isPermissionGranted(this, Manifest.permission.RECEIVE_SMS) ||
                PermissionUtils.isPermissionGranted(this, Manifest.permission.READ_SMS)) {
            return;
        } else {
            PermissionUtils.requestPermissions(
                    this,
                    new String[] { Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS },
                    16
            );
        }
    }

    /**
     * Ignores back on the visible OtpFragment, otherwise asks for a second press within 4 seconds to exit
     */
    @Override
    public void onBackPressed() {
        // Back is ignored while the OTP fragment is visible. Otherwise two presses within 4000 ms
        // exit. For example, a press at 10000 shows the toast, a press at 13000 exits because
        // 14000 > 13000, and a press at 15000 would show the toast again.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.login_fragment_container);
        if(fragment instanceof LoginOtpFragment && fragment.isVisible()) {
            return;
        }
        if (lastBackPressTime + 4000 > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        }
        Toast.makeText(getBaseContext(), R.string.PRESS_ONCE_AGAIN_TO_EXIT, Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
    }

    /**
     * Method to load the recently registed mobile numbers.
     */
    public ArrayList<String> getRecentNumbers() {
        // Reads the serialized map and returns its values, each of which equals its key. A missing
        // or unreadable file, or any object that is not a Map, gives null.
        try {
            File cacheFile = new File(getCacheDir(), cacheFileName);

            FileInputStream fileInputStream = new FileInputStream(cacheFile);

            ObjectInputStream objectOutputStream = new ObjectInputStream(fileInputStream);
            Object obj = objectOutputStream.readObject();
            if(obj instanceof Map) {
                return new ArrayList<>(((Map) obj).values());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Method to save the recently registed mobile numbers.
     */
    private void saveRecentMobileNumbers() {
        // Writes a snapshot copy of the cache, ordered from least to most recently used, over the
        // whole file. An IOException is only printed.
        try {
            File cacheFile = new File(getCacheDir(), cacheFileName);

            FileOutputStream fileOutputStream = new FileOutputStream(cacheFile);

            ObjectOutputStream objectOutputStream =
                    new ObjectOutputStream(fileOutputStream);

            objectOutputStream.writeObject(recentMobileCache.snapshot());
            objectOutputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setupUI(View view) {
        // Every view except an EditText gets a touch listener that hides the keyboard. The
        // listener returns false, so the touch still reaches the view's normal handling, and it
        // replaces any touch listener the view already had.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    AppUtils.hideKeyboard(LoginActivity.this);
                    return false;
                }
            });
        }
        // Recurses into each child so the whole tree below the given root is covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the fragment makes sendOtp callbacks that arrive late skip their UI work.
        mobileFragment = null;
        System.gc();
    }
}
