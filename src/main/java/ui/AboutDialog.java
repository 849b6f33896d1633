/*
 * Builds an alert dialog with the app's name and the installed version name, which it reads from
 * the package manager.
 */
package ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.fragment.app.BaseDialogFragment;

import com.solrara.pinoyjokes.R;

/**
 * Shows the app's name and version.
 */
public final class AboutDialog extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.aboutdlg_title)
                .setMessage(getString(R.string.app_name) + "\n" + getString(R.string.aboutdlg_version, versionName))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
