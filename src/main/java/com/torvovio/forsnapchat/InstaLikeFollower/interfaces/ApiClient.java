package com.torvovio.forsnapchat.InstaLikeFollower.interfaces;

import android.os.Handler;
import android.os.Looper;

import com.torvovio.forsnapchat.CommanClass.App_Controller;
import com.torvovio.forsnapchat.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit for the server whose address is the string resource server_url.
 */
public class ApiClient {

    private static Retrofit retrofit;
    private static String baseUrl;

    public static Retrofit getApiClient() {
        String url = App_Controller.getApp().getString(R.string.server_url);
        if (retrofit == null || !url.equals(baseUrl)) {
            baseUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Callbacks run on the main thread, as Retrofit does on a device; on a plain JVM
                    // host it would call back on OkHttp's threads.
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
