// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.ads;

/** A load callback type the app passes along as null. */
public abstract class a_2 {
}
