/*
 * The profile screen's buttons that leave the app: more apps from the program's server, feedback
 * by email, the store page to rate the app, and sharing it.
 */
package com.obralix.app.dialogs.actions;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.util.CollectionUtils;
import app.util.ErrorLogger;

import com.obralix.app.store.DataManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pual.pedometer.caloriecounter.R;

public class AppActions {
    /**
     * Recipient of the mailto link built in sendFeedback.
     */
    public static final String FEEDBACK_EMAIL = "contact@mail.example";

    /**
     * NEW_TASK lets callers pass any Context, including a non-activity one; if no app can take the
     * intent, the exception is logged and the user sees nothing.
     */
    private static void open(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.logException(e);
        }
    }

    public static void showMoreApps(Context context) {
        // The link is fetched on an io thread and handled on the main thread, where starting an
        // activity and showing a toast belong; an empty link does nothing, and any error shows the
        // no-connection toast.
        DataManager.getInstance().getRepository().fetchMoreApps()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moreApps -> {
                    if (!TextUtils.isEmpty(moreApps.moreApps)) {
                        open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(moreApps.moreApps)));
                    }
                }, throwable -> CollectionUtils.showToast(context, context.getString(R.string.msg_no_connection)));
    }

    public static void sendFeedback(Context context) {
        // SENDTO with a mailto URI limits the choice to email apps and puts the address in the
        // recipient field.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + context.getString(R.string.txt_feedback));
        // The two leading newlines leave blank space for the user's message above the device
        // details.
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + CollectionUtils.getDeviceInfo(context));
        open(context, intent);
    }

    public static void rateApp(Context context) {
        String packageName = context.getPackageName();
        // Tries the store app's own URI first; if no installed app handles it, the same page is
        // opened in a browser instead.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (market.resolveActivity(context.getPackageManager()) == null) {
            market = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        open(context, market);
    }

    public static void shareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + ": https://play.google.com/store/apps/details?id=" + context.getPackageName());
        // A chooser is always shown, so the user picks the sharing app each time instead of a
        // saved default.
        open(context, Intent.createChooser(intent, context.getString(R.string.txt_share_app)));
    }
}
