/*
 * Declares the call for the more-apps listing and a factory that assembles a Retrofit from its
 * parts: a body-level logger and two 3-second timeouts go into an OkHttp client, a Gson is built
 * with a date pattern, and both join a base address in one Retrofit builder.
 */
package com.obralix.app.remote;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obralix.app.data.models.MoreApps;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public interface ApiClient {
    /**
     * getMoreApps receives the map built in StepRepository, which holds only app_id.
     */
    @GET("moreapp.php")
    Observable<MoreApps> getMoreApps(@QueryMap Map<String, String> data);

    class ClientHolder {
        public static Retrofit createRetrofit() {
            HttpLoggingInterceptor logger = new HttpLoggingInterceptor();
            logger.setLevel(HttpLoggingInterceptor.Level.BODY);

            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            httpClientBuilder.addInterceptor(logger);
            httpClientBuilder.connectTimeout(3L, TimeUnit.SECONDS);
            httpClientBuilder.readTimeout(3L, TimeUnit.SECONDS);
            OkHttpClient httpClient = httpClientBuilder.build();

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            Gson gson = gsonBuilder.create();


            Retrofit.Builder builder = new Retrofit.Builder();
            // The more-apps server's address; the system property points it at another server.
            builder.baseUrl(System.getProperty("moreapps.base_url", "http://api.example/"));
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.client(httpClient);

            return builder.build();
        }
    }


}
