// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.ads;

/** A listener of one ad load that the app may pass along with it. */
public abstract class a_2 extends AdListener {
}
