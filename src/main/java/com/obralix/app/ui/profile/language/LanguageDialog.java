/*
 * Lets the user pick the app's language among key_language_support, or follow the phone's. The
 * choice is stored, marked as a language change, and the main screen restarts in it.
 */
package com.obralix.app.ui.profile.language;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.obralix.app.data.preferences.AppPreferences;
import com.obralix.app.dialogs.DialogHelper;
import com.obralix.app.dialogs.LocaleUtils;
import com.obralix.app.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import pual.pedometer.caloriecounter.R;

public class LanguageDialog {
    /**
     * This key stands for following the phone's language. It sits at index 0 and is the default
     * when nothing is stored.
     */
    private static final String AUTO = "auto";
    private final Context context;

    public LanguageDialog(Context context) {
        this.context = context;
    }

    /**
     * Only the first character is capitalised, in the default locale, since some languages name
     * themselves in lower case: French "français" becomes "Français". Null or empty input is
     * returned as is.
     */
    public static String formatLanguageName(String name) {
        if (TextUtils.isEmpty(name)) return name;
        return name.substring(0, 1).toUpperCase(Locale.getDefault()) + name.substring(1);
    }

    public void show() {
        // keys and names run in parallel: index 0 is auto and index i names keys.get(i), so the
        // dialog's which picks the key directly.
        List<String> keys = new ArrayList<>();
        keys.add(AUTO);
        keys.addAll(Arrays.asList(context.getResources().getStringArray(R.array.key_language_support)));
        List<String> names = new ArrayList<>();
        names.add(context.getString(R.string.txt_auto));
        for (int i = 1; i < keys.size(); i++) {
            // Each language is named in its own language, not in the current one.
            Locale locale = new Locale(keys.get(i));
            names.add(formatLanguageName(locale.getDisplayLanguage(locale)));
        }
        // A stored key missing from the list gives indexOf -1, which falls back to 0, so the
        // dialog then marks auto.
        int current = Math.max(0, keys.indexOf(AppPreferences.getLanguageOrDefault(context, AUTO)));
        DialogHelper.showLanguageDialog(context, names, current, (dialog, itemView, which, text) -> {
            // Picking the current entry only closes the dialog.
            if (which != current) {
                LocaleUtils.setLanguage(context, keys.get(which));
                AppPreferences.setChangeLanguage(context, true);
                Intent intent = new Intent(context, MainActivity.class);
                // Clearing the task recreates every screen, so none stays in the old language.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.putExtra("CHANGE_LANGUAGE", "CHANGE_LANGUAGE");
                context.startActivity(intent);
            }
            dialog.dismiss();
            return true;
        });
    }
}
