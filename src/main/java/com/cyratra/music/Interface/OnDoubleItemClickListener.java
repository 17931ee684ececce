/*
 * Receives the view and position of an item that was double-clicked.
 */
package com.cyratra.music.Interface;

import android.view.View;

public interface OnDoubleItemClickListener {
	void OnDoubleItemClick(View view, int position);
}
