/*
 * Declares the call for the more-apps listing and a factory that assembles an s from its parts: a
 * body-level logger and two 3-second durations go into an x client, a f_2 is built with a date
 * pattern, and both join a base address in one s.b_2 builder.
 */
package com.obralix.app.remote;

import c.d.c.f_2;
import c.d.c.g_2;

import com.obralix.app.data.models.MoreApps;

import d.b.h_2;

import e.x;

import h.s;
import h.x.d_2;
import h.x.q;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface ApiClient {
    /**
     * getMoreApps receives the map built in StepRepository, which holds only app_id.
     */
    @d_2("moreapp.php")
    h_2<MoreApps> getMoreApps(@q Map<String, String> data);

    class ClientHolder {
        public static s createRetrofit() {
            e.i0.a_2 logger = new e.i0.a_2();
            logger.a(e.i0.a_2.a_3.BODY);

            x.b_2 httpClientBuilder = new x.b_2();
            httpClientBuilder.a(logger);
            httpClientBuilder.a(3L, TimeUnit.SECONDS);
            httpClientBuilder.b(3L, TimeUnit.SECONDS);
            x httpClient = httpClientBuilder.a();

            g_2 gsonBuilder = new g_2();
            gsonBuilder.a("yyyy-MM-dd'T'HH:mm:SSS'Z'");
            f_2 gson = gsonBuilder.a();


            s.b_2 builder = new s.b_2();
            builder.a("http://api.example/");
            builder.a(h.w.a.a_2.a(gson));
            builder.a(h.v.a.h_2.a());
            builder.a(httpClient);

            return builder.a();
        }
    }


}
