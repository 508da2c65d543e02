// Stand-in for the crash-reporting SDK, which is not served here: it does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
