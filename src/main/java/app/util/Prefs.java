/*
 * Stores and reads typed values in SharedPreferences, turning any key object into its
 * String.valueOf text. Every getter and setter first calls getPreferences, which picks the private
 * file named after the package when the stored mode is MODE_PRIVATE and the default shared
 * preferences otherwise. The mode itself is always read from the package-named file. Getters
 * return the caller's default on a null context or any exception. Setters write with apply and log
 * or print failures instead of throwing.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {
    private static String modeKey = "PREFERENCE_MODE";
    private static PrefMode defaultMode = PrefMode.MODE_PRIVATE;

    /**
     * The constructor drops its string, so stored mode values are parsed by constant name through
     * valueOf; the fallback used by getMode is defaultMode.toString(), which for this enum is its
     * name.
     */
    public enum PrefMode{
        MODE_PRIVATE("MODE_PRIVATE"),
        MODE_DEFAULT("MODE_DEFAULT");

        PrefMode(String s) {
        }
    }

    public static PrefMode getMode(Context context) {
        if(context == null) return defaultMode;

       SharedPreferences preferences;

        try {
            preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        } catch (Exception e) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }

        String modeString = preferences.getString(modeKey, defaultMode.toString());
        // valueOf throws IllegalArgumentException for anything but an exact constant name, such as
        // "private"; getMode does not catch it, but getPreferences does and then uses the default
        // preferences.
        return PrefMode.valueOf(modeString);
    }

    private static SharedPreferences preferences;

    private static SharedPreferences getPreferences(Context context){
        if(context == null) return null;

        try {

                if(Prefs.getMode(context) == PrefMode.MODE_PRIVATE){
                    preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
                }else{
                    preferences = PreferenceManager.getDefaultSharedPreferences(context);
                }

        } catch (Exception e) {
            // Reached on any failure, including an unparseable stored mode, so a bad mode value
            // sends reads and writes to the default preferences without any log.
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;

    }

    public static String getString(Context context, Object key, String defaultText){
        if(context == null) return defaultText;
        try{
            // String.valueOf turns an enum key into its name and a null key into "null", so
            // different key objects with the same text share one entry.
            return getPreferences(context).getString(String.valueOf(key), defaultText);
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
        return defaultText;
    }

    public static void putString(Context context, Object key, String text){
        if(context == null) return;
        try{
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(String.valueOf(key), text);
            // apply updates the in-memory values at once and writes to disk in the background, so
            // a read right after this call already sees the new value.
            editor.apply();
        }catch (Exception e){
            ErrorLogger.logException(e);
        }


    }

    public static Long getLong(Context context, Object key, Long defaultValue){
        if(context == null) return defaultValue;
        try{
            SharedPreferences preferences = getPreferences(context);
            // The boxed default is unboxed here: a null default throws NullPointerException, which
            // is logged, and null is returned; a value stored under this key with another type
            // throws ClassCastException and also yields the default.
            return preferences.getLong(String.valueOf(key), defaultValue);
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
        return defaultValue;

    }

    public static Boolean getBoolean(Context context, Object key, Boolean defaultValue){
        if(context == null) return defaultValue;
        try{
            SharedPreferences preferences = getPreferences(context);
            return preferences.getBoolean(String.valueOf(key), defaultValue);
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
        return defaultValue;

    }

    public static void putLong(Context context, Object key, Long value){
        if(context == null) return;
        try{
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(String.valueOf(key), value);
            editor.apply();
        }catch (Exception e){
            // Failures here go to printStackTrace, not ErrorLogger, so ErrorLogger.enabled does
            // not silence them and they carry no caller prefix.
            e.printStackTrace();
        }
    }

    public static Integer getInt(Context context, Object key, Integer defaultValue){
        if(context == null) return defaultValue;
        try{
            SharedPreferences preferences = getPreferences(context);
            return preferences.getInt(String.valueOf(key), defaultValue);
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
        return defaultValue;

    }

    public static Float getFloat(Context context, Object key, Float defaultValue){
        if(context == null) return defaultValue;
        try{
            SharedPreferences preferences = getPreferences(context);
            return preferences.getFloat(String.valueOf(key), defaultValue);
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
        return defaultValue;

    }

    public static void putBoolean(Context context, Object key, Boolean value){
        if(context == null) return;
        try{
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(String.valueOf(key), value);
            editor.apply();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static void putInt(Context context, Object key, Integer text){
        if(context == null) return;
        try{
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(String.valueOf(key), text);
            editor.apply();
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
    }


    public static void putFloat(Context context, Object key, Float text){
        if(context == null) return;
        try{
            SharedPreferences preferences = getPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putFloat(String.valueOf(key), text);
            editor.apply();
        }catch (Exception e){
            ErrorLogger.logException(e);
        }
    }


}
