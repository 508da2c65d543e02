/*
 * Declares eight void callbacks; one takes an a_2 value and one takes an int.
 */
package com.google.android.gms.ads.o;

public interface b_2
{

    public abstract void Q();

    public abstract void a(a_2 value);

    public abstract void R();

    public abstract void S();

    public abstract void b(int i);

    public abstract void T();

    public abstract void U();

    public abstract void m0();
}
