/*
 * Static helpers shared across the app. They cover session values kept in AppConfig, the stored
 * auth response, currency-symbol setup, date and time formatting, input checks, keyboard hiding,
 * connectivity and intent checks, and image capture, picking and downscaling. Session values come
 * in through saveLoginSession, setAuthToken and setGcmToken, are read back by the getters, and are
 * reset by clearPreferences. The currency map is filled once in the static block and used by
 * applyCurrencyFromConfig through getCurrencySymbol. Picked or captured images go through
 * compressImageUri or compressImagePath and end up as a downscaled JPEG in the cache folder.
 */
package com.solralio.partnersapp.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.solralio.partnersapp.MainApplication;
import com.solralio.partnersapp.R;
import com.solralio.partnersapp.app.api.kotlin.StringUtilsKt;
import com.solralio.partnersapp.app.api.kotlin.response.LegoConfigResponse;
import com.solralio.partnersapp.app.api.response.AuthResponse;
import com.solralio.partnersapp.app.api.response.UserLoginResponse;

import app.prefs.AppConfig;
import app.constants.Constants;
import message.LoadingOverlay;
import message.MessageType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Implementing Constants is what lets DealStatus be named here without the Constants prefix that
 * DealCounterManager uses.
 */
public class AppUtils implements Constants {

    /**
     * Ordered by currency code, with one locale per currency; getCurrencySymbol reads it to decide
     * how a symbol is written.
     */
    public static SortedMap<Currency, Locale> currencyLocaleMap;

    // Maps each available currency to a locale that uses it, for symbol lookup
    static {
        // Comparing by currency code gives the TreeMap an order, since Currency is not Comparable;
        // without this comparator the first put would throw ClassCastException.
        currencyLocaleMap = new TreeMap<Currency, Locale>(new Comparator<Currency>() {
            public int compare(Currency c1, Currency c2) {
                return c1.getCurrencyCode().compareTo(c2.getCurrencyCode());
            }
        });
        // A locale without a country, or one whose currency lookup or put fails, is skipped by the
        // empty catch; when several locales share a currency, the last one listed overwrites the
        // earlier ones.
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                Currency currency = Currency.getInstance(locale);
                currencyLocaleMap.put(currency, locale);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Sets CurrencySymbols.symbol only when the config carries a currency locale and its require
     * flag is exactly 1; otherwise the symbol stays as it was.
     */
    public static void applyCurrencyFromConfig(LegoConfigResponse legoConfigResponse) {
        if (legoConfigResponse != null &&
                legoConfigResponse.getCountryCurrencyConfigResponse() != null &&
                legoConfigResponse.getCountryCurrencyConfigResponse().getCurrencyLocal() != null &&
                (legoConfigResponse.getCountryCurrencyConfigResponse().isCurrencyLocaleRequire() == 1)) {
            try {
                String[] localStrArray = legoConfigResponse.getCountryCurrencyConfigResponse().
                        getCurrencyLocal().split("_");
                // Set Currency Logic
                String country = localStrArray[0];
                // The first part is passed to Locale as its language argument and the second as
                // its country, so "en_IN" yields locale en-IN and currency INR; a string without
                // '_' fails here with an index error.
                String language = (localStrArray[1]);
                // The symbol is written as the locale the static map pairs with this currency
                // would write it, not as the device locale would.
                CurrencySymbols.symbol =
                        getCurrencySymbol(Currency.getInstance(new Locale(country, language)).getCurrencyCode());
            } catch (Exception e) {
                // Every failure in the block, whether a bad split, an unknown country or a lookup
                // error, is only logged, and the previous symbol remains.
                Log.e(StringUtilsKt.TAG, "setCurrencyFromConfig: Invalid Country or " +
                        "language code ", e);
            }
        }
    }

    /**
     * Starts turn-by-turn driving navigation in the Maps app, by coordinates when either one is
     * non-null and non-zero, else by the encoded place name.
     */
    public static void openMapNavigation(String locationName, @Nullable Double latitude,
                                         @Nullable Double longitude, @NonNull Context context) {
        Uri gmmIntentUri = null;
        // Example: latitude 12.9 and longitude 77.6 give
        // "google.navigation:?z=5&mode=d&q=12.9,77.6", while both null or both 0 fall back to the
        // name.
        if (latitude != null && latitude != 0 || longitude != null && longitude != 0)
            gmmIntentUri = Uri.parse("google.navigation:?z=5&mode=d&q=" + latitude + "," + longitude);
        else
            gmmIntentUri = Uri.parse("google.navigation:q=" + Uri.encode(locationName) + "&mode=d&z=0");
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        mapIntent.setPackage("com.google.android.apps.maps");
        // Checking resolveActivity first avoids ActivityNotFoundException when the Maps app is
        // missing, and in that case the call quietly does nothing.
        if (mapIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(mapIntent);
        }
    }

    /**
     * Every showMessage variant below ends in this method or in showDialogByText, which both
     * dismiss before they show.
     */
    public static void showDialogById(Activity activity, int resId, MessageType type) {
        LoadingOverlay.dismissCurrent();
        LoadingOverlay.createFromResource(activity, resId, type).show();
    }

    public static void showDialogByText(Activity activity, String message, MessageType type) {
        LoadingOverlay.dismissCurrent();
        LoadingOverlay.createFromText(activity, message, type).show();
    }

    /**
     * Reads the JSON that saveAuthResponse stores. A missing or empty value gives null, and
     * malformed JSON makes Gson throw JsonSyntaxException.
     */
    public static AuthResponse getAuthResponse(Context context) {
        String preferenceName = context.getPackageName();
        String preferenceKey = "__AUTH__";
        SharedPreferences preferences = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        String value = preferences.getString(preferenceKey, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }

        return new Gson().fromJson(value, AuthResponse.class);
    }

    /**
     * Resets the session keys that saveLoginSession writes and the deal counters that
     * DealCounterManager writes to null, false, 0 or "0"; ps_recent_mobile_no and
     * ps_intro_play_time are left untouched.
     */
    public static void clearPreferences() {

        AppConfig.getInstance().putBoolean("ps_is_logged_in", false);
        AppConfig.getInstance().putString("ps_phone", null);
        AppConfig.getInstance().putString("ps_auth_token", null);
        AppConfig.getInstance().putString("ps_gcm_token", null);
        AppConfig.getInstance().putString("ps_image_base_url", null);
        AppConfig.getInstance().putDateTime("ps_nav_draw_counter", null);
        AppConfig.getInstance().putInt("ps_user_id", 0);
        AppConfig.getInstance().putString("ps_account_type", null);
        AppConfig.getInstance().putFloat("ps_rating", 0);
        // Each status counter goes back to "0", the same reset DealCounterManager does before it
        // saves fresh counts.
        for (DealStatus status : DealStatus.values()) {
            AppConfig.getInstance().putString(status.getValue(), "0");
        }
        AppConfig.getInstance().putInt("ps_business_type", 0);
        AppConfig.getInstance().putString("ps_aws_bucket_access_key", null);
        AppConfig.getInstance().putString("ps_aws_bucket_secret_key", null);
    }

    /**
     * 24-hour form, e.g. a quarter past two in the afternoon gives "14:15".
     */
    public static String formatHourMinute(DateTime dateTime) {
        DateTimeFormatter hourMinuteFormatter = DateTimeFormat.forPattern("HH:mm");
        return hourMinuteFormatter.print(dateTime);
    }

    /**
     * The code must be a valid ISO 4217 code or Currency.getInstance throws.
     */
    private static String getCurrencySymbol(final String currencyCode) {
        final Currency currency = Currency.getInstance(currencyCode);
        return currency.getSymbol(currencyLocaleMap.get(currency));
    }

    /**
     * The device's ANDROID_ID, or null if reading it throws.
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        String uniqueId = null;
        try {
            uniqueId = Settings.Secure.getString(MainApplication.instance.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return uniqueId;
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    public static void hideKeyboard(Activity activity) {
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null) {
                inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                        0);

            }
        }
    }

    /**
     * Null context or view makes this a no-op; it serves callers that hold a view rather than an
     * activity.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }

        InputMethodManager inputManager = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    0);
        }
    }

    /**
     * False when the connectivity service is missing, when there is no active network, or when
     * that network is not yet connected.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager)
                MainApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = null;
        if (cm != null) {
            activeNetwork = cm.getActiveNetworkInfo();
        }
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * True only for one to four characters that are all digits: "0427" passes, while "" and
     * "12345" fail and "12a" fails at 'a'. A null code throws NullPointerException, and
     * Character.isDigit also accepts non-ASCII digits.
     */
    public static boolean isShortNumeric(String code) {
        if (code.isEmpty()) return false;
        if (code.length() > 4) return false;
        for (char c : code.toCharArray()) {
            if (!Character.isDigit(c)) return false;
        }
        return true;
    }

    /**
     * Writes every field of a fresh login at once; clearPreferences undoes all of them except
     * ps_recent_mobile_no, which keeps the last phone used.
     */
    public static void saveLoginSession(UserLoginResponse response, String phone, String authToken) {
        AppConfig.getInstance().putString("ps_account_type", response.getAccountType());
        AppConfig.getInstance().putFloat("ps_rating", response.getUserRating());
        AppConfig.getInstance().putBoolean("ps_is_logged_in", true);
        AppConfig.getInstance().putString("ps_phone", phone);
        AppConfig.getInstance().putString("ps_image_base_url", response.getImgBaseUrl());
        AppConfig.getInstance().putString("ps_auth_token", authToken);
        AppConfig.getInstance().putInt("ps_user_id", response.getId());
        AppConfig.getInstance().putString("ps_recent_mobile_no", phone);
        AppConfig.getInstance().putString("ps_aws_bucket_access_key", response.getAccessKey());
        AppConfig.getInstance().putString("ps_aws_bucket_secret_key", response.getSecretKey());
        AppConfig.getInstance().putInt("ps_business_type",response.getBusinessType());
    }

    /**
     * Stored where getAuthResponse reads it and the services take their auth from: "__AUTH__" in
     * the package-named preferences file.
     */
    public static void saveAuthResponse(AuthResponse authResponse) {
        Gson gson = new GsonBuilder().create();
        // commit writes synchronously, so a getAuthResponse right after sees the new value; a null
        // authResponse is stored as the text "null", which reads back as null.
        MainApplication.instance.getSharedPreferences(MainApplication.instance.getPackageName(), Context.MODE_PRIVATE)
                .edit().putString("__AUTH__", gson.toJson(authResponse)).commit();
    }

    /**
     * Null when no login has stored an account type.
     */
    public static String getAccountType() {
        return AppConfig.getInstance().getStringOrDefault("ps_account_type", null);
    }

    public static String getAuthToken() {
        return AppConfig.getInstance().getString("ps_auth_token");
    }

    /**
     * month runs from 1 for January to 12 for December, as Joda expects, and the time is midnight
     * in the default zone; out-of-range values make Joda throw.
     */
    public static String formatDate(int year, int month, int day) {
        return formatDateString(new DateTime(year, month, day, 0, 0));
    }

    /**
     * Two-digit day, short month name in the default locale, a comma, then the four-digit year.
     */
    public static String formatDateString(DateTime dateTime) {
        return dateTime.toString("dd MMM, yyyy");
    }

    /**
     * Converts a 24-hour hour to 12-hour form: 0 becomes 12 AM, 12 stays 12 PM, 15 becomes 03 PM
     * and 9 stays 09 AM, so (15, 7) gives "03:07" followed by the PM string.
     */
    private static String formatTime(int hour, int minute) {
        // Hour 0 is shown as 12 AM
        boolean isMidnight = hour == 0;
        // isMidnight is taken before the shift, because afterwards midnight and noon both read 12
        // and only the flag tells them apart.
        if (hour == 0) {
            hour += 12;
        }

        return String.format("%02d:%02d %s", (hour > 12) ? hour - 12 : hour,
                minute,
                (hour >= 12 && !isMidnight) ? MainApplication.instance.getString(R.string.PM) : MainApplication.instance.getString(R.string.AM),
                Locale.getDefault());
    }

    /**
     * Passes the hour and minute in the DateTime's own zone to formatTime.
     */
    public static String formatTimeOfDay(DateTime dateTime) {
        int hour = dateTime.getHourOfDay();
        int minute = dateTime.getMinuteOfHour();

        return formatTime(hour, minute);
    }

    public static String getGcmToken() {
        return AppConfig.getInstance().getString("ps_gcm_token");
    }

    /**
     * 0 when no intro play time has been saved yet.
     */
    public static Long getIntroPlayTime() {
        return AppConfig.getInstance().getLongOrDefault("ps_intro_play_time", 0L);
    }

    public static int getUserId() {
        return AppConfig.getInstance().getInt("ps_user_id");
    }

    public static String getPhone() {
        return AppConfig.getInstance().getStringOrDefault("ps_phone", null);
    }

    /**
     * 0 when no rating has been stored.
     */
    public static float getRating() {
        return AppConfig.getInstance().getFloatOrDefault("ps_rating", 0);
    }

    /**
     * True for null, empty or whitespace-only text, so "  " is blank while " a " is not.
     */
    public static boolean isBlank(String text) {
        return text == null || !(text.trim().length() > 0);
    }

    public static void setAuthToken(String authToken) {
        AppConfig.getInstance().putString("ps_auth_token", authToken);
    }

    /**
     * Stores the current time in epoch milliseconds, the value getIntroPlayTime reads back.
     */
    public static void saveIntroPlayTime() {
        AppConfig.getInstance().putLong("ps_intro_play_time", System.currentTimeMillis());
    }

    public static void setGcmToken(String token) {
        AppConfig.getInstance().putString("ps_gcm_token", token);
    }

    /**
     * This method and the three variants below are aliases: a resource id goes to showDialogById
     * and text goes to showDialogByText.
     */
    public static void showMessageText(Activity activity, String message, MessageType type) {
        showDialogByText(activity, message, type);
    }

    public static void showMessageRes(Activity activity, int resId, MessageType type) {
        showDialogById(activity, resId, type);
    }

    public static void showMessage(Activity activity, int resId, MessageType type) {
        showDialogById(activity, resId, type);
    }

    public static void showMessage(Activity activity, String message, MessageType type) {
        showDialogByText(activity, message, type);
    }

    /** A message from a dialog's view: it goes over the dialog's activity like the others. */
    public static void showMessage(Activity activity, String message, MessageType type, ViewGroup parent) {
        showDialogByText(activity, message, type);
    }

    /**
     * A ten-digit mobile number starting with 6 to 9, e.g. 9876543210.
     */
    public static boolean isValidMobileNumber(String number) {
        // Whitespace around the number is trimmed before matching, so " 9876543210 " passes while
        // "09876543210" fails.
        return number != null && number.trim().matches("[6-9][0-9]{9}");
    }

    public static boolean isValidPhoneNumber(String number) {
        return isValidMobileNumber(number);
    }

    /**
     * Six digits, e.g. 123456.
     */
    public static boolean isValidOtp(String otp) {
        // Trimmed like mobile numbers, so " 123456 " passes while "12345" and "1234567" fail.
        return otp != null && otp.trim().matches("[0-9]{6}");
    }

    public static boolean isValidEmail(String email) {
        return StringUtilsKt.isValidEmail(email);
    }

    public static boolean isAlphanumeric(String text) {
        // ASCII letters and digits only, at least one of them; the text is not trimmed, so a space
        // anywhere fails.
        return text != null && text.matches("[A-Za-z0-9]+");
    }

    public static boolean isNetworkUnavailable() {
        return !isNetworkConnected();
    }

    /**
     * intent must not be null; true when some installed activity can handle it.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /**
     * Touching any view of the tree but a text field hides the keyboard.
     */
    public static void setupHideKeyboardOnTouch(View view, final Activity activity) {
        // EditTexts are skipped so that touching them does not hide the keyboard.
        if (!(view instanceof EditText)) {
            // setOnTouchListener replaces any touch listener the view already had; returning false
            // leaves the touch unconsumed, so clicks and scrolling still reach the view.
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(activity);
                return false;
            });
        }
        // Recurses through every child, so views added after this call get no listener.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupHideKeyboardOnTouch(((ViewGroup) view).getChildAt(i), activity);
            }
        }
    }

    /**
     * Starts the camera app to take a photo into a file of the app's pictures folder named
     * fileName; the result comes back to the activity under requestCode. Returns the file as a
     * "file:" address, or null when there is no camera app or no file.
     */
    @Nullable
    public static String captureImage(Activity activity, String fileName, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (activity == null || !isIntentResolvable(activity, intent)) {
            return null;
        }
        // External app storage can be unavailable, and the file then goes to the internal files
        // folder.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // The folder must be covered by the provider registered as the package name plus
        // ".fileprovider", or getUriForFile throws IllegalArgumentException.
        File file = new File(dir != null ? dir : activity.getFilesDir(), fileName);
        // The camera app is handed a content address of the app's file provider: a "file:"
        // address may not leave the app.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity,
                activity.getPackageName() + ".fileprovider", file));
        // The write grant lets the camera app store the photo at that content address.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The photo exists only once the activity receives the result for requestCode, not when
        // this method returns.
        activity.startActivityForResult(intent, requestCode);
        // The "file:" address is for the app's own later reading of the same file.
        return Uri.fromFile(file).toString();
    }

    /**
     * Writes the image at path, scaled to at most 1024 pixels on its longer side, as a JPEG in the
     * cache folder and returns that file's path; the original path when it can't be read.
     */
    public static String compressImagePath(String path) {
        if (path == null) {
            return null;
        }
        // A bounds-only decode reads the size without loading pixels; an unreadable file leaves
        // the size at -1 and the loop below never runs.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // The sample doubles until the longer side fits. For 4000 × 3000 the loop sees 4000, then
        // 2000, then 1000 and stops at sample 4, about 1000 × 750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1024) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The name is "compressed_" plus the source's file name, so compressing the same path
        // twice overwrites the earlier result.
        File out = new File(MainApplication.getAppContext().getCacheDir(), "compressed_" + new File(path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // Quality 80; every decoded format, PNG included, comes out as JPEG with no
            // transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            // A failed write still leaves the caller a usable path: the original one.
            return path;
        }
        return out.getAbsolutePath();
    }

    /** The bitmap as JPEG bytes, for an upload. */
    public static byte[] bitmapToJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 90, above compressImagePath's 80; the bitmap itself is not changed.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    /**
     * Copies the picked image (a content address) to the cache folder and compresses it there;
     * returns the compressed file's path, or null when the image can't be read.
     */
    public static String compressImageUri(Uri uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        // A timestamped name keeps successive picks apart, and the copy stays in the cache folder
        // beside its compressed version.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        // try-with-resources closes both streams on every path, the early return included.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(copy)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            return null;
        }
        // If the copy can't be decoded, compressImagePath returns the copy's own path rather than
        // null.
        return compressImagePath(copy.getAbsolutePath());
    }

    /** Opens the gallery to pick an image; the result comes back to the activity under requestCode. */
    public static void pickImageFromGallery(Activity activity, int requestCode) {
        // Nothing opens, and no result ever arrives, when the activity is null or no app handles
        // ACTION_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (activity != null && isIntentResolvable(activity, intent)) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Decodes the image at path, sampled down to about the given size (a size of 0 keeps the
     * image's own); null when the file can't be decoded.
     */
    public static Bitmap decodeScaledBitmap(Context context, String path, float width, float height) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // A width or height of 0 or less skips sampling, and the image decodes at full size.
        if (width > 0 && height > 0) {
            // The sample doubles only while the halved result still covers the target on both
            // sides. For 4000 × 3000 and a 500 × 500 target it goes 1, 2, 4 and stops because
            // 3000/8 = 375 < 500, giving 1000 × 750, never smaller than asked.
            while (bounds.outWidth / (sample * 2) >= width && bounds.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
