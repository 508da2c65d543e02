/*
 * Holds four strings, a list of b_2 values and one b_2 value on top of f_2, each reached through a
 * getter and a setter with no checks or copying.
 */
package com.google.android.gms.ads.mediation;

import java.util.List;

import com.google.android.gms.ads.m.c_2.b_2;

public class h_2 extends f_2 {
    private String m;
    private String j;
    private String l;
    private String h;
    private List<b_2> i;
    private b_2 k;

    /**
     * Accessor names don't follow the fields: i() and a(String) use m, j() and b use j, k() and c
     * use l, l() and d use h.
     */
    public final String i() {
        return this.m;
    }

    public final String j() {
        return this.j;
    }

    public final String k() {
        return this.l;
    }

    public final String l() {
        return this.h;
    }

    public final List<b_2> m() {
        return this.i;
    }

    public final b_2 n() {
        return this.k;
    }

    public final void a(String m) {
        this.m = m;
    }

    public final void b(String j) {
        this.j = j;
    }

    public final void c(String l) {
        this.l = l;
    }

    public final void d(String h) {
        this.h = h;
    }

    public final void a(List<b_2> i) {
        this.i = i;
    }

    public final void a(b_2 k) {
        this.k = k;
    }
}
