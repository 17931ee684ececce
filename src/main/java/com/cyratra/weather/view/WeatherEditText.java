/*
 * An EditText that shows a close icon at its right end and reports taps on that area to a
 * registered listener. The view does not clear its own text. Whatever the delete does is left to
 * the listener.
 */
package com.cyratra.weather.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cyratra.music.R;

/**
 * 增加一个删除的按钮的EditText
 * 内置一个接口用于删除按钮的点击事件
 * */
public class WeatherEditText extends EditText {
    private Drawable addIcon;
    private OnDeleteIconClickListener OnDeleteIConClickListener;

    //外接口
    public void setOnDeleteIConClickListener(OnDeleteIconClickListener listener){
       this.OnDeleteIConClickListener = listener;
    }

    //定义删除按钮点击接口，用于事件的回调
    public interface OnDeleteIconClickListener{
        void OnDeleteIconClick();
    }

    public WeatherEditText(Context context) {
        this(context,null);
    }

    public WeatherEditText(Context context, AttributeSet attrs){
        this(context,attrs,0);
    }

    public WeatherEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    //初始化，把删除图片放在右侧并设置背景
    private void init(Context context) {
        addIcon = context.getResources().getDrawable(R.mipmap.input_close);
        // The icon's bounds are fixed at 41 by 30 pixels, and the -11 left offset moves it toward
        // the text. These numbers ignore the image's own size and screen density.
        addIcon.setBounds(-11,0,30,30);
        setCompoundDrawables(null,null,addIcon,null);
        setBackgroundResource(R.mipmap.text_input_bg);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if(addIcon!=null && event.getAction()==MotionEvent.ACTION_UP){
            int eventX = (int) event.getRawX();
            int eventY = (int) event.getRawY();

            //抬起点落在控件右侧81像素内视为点击删除按钮
            Rect rect = new Rect();
            getGlobalVisibleRect(rect);
            // The hit area is the rightmost 81 pixels of the visible rectangle, at full height. It
            // is tested only when the finger lifts, so each tap fires the listener at most once.
            rect.left = rect.right -81;
            if(rect.contains(eventX,eventY)){
                if(OnDeleteIConClickListener !=null){
                    OnDeleteIConClickListener.OnDeleteIconClick();
                }
            }
        }

        // The event still goes to EditText after a delete tap, so focus and cursor handling still
        // happen as usual.
        return super.onTouchEvent(event);
    }
}
