/*
 * The black full-screen page shown while the LCD is switched off (ScreenControl starts it and
 * finishes it when the screen comes back on). A tap on it just closes it.
 */
package com.cyratra.screencontorl;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class EmptyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(Color.BLACK);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(view);
    }
}
