/*
 * Holds seven int constants, s1 to s7, with consecutive values; no code in this class reads them.
 */
package com.google.android.gms.ads.n;

public final class a_2 {
    public static final int s1 = 2131689645;
    public static final int s2 = 2131689646;
    public static final int s3 = 2131689647;
    public static final int s4 = 2131689648;
    public static final int s5 = 2131689649;
    public static final int s6 = 2131689650;
    public static final int s7 = 2131689651;
}
