/*
 * The prompt shown when back leaves the main screen: it asks to rate the app or to write feedback
 * before leaving, and is shown at most the given number of times. The caller polls isDone and then
 * finishes its screen when isExitRequested.
 */
package com.obralix.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import pual.pedometer.caloriecounter.R;

public class StartupChecker {
    private static final String PREFS = "startup_checker";
    private static final String KEY_SHOWN = "shown";

    /**
     * These flags are static, so one prompt's result is shared by every caller. They are volatile
     * so a poller on another thread sees the writes made by the click handlers.
     */
    private static volatile boolean done;
    private static volatile boolean exitRequested;

    /**
     * The count is raised before the prompt shows, so a dismissed prompt still counts. With
     * maxPrompts 2, the first two calls show it and the third returns false; with 0 it never
     * shows. The flags are reset so a result left from an earlier prompt does not end this one.
     */
    public static boolean check(Context context, int maxPrompts, String email, String appName) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int shown = prefs.getInt(KEY_SHOWN, 0);
        if (shown >= maxPrompts) return false;
        prefs.edit().putInt(KEY_SHOWN, shown + 1).apply();
        done = false;
        exitRequested = false;
        new AlertDialog.Builder(context)
                .setTitle(appName)
                .setMessage(R.string.msg_rate_app)
                .setPositiveButton(R.string.txt_rate_us, (dialog, which) -> {
                    // Rating opens the store page and then leaves; feedback opens a mail draft and
                    // stays; exit leaves; cancelling stays.
                    open(context, new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                    finish(true);
                })
                .setNeutralButton(R.string.txt_feedback, (dialog, which) -> {
                    open(context, new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email))
                            .putExtra(Intent.EXTRA_SUBJECT, appName));
                    finish(false);
                })
                .setNegativeButton(R.string.action_exit, (dialog, which) -> finish(true))
                .setOnCancelListener(dialog -> finish(false))
                .show();
        return true;
    }

    private static void open(Context context, Intent intent) {
        // When no app handles the intent, nothing opens and ActivityNotFoundException is avoided,
        // while the button's finish call still runs.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    private static void finish(boolean exit) {
        // exitRequested is written before done, so a poller that sees done as true also reads the
        // matching exit value.
        exitRequested = exit;
        done = true;
    }

    public static boolean isDone() {
        return done;
    }

    public static boolean isExitRequested() {
        return exitRequested;
    }

    /**
     * These setters let the caller reset the flags after acting on a result.
     */
    public static void setDone(boolean value) {
        done = value;
    }

    public static void setExitRequested(boolean value) {
        exitRequested = value;
    }
}
