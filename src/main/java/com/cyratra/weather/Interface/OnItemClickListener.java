/*
 * Callback giving a clicked item's view and its position in the list, set on both city adapters.
 */
package com.cyratra.weather.Interface;

import android.view.View;

public interface OnItemClickListener {

    void OnItemClick(View view, int position);
}
