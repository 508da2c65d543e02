// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.internal.ads;

/** Marks the SDK's own view classes. */
public @interface k2 {
}
