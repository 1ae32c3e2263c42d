/*
 * Static helpers used across screens, with two pieces of shared state: the showLogs switch, and
 * the single ProgressDialog that showProgressBar and hideProgressBar share, so at most one
 * progress dialog is tracked at a time. Most helpers use the Context or Activity they are given to
 * reach system services, resources or the theme, and read them afresh on every call.
 */
package com.miretia.utils;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.InputFilter;
import android.util.TypedValue;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.miretia.animation.Techniques;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Static helpers shared by the screens: strings, dates, device facts, keyboard, dialogs, files.
 */
public class Utils {

    /**
     * Guards every debug Log call in the app; logs carry no secrets, so they stay on.
     */
    public static boolean showLogs = true;

    /**
     * Accepts digits only: any other typed character drops the whole insertion.
     */
    public static final InputFilter numericFilter = (source, start, end, dest, dstart, dend) -> {
        // Returning "" replaces the inserted range with nothing, so pasting "12a" inserts nothing
        // at all rather than "12". Returning null keeps the input as typed.
        for (int i = start; i < end; i++) {
            if (!Character.isDigit(source.charAt(i))) return "";
        }
        return null;
    };

    /**
     * Static, so it keeps a reference to the last shown dialog, and through it its activity, until
     * hideProgressBar clears it.
     */
    private static ProgressDialog progressDialog;

    /**
     * null and the text "null" (as the server or String.valueOf may give) become "".
     */
    public static String CheckStringNull(String value) {
        // equalsIgnoreCase also turns "NULL" or "Null" into "". Any other text, including blanks,
        // is returned unchanged.
        return value == null || value.equalsIgnoreCase("null") ? "" : value;
    }

    public static void animateInflatedLayout(Techniques technique, View view) {
        if (view == null) return;
        // A view that has not been laid out yet has width 0, so the screen width is used to start
        // the slide fully off screen.
        float width = view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
        ObjectAnimator animator;
        switch (technique) {
            case SlideInLeft:
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, -width, 0f);
                break;
            case SlideInRight:
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, width, 0f);
                break;
            default:
                // Every technique other than the two slides gets this horizontal shake in pixels,
                // easing from 25 down to 0.
                animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, 25, -25, 25, -25, 15, -15, 6, -6, 0);
                break;
        }
        // Only Techniques.Shake runs for 700 ms. Other techniques that fall through to the shake
        // run it in 300 ms.
        animator.setDuration(technique == Techniques.Shake ? 700 : 300);
        animator.start();
    }

    /**
     * True when the active connection is Wi-Fi.
     */
    public static boolean checkWifiEnable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Returns false for a connected mobile or other non-Wi-Fi network, for no active network,
        // or when there is no connectivity service.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * "hh:mm:ss", "mm:ss" or "ss" (fractions such as "00:00:05.000" ignored) to whole seconds;
     * text that is not a time gives 0.
     */
    public static int convertSeconds(String time) {
        if (time == null) return 0;
        int seconds = 0;
        try {
            // Each part shifts the running total by 60. So "1:02:05" gives (1*60+2)*60+5 = 3725,
            // and "90" gives 90.
            for (String part : time.trim().split(":")) {
                String whole = part.trim();
                // Only the digits before a dot count, so "05.999" gives 5; it is not rounded up to
                // 6.
                int dot = whole.indexOf('.');
                seconds = seconds * 60 + Integer.parseInt(dot >= 0 ? whole.substring(0, dot) : whole);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds;
    }

    /**
     * Date filters sent to the server use MM/dd/yyyy.
     */
    public static String dateToday() {
        return daysBefore(0);
    }

    public static String date7DaysBefore() {
        return daysBefore(7);
    }

    public static String date30DaysBefore() {
        return daysBefore(30);
    }

    private static String daysBefore(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls over month and year boundaries in the device's zone, so 7 days before
        // the 3rd lands in the previous month.
        calendar.add(Calendar.DATE, -days);
        return new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(calendar.getTime());
    }

    /**
     * Deletes the local copy of downloadPath (a download URL) for the video, course and user: the
     * file under the name Globals.downloadfileName builds, and the bare file name used by older
     * downloads. An empty path does nothing.
     */
    public static void deleteLocalFile(String videoId, String courseId, String userId, Activity activity, String downloadPath) {
        if (CheckStringNull(downloadPath).isEmpty()) return;
        // The file name is the text after the last '/', so "a/b/lec.mp3" gives "lec.mp3".
        String[] segments = downloadPath.split("/");
        String fileName = segments[segments.length - 1];
        Globals globals = Globals.getInstance(activity);
        File named = new File(globals.videoDirPath, globals.downloadfileName(fileName, videoId, courseId, userId));
        File bare = new File(globals.videoDirPath, fileName);
        // delete() just returns false for a missing file, so trying both names is fine when only
        // one of them exists.
        named.delete();
        bare.delete();
    }

    /**
     * The theme's action bar height in pixels, or WRAP_CONTENT when the theme has none.
     */
    public static int getActionBarHeight(Context context) {
        TypedValue tv = new TypedValue();
        // resolveRefs=true follows theme references down to the dimension.
        // complexToDimensionPixelSize then converts it for this screen's density.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            return TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        // WRAP_CONTENT (-2) works directly as a layout height but not as a pixel count.
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }

    public static String getCurrentVersion(Context context) {
        try {
            // Returns "" when the package info cannot be read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceManufactureName() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Screen size class: "small", "normal", "large" or "xlarge".
     */
    public static String getDeviceType(Context context) {
        // The mask keeps only the size bits of screenLayout, so an undefined size also falls
        // through to "normal".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            default:
                return "normal";
        }
    }

    /**
     * OS release sent in the "version" header.
     */
    public static String getDeviceVersion(Context context) {
        return Build.VERSION.RELEASE;
    }

    public static void showProgressBar(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        // Dismisses any dialog still showing first, so a second show never leaves an earlier
        // dialog on screen with no reference to it.
        hideProgressBar(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void hideProgressBar(Activity activity) {
        // Dismisses whichever dialog is tracked, whatever activity showed it, and clears the
        // reference so the next show starts fresh.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        progressDialog = null;
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view's window token still lets the keyboard be hidden.
        if (focus == null) focus = activity.getWindow().getDecorView();
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    public static void openSoftKeyBoard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request, and with no focused view nothing is shown.
        if (focus != null && imm != null) imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isAudioFile(String path) {
        if (path == null) return false;
        // Text after '?' is dropped and case is ignored, so "LEC.MP3?token=1" counts as audio. The
        // check goes by file extension only.
        String name = path.split("\\?")[0].toLowerCase(Locale.US);
        return name.endsWith(".mp3") || name.endsWith(".m4a") || name.endsWith(".aac")
                || name.endsWith(".wav") || name.endsWith(".ogg") || name.endsWith(".flac");
    }

    public static boolean isTabletDevice(Context context) {
        // Compares size classes numerically: LARGE and XLARGE count as tablets; SMALL, NORMAL and
        // undefined do not.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Milliseconds to whole seconds.
     */
    public static long milisecond(long millis) {
        // Integer division truncates, so 1999 gives 1.
        return millis / 1000;
    }

    /**
     * Milliseconds to "HH:mm:ss", e.g. 3725000 gives "01:02:05".
     */
    public static String milisecondToHoursFormat(long millis) {
        long seconds = millis / 1000;
        // Hours do not wrap at 24, so 90000000 ms gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment, String tag, boolean addToBackStack, @IdRes int containerId) {
        // replace removes the fragments in containerId before adding this one. With
        // addToBackStack, Back undoes the replace, and the entry is named by tag.
        FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
        if (addToBackStack) transaction.addToBackStack(tag);
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but the change can be
        // lost if the activity state is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Touching anything but an EditText inside view hides the keyboard.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void setupTouchUI(View view, final Activity activity) {
        if (!(view instanceof EditText)) {
            // Returning false leaves the touch to the view's own handling, so buttons still get
            // their clicks.
            view.setOnTouchListener((v, event) -> {
                hideSoftKeyboard(activity);
                return false;
            });
        }
        // The recursion covers the hierarchy as it exists now; views added later get no listener.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) setupTouchUI(group.getChildAt(i), activity);
        }
    }

    public static void showToast(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Makes toolbar the activity's action bar (title text is the layout's own), with the up arrow
     * when showBack; the activity handles android.R.id.home.
     */
    public static void toolBarBackButton(Toolbar toolbar, Activity activity, boolean showBack) {
        // The cast throws ClassCastException for an activity that is not an AppCompatActivity.
        AppCompatActivity appCompatActivity = (AppCompatActivity) activity;
        appCompatActivity.setSupportActionBar(toolbar);
        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(showBack);
        }
    }

    public static boolean validEmailID(String email) {
        // Patterns.EMAIL_ADDRESS checks form only, and the whole string has to match, so leading
        // or trailing spaces fail.
        return email != null && !email.isEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
