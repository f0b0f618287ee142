/*
 * Builds a fresh Retrofit client on every call, pointed at the base_url string resource. The
 * scalars converter comes before Gson, so String answers such as "success" arrive as plain text,
 * while other types are parsed as JSON.
 */
package com.dalvinor.tamiltube.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalvinor.tamiltube.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Callbacks run on the main thread.
 */
public class ApiClient {

    public static ApiService getApiService(Context context) {
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }
}
