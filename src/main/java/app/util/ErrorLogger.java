/*
 * Writes messages to the Android log under the tag "DebugLog", prefixing each with the simple
 * class name, line number and method name of the caller, read from the current thread's stack
 * trace. All four methods share the static enabled flag. A null argument or a false flag means
 * nothing is logged. debug, info and error differ only in log level, while logException turns the
 * exception's full stack trace into the message and logs it at error level.
 */
package app.util;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ErrorLogger {

    /**
     * Public and static, so one assignment anywhere silences every method here; it is checked on
     * each call, not cached.
     */
    public static boolean enabled = true;
   
    // Index 3 of the stack trace is the caller of these logging methods.
    public static void debug(Object message) {
        if(message != null && enabled) {
            String m = String.valueOf(message);
            // Because index 3 is fixed, calling these methods through another helper would report
            // that helper's location instead of the real caller.
            String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
            // Example: "app.ui.MainActivity$1" becomes "MainActivity$1" here; a name with no dot
            // gives lastIndexOf -1, so the whole name is kept.
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            // Only the last "$" segment is cut, so "MainActivity$1" becomes "MainActivity" but
            // "Outer$Inner$1" becomes "Outer$Inner".
            className = className.contains("$")? className.substring(0, className.lastIndexOf("$")):className;
            String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

            // Produces for example "at (MainActivity.java:42) [onCreate]", and the message follows
            // with no separator; the ".java" suffix is added here, not read from the frame.
            String line = "at (" + className + ".java:" + lineNumber
            + ") [" + methodName + "]";

            Log.d("DebugLog", line + m);
        }
    }

    public static void error(Object message) {
        if(message != null && enabled) {
            String m = String.valueOf(message);
            String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            className = className.contains("$")? className.substring(0, className.lastIndexOf("$")):className;
            String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

            String line = "at (" + className + ".java:" + lineNumber
                    + ") [" + methodName + "]";

            Log.e("DebugLog", line + m);
        }
    }

    public static void info(Object message) {
        if(message != null && enabled) {
            String m = String.valueOf(message);
            String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            className = className.contains("$")? className.substring(0, className.lastIndexOf("$")):className;
            String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

            String line = "at (" + className + ".java:" + lineNumber
                    + ") [" + methodName + "]";

            Log.i("DebugLog", line + m);
        }
    }


    public static void logException(Exception exception) {
        if(exception != null && enabled) {
            StringWriter errors = new StringWriter();
            // printStackTrace into the StringWriter captures the full trace text, including any
            // cause chain, as one multi-line string.
            exception.printStackTrace(new PrintWriter(errors));
            String m = errors.toString();
            String fullClassName = Thread.currentThread().getStackTrace()[3].getClassName();
            String className = fullClassName.substring(fullClassName.lastIndexOf(".") + 1);
            className = className.contains("$")? className.substring(0, className.lastIndexOf("$")):className;
            String methodName = Thread.currentThread().getStackTrace()[3].getMethodName();
            int lineNumber = Thread.currentThread().getStackTrace()[3].getLineNumber();

            String line = "at (" + className + ".java:" + lineNumber
                    + ") [" + methodName + "]";

            Log.e("DebugLog", line + m);
        }
    }
   
}
