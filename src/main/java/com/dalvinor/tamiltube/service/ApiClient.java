package com.dalvinor.tamiltube.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvinor.tamiltube.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Creates the ApiService for the server at the base_url resource; callbacks run on the main
 * thread.
 */
public class ApiClient {

    public static ApiService getApiService(Context context) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(mainHandler::post)
                .build();
        return retrofit.create(ApiService.class);
    }
}
