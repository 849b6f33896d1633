/*
 * Stand-in for the Material alert dialog builder: params holds the parameters, create() builds the
 * dialog.
 */
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public final class MaterialAlertDialogBuilder {

    public final AlertController.AlertParams params;

    public MaterialAlertDialogBuilder(Context context) {
        params = new AlertController.AlertParams(context);
    }

    public AlertDialog create() {
        // Only the title, message and positive button are used, unlike the real builder.
        return new AlertDialog.Builder(params.mContext)
                .setTitle(params.mTitle)
                .setMessage(params.mMessage)
                .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                .create();
    }
}
