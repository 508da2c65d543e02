/*
 * Declares two accessors: an int from n0() and a String from G().
 */
package com.google.android.gms.ads.o;

public interface a_2
{

    public abstract int n0();

    public abstract String G();
}
