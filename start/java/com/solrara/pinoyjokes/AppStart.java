/*
 * Runs the app's start path once under Robolectric and prints, instead of asserting, what the
 * screens show. It reports where the launch screen goes, the home toolbar title, the tabs and
 * which is selected, the joke count and visible rows, the ad container's children, and any dialog
 * still showing. After building HomeActivity it idles the main looper fifty times with 20 ms
 * sleeps, about a second, so background loads and callbacks can land before the screen is read.
 */
package com.solrara.pinoyjokes;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app on Robolectric, its host here: boots the application from the manifest, launches
 * LaunchScreenActivity, follows it to the screen it opens and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        LaunchScreenActivity launch = Robolectric.buildActivity(LaunchScreenActivity.class).setup().get();
        Intent next = shadowOf(launch).getNextStartedActivity();
        System.out.println("LaunchScreenActivity started " + next.getComponent().getShortClassName()
                + (launch.isFinishing() ? " and finished" : ""));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        System.out.println("Toolbar: " + home.getActionBar().getTitle());
        ViewGroup tabs = home.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            System.out.println("Tab: " + tab.getText() + (tab.isSelected() ? " (selected)" : ""));
        }
        ListView list = home.findViewById(R.id.list);
        System.out.println("Jokes listed: " + list.getCount() + ", the first shown:");
        // Only rows the ListView has laid out as children are printed, not the whole count.
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  " + ((TextView) list.getChildAt(i)).getText());
        }
        ViewGroup ads = home.findViewById(R.id.ad_container);
        for (int i = 0; i < ads.getChildCount(); i++) {
            View ad = ads.getChildAt(i);
            // An ad child that is not a TextView is printed through its toString.
            System.out.println("Ad container: " + (ad instanceof TextView ? ((TextView) ad).getText() : ad));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Only a dialog still showing is printed; one dismissed earlier is skipped.
        if (dialog != null && dialog.isShowing()) {
            ShadowAlertDialog shown = shadowOf(dialog);
            System.out.println("Dialog: " + shown.getTitle() + " - " + shown.getMessage());
        }
    }
}
