/*
 * Callback contract that reports taps and long presses on a view along with its adapter position.
 */
package com.dalvinor.tamiltube.adapter;

import android.view.View;

public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
