/*
 * Groups static Android helpers: centered toasts, showing and hiding the soft keyboard, a
 * plain-text report of locale, package and build details, a file-to-Uri conversion that depends on
 * the API level, a running-service check and a null-safe list emptiness test. Most methods return
 * quietly on a null context and send failures to ErrorLogger. toggleKeyboard and isServiceRunning
 * have no null guard and let exceptions propagate.
 */
package app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.List;
import java.util.Locale;

@SuppressLint({"SimpleDateFormat", "InlinedApi", "DefaultLocale"})
public class CollectionUtils {
    
    public static void showToast(Context context, int resId, int duration) {
        if(context == null) return;
       try {
           Toast toast = Toast.makeText(context, resId, duration);
           // Gravity.CENTER with a y offset of 230 pixels shows the toast below the middle of the
           // screen; both overloads use the same placement.
           toast.setGravity(Gravity.CENTER, 0, 230);
           toast.show();
       } catch (Exception e) {
           ErrorLogger.logException(e);
       }
    }

    public static void showToast(Context context, String msg) {
        if(context == null) return;
        try {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 230);
            toast.show();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
    }
    
    // Does nothing when no view has focus. The show branch toggles the input method, so it flips
    // the current state instead of forcing the keyboard open, while the hide branch uses the
    // focused view's window token.
    public static void toggleKeyboard(Activity activity, boolean show){
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(activity.getCurrentFocus() != null){
            if(show){
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_NOT_ALWAYS, InputMethodManager.SHOW_IMPLICIT);
            }else {
                inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }
  
 
    public static void hideKeyboard(Context _context, View view){
        if(_context == null) return;
        if(view != null) {
            try {
                InputMethodManager imm = (InputMethodManager)_context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any exception is ignored here, whereas the other helpers log theirs.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            } catch (Exception ignored) {}
        }
    }
    
    // The version lines appear only when the package lookup succeeds; on failure a note naming the
    // package is added instead, and the build fields are always appended after either branch.
    public static String getDeviceInfo(Context context){
         StringBuilder result = new StringBuilder();
         result.append("Locale: ").append(Locale.getDefault()).append('\n');
         try {
            if(context != null) {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                result.append("Package: ").append(info.packageName).append('\n');
                result.append("Version: ").append(info.versionName).append('\n');
                result.append("VersionCode: ").append(info.versionCode).append('\n');
            }else {
                result.append("Context == null\n");
            }
         }catch (Exception e){
             ErrorLogger.error("Error:\n" + e);
             if(context != null) {
                 result.append("Could not get Version information for").append(context.getPackageName()).append('\n');
             }
         }
        
         result.append("Phone Model:").append(Build.MODEL).append('\n')
              .append("Android Version:").append(Build.VERSION.RELEASE).append('\n')
              .append("Board: ").append(Build.BOARD).append('\n')
              .append("Brand: ").append(Build.BRAND).append('\n')
              .append("Device: ").append(Build.DEVICE).append('\n')
              .append("Host: ").append(Build.HOST).append('\n')
              .append("ID: ").append(Build.ID).append('\n')
              .append("Model: ").append(Build.MODEL).append('\n')
              .append("Product:").append(Build.PRODUCT).append('\n')
              .append("Type: ").append(Build.TYPE).append('\n');

         return result.toString();
     }
    

    public static Uri getFileUri(Context context, String fileName) {
        if(context != null && (fileName != null && !fileName.isEmpty())) {
            Uri fileUri;
            try {
                // Below API 24 a plain file Uri is built from the path. From API 24 on,
                // FileProvider gives a content Uri under the authority "<package>.provider", which
                // must match a declared provider whose paths cover the file; otherwise
                // getUriForFile throws and null is returned.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                    fileUri = Uri.fromFile(new File(fileName));
                } else {
                    fileUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(fileName));
                }
                return fileUri;
            }catch (Exception e){
                ErrorLogger.logException(e);
            }

        }
        return null;
    }

    public static boolean isServiceRunning(Context context, Class<?> cls) {
        ActivityManager manager = (ActivityManager) context.getSystemService (Context.ACTIVITY_SERVICE);
        // Asks for up to Integer.MAX_VALUE entries so no running service is cut off, compares
        // fully qualified class names and returns on the first match.
        for (ActivityManager.RunningServiceInfo service: manager.getRunningServices(Integer.MAX_VALUE)){
            if (cls.getName().equals(service.service.getClassName())){
                ErrorLogger.debug(service.service.getClassName() + " is running");
                return true;
            }
        }
        return false;
    }

    // Keeps the screen on while the flag is set, for example while a dialog that asks for it shows.
    public static void setScreenFlag(Activity activity, boolean keepScreenOn) {
        if (activity == null) return;
        if (keepScreenOn) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // A null list counts as empty, so callers can skip a separate null check.
    public static boolean isListEmpty(List list) {
        return list == null || list.isEmpty();
    }
}
