/*
 * Keeps the running application in a static field for code that has no Context at hand, and builds
 * the server API service on the first request for it.
 */
package com.torvovio.forsnapchat.CommanClass;

import android.app.Application;

import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.ApiClient;
import com.torvovio.forsnapchat.InstaLikeFollower.interfaces.RetrofitService;

/**
 * The manifest's application class. getApp() is the running application, getApi() the server
 * API built from ApiClient.
 */
public class App_Controller extends Application {

    private static App_Controller mInstance;
    public static boolean fast_start = false;
    private RetrofitService mApiService;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized App_Controller getApp() {
        return mInstance;
    }

    public RetrofitService getApi() {
        // Built on the first call and kept, so every caller of getApi shares one service.
        if (mApiService == null) {
            mApiService = ApiClient.getApiClient().create(RetrofitService.class);
        }
        return mApiService;
    }
}
