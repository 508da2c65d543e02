/*
 * Picks the app's locale from a saved language tag, or from the system locale when the tag is
 * "auto", and returns a context whose resources use it. The saved tag defaults to the JVM default
 * locale written as language or language-COUNTRY. Applying a locale also replaces the JVM default,
 * which DateUtils uses when given no context.
 */
package com.obralix.app.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.obralix.app.data.preferences.AppPreferences;

import java.util.Locale;

import pual.pedometer.caloriecounter.R;

public class LocaleUtils {
    public static String getLocaleTag(Context context) {
        return AppPreferences.getLanguageOrDefault(context, Locale.getDefault().getLanguage() + (TextUtils.isEmpty(Locale.getDefault().getCountry()) ? "" : "-" + Locale.getDefault().getCountry()));
    }

    public static Context wrapWithSavedLocale(Context context) {
        return wrapWithLocale(context, getLocaleTag(context));
    }

    private static Context wrapWithLocale(Context context, String localeTag) {
        Locale currentLocale;
        // "auto" keeps the full system locale when its language is listed in key_language_support,
        // comparing only the language except for zh-CN and zh-TW; fr-CA is checked as fr but
        // applied as fr_CA, and an unlisted language becomes English.
        if (localeTag.equals("auto")) {
            currentLocale = Resources.getSystem().getConfiguration().locale;
            String localeCode = currentLocale.getLanguage() + (TextUtils.isEmpty(currentLocale.getCountry()) ? "" : "-" + currentLocale.getCountry());
            if (!localeCode.equals("zh-CN") && !localeCode.equals("zh-TW")) {
                localeCode = localeCode.split("-")[0];
            }
            String[] languageKeys = context.getResources().getStringArray(R.array.key_language_support);
            boolean fit = false;
            for (String languageKey : languageKeys)
                if (TextUtils.equals(languageKey, localeCode)) fit = true;
            if (!fit)
                currentLocale = Locale.ENGLISH;
        } else {

            // Other tags are split at the dash into language and country, so pt-BR becomes pt_BR
            // and any part after the second is ignored.
            switch (localeTag) {
                case "zh-rCN":
                case "zh":
                    currentLocale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "zh-rTW":
                    currentLocale = Locale.TRADITIONAL_CHINESE;
                    break;
                default:
                    String[] s = localeTag.split("-");
                    if (s.length > 1) {
                        currentLocale = new Locale(s[0], s[1]);
                    }else {
                        currentLocale = new Locale(s[0]);
                    }

                    break;

            }
        }
        // Changes the default for the whole process, not only for the returned context.
        Locale.setDefault(currentLocale);
        Resources resources = context.getResources();
        // Copies the configuration so the original context's resources keep their locale.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(currentLocale);
        return context.createConfigurationContext(configuration);
    }


    @SuppressLint("ApplySharedPref")
    private static void saveLanguage(Context context, String languageTag) {
        AppPreferences.setLanguage(context,languageTag);
    }

    public static Context setLanguage(Context c, String languageTag) {
        // Saved before wrapping so later wrapWithSavedLocale calls resolve the same tag.
        saveLanguage(c, languageTag);
        return wrapWithLocale(c, languageTag);
    }

    public static Locale getPrimaryLocale(Resources res){
        Configuration config = res.getConfiguration();
        // From API 24 the configuration holds a locale list and its first entry wins; earlier
        // versions have a single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }
}
