/*
 * Image button whose icon can be swapped between a pressed and a normal drawable chosen by name.
 * attachDrawableResource stores a base name, and the two click helpers build
 * "custom_scene__click_" or "custom_scene_normal_" plus that name and look up the id through
 * ResUtil.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.cyratra.iotrs485.utils.TextUtils;
import com.cyratra.smartui.utils.ResUtil;

public class CustomImageButton extends AppCompatImageButton {
    private static final String TAG=CustomImageButton.class.getName();
    /**
     * Base drawable name; while it is empty or unset, the click helpers leave the current image
     * unchanged.
     */
    private String iconRes;

    private StringBuffer buffer=null;

    public CustomImageButton(Context context) {
        super(context);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void attachDrawableResource(String drawableName){
        iconRes = drawableName;
    }

    /**
     * Prefix plus base name: for example, the base "light" resolves the drawable named
     * custom_scene__click_light, and the image shown is whatever id ResUtil.getImageResId returns
     * for that name.
     */
    private void onClickDown(){
        if(!TextUtils.isEmpty(iconRes)){
            buffer=new StringBuffer();
            buffer.append("custom_scene__click_");
            buffer.append(iconRes);
            setImageResource(ResUtil.getImageResId(buffer.toString()));
        }
    }

    private void onClickUp(){
        if(!TextUtils.isEmpty(iconRes)){
            buffer=new StringBuffer();
            buffer.append("custom_scene_normal_");
            buffer.append(iconRes);
            setImageResource(ResUtil.getImageResId(buffer.toString()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event, including down and up, is passed on to the superclass, so clicks and press
        // states behave as in AppCompatImageButton.
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        return super.onTouchEvent(event);
    }
}
