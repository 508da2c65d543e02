/*
 * Some phone makers stop background services unless the app is allowed to start itself. This finds
 * the maker's auto-start settings screen, when the phone has one, and leads the user there.
 */
package com.obralix.app.dialogs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.afollestad.materialdialogs.MaterialDialog;

import pual.pedometer.caloriecounter.R;

public class AutoStartHelper {

    /**
     * Tried in array order, and the first one installed on the phone is used, so a screen listed
     * earlier wins on a phone that has several.
     */
    private static final ComponentName[] AUTO_START_SCREENS = {
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity"),
    };

    /**
     * Returns an intent for the first screen the package manager can resolve, or null when none
     * resolves; NEW_TASK lets it be started from a non-activity context.
     */
    private static Intent findAutoStartIntent(Context context) {
        PackageManager packageManager = context.getPackageManager();
        for (ComponentName screen : AUTO_START_SCREENS) {
            Intent intent = new Intent().setComponent(screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Resolving first means startActivity is only ever given a screen that exists, so it
            // cannot fail for a missing activity.
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Repeats the whole lookup on each call; nothing is cached.
     */
    public static boolean isAutoStartAvailable(Context context) {
        return findAutoStartIntent(context) != null;
    }

    public static void showAutoStartDialog(Context context, MaterialDialog.SingleButtonCallback onDone) {
        Intent intent = findAutoStartIntent(context);
        // When no screen resolves, no dialog appears and onDone is never called.
        if (intent == null) return;
        new MaterialDialog.Builder(context)
                .title(R.string.title_auto_start)
                .content(R.string.msg_auto_start)
                .positiveText(R.string.action_ok)
                .negativeText(R.string.action_cancel)
                .onPositive((dialog, which) -> {
                    // Only the positive button opens the settings screen and then runs onDone;
                    // cancel just closes the dialog.
                    context.startActivity(intent);
                    onDone.onClick(dialog, which);
                })
                .show();
    }
}
