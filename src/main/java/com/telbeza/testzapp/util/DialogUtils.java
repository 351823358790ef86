/*
 * Builds AlertDialogs with one or two buttons and shows simple alerts whose OK button only
 * dismisses. It also keeps a single static ProgressDialog that each showDialogProgress call
 * replaces or removes.
 */
package com.telbeza.testzapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class DialogUtils {

    /**
     * Shared by every caller across activities; the single field means there is at most one
     * progress dialog, and it stays referenced until the next showDialogProgress call.
     */
    private static ProgressDialog progressDialog;

    public static AlertDialog getOneButtonDialog(Context context, String title, String message, String button,
                                                 DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener)
                .create();
    }

    public static AlertDialog getTwoButtonDialog(Context context, String title, String message,
                                                 String positiveButton, DialogInterface.OnClickListener positiveListener,
                                                 String negativeButton, DialogInterface.OnClickListener negativeListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveButton, positiveListener)
                .setNegativeButton(negativeButton, negativeListener)
                .create();
    }

    public static void showAlertDialog(Context context, String title, String message) {
        getOneButtonDialog(context, title, message, "OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Shows the shared progress dialog with the message, or dismisses it.
     */
    public static void showDialogProgress(Activity activity, String message, boolean show) {
        // Any dialog already showing is dismissed first, so two calls with show=true leave one
        // dialog rather than two stacked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        progressDialog = null;
        // A null or finishing activity gets no dialog, and the field stays null.
        if (show && activity != null && !activity.isFinishing()) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(message);
            // Not cancelable, so Back does not close it; only a later call with show=false removes
            // it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }
}
