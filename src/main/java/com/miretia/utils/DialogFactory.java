package com.miretia.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.miretia.R;

/**
 * Builds and shows the app's alert dialogs. The int after the title is an icon resource id; 0 shows
 * no icon. An empty title shows none.
 */
public class DialogFactory {

    private static DialogFactory instance;

    /**
     * Last dialog shown by dialogInternetConnection / dialogNoInternetConnection, so a screen can
     * close it when the connection returns.
     */
    public Dialog downloadDialog;
    public Dialog noInternetDialog;

    public static synchronized DialogFactory getInstance() {
        if (instance == null) instance = new DialogFactory();
        return instance;
    }

    private AlertDialog.Builder builder(Context context, String title, int icon, String message, boolean cancelable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable);
        if (!Utils.CheckStringNull(title).isEmpty()) builder.setTitle(title);
        if (icon != 0) builder.setIcon(icon);
        return builder;
    }

    private static boolean canShow(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    public void showAlertDialog(Context context, String title, int icon, String message, String positiveText, boolean cancelable) {
        if (!canShow(context)) return;
        builder(context, title, icon, message, cancelable)
                .setPositiveButton(positiveText, (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * A null or empty negativeText shows no second button; the negative button only closes.
     */
    public void showAlertDialog(Context context, String title, int icon, String message, String positiveText,
                                DialogInterface.OnClickListener positiveListener, String negativeText, boolean cancelable) {
        if (!canShow(context)) return;
        AlertDialog.Builder builder = builder(context, title, icon, message, cancelable)
                .setPositiveButton(positiveText, positiveListener);
        if (!Utils.CheckStringNull(negativeText).isEmpty())
            builder.setNegativeButton(negativeText, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * OK closes the dialog and finishes the activity.
     */
    public void showAlertDialogFinish(final Activity activity, String title, int icon, String message, String positiveText, boolean cancelable) {
        if (!canShow(activity)) return;
        builder(activity, title, icon, message, cancelable)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                }).show();
    }

    /**
     * Shown when a screen has nothing to show and no connection.
     */
    public void dialogInternetConnection(Activity activity) {
        if (!canShow(activity)) return;
        if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
        downloadDialog = builder(activity, "", 0, activity.getString(R.string.internet_not_available), true)
                .setPositiveButton(activity.getString(R.string.str_ok), (dialog, which) -> dialog.dismiss()).show();
    }

    /**
     * Shown when the connection drops while content is on screen.
     */
    public void dialogNoInternetConnection(Activity activity) {
        if (!canShow(activity)) return;
        if (noInternetDialog != null && noInternetDialog.isShowing()) noInternetDialog.dismiss();
        noInternetDialog = builder(activity, "", 0, activity.getString(R.string.internet_not_available), true)
                .setPositiveButton(activity.getString(R.string.str_ok), (dialog, which) -> dialog.dismiss()).show();
    }
}
