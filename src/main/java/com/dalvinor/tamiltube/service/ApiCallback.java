/*
 * Adapts a Retrofit callback to a Consumer, so callers give only what to do with a good answer.
 * Only a non-null body reaches the consumer; everything else ends in a short Toast.
 */
package com.dalvinor.tamiltube.service;

import android.content.Context;
import android.widget.Toast;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A failed call, or one without a body, shows a Toast.
 */
public class ApiCallback<T> implements Callback<T> {

    private final Context context;
    private final Consumer<T> onAnswer;

    public ApiCallback(Context context, Consumer<T> onAnswer) {
        this.context = context;
        this.onAnswer = onAnswer;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.body() != null) {
            onAnswer.accept(response.body());
        } else {
            // Retrofit leaves the body null for error statuses, so these also go through
            // onFailure, with the status message as the toast text.
            onFailure(call, new Exception(response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The context must still be usable when the answer arrives, since the toast is shown with
        // it.
        Toast.makeText(context, t.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
