// Stand-in for the mobile ads SDK, which is not served here: it never fills, so every load fails and no ad shows.
package com.google.android.gms.ads.mediation;

/** The base of the mediation ad mappers. */
public class f_2 {
}
