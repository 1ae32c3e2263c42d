package com.miretia;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;


/** The dialogs the app shows last: an alert's message and buttons, a sheet's views (P6's tests). */
final class LatestDialog {
    private LatestDialog() {
    }


    static Dialog get() {
        return ShadowDialog.getLatestDialog();
    }

    /** The alert on screen shown last (a player dialog may open over it). */
    static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    static String message() {
        AlertDialog alert = alert();
        TextView message = alert == null ? null : alert.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    static void press(int which) {
        alert().getButton(which).performClick();
        AppHarness.waitFor("dialog button", () -> true);
    }

    static void pressOk() {
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a view of the dialog (a sheet) shown last. */
    static void click(int id) {
        get().findViewById(id).performClick();
    }
}
