/*
 * Receives the view and position of an item that was clicked.
 */
package com.cyratra.music.Interface;

import android.view.View;

public interface OnItemClickListener {
	void OnItemClick(View view, int position);
}
