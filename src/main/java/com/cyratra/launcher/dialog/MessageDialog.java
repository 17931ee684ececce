/*
 * Supplies a fixed 450x250 message popup to the AbstractMessageView framework. loadView inflates
 * the layout, and findViewById keeps the title and content text views. setMessage then fills those
 * views from a CustomMessage and hands the message to releaseMessage. getObjectPool returns the
 * pool those messages belong to. Delayed hiding is turned off, and the Y offset and skin
 * background ID are both zero.
 */
package com.cyratra.launcher.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyratra.DUIVoice.view.AbstractMessageView;
import com.cyratra.music.R;
import com.cyratra.music.cloudmusic.utils.ObjectPool;
import com.cyratra.utils.LogUtil;

public class MessageDialog extends AbstractMessageView<CustomMessage>{
    private static final String TAG = "MessageDialog";
    //自定义弹窗宽度
    private static final int width = 450;
    //自定义弹窗高度
    private static final int height = 250;

    private TextView tv_message_title;
    private TextView tv_message;
    //message复用
    private MessagePool mMessagePool = new MessagePool(10, 3);

    @Override
    public View loadView(LayoutInflater layoutInflater) {
        return layoutInflater.inflate(R.layout.dialog_message_view,null);
    }

    @Override
    public void findViewById(View mRootView) {
        tv_message_title = mRootView.findViewById(R.id.tv_message_title);
        tv_message = mRootView.findViewById(R.id.tv_message);
    }

    @Override
    public ObjectPool getObjectPool() {
        if(mMessagePool != null){
            LogUtil.logd(this, TAG, "mMessagePool create success");
        }else{
            LogUtil.logd(this, TAG,"mMessagePool create failed");
            // Only reached if the field has been cleared, and it rebuilds the pool with
            // initialCapacity 5 instead of 3.
            mMessagePool = new MessagePool(10,5);
        }
        return mMessagePool;
    }

    @Override
    public int getSupperFlag() {
        return MESSAGE_VIEW;
    }

    //自定义弹窗不做延迟隐藏处理。
    @Override
    public int getWindowWidth() {
        return width;
    }

    @Override
    public int getWindowHeight() {
        return height;
    }

    @Override
    public int getDelayTime() {
        return 0;
    }

    @Override
    public boolean isRunDelayTime() {
        return false;
    }

    @Override
    public int getY() {
        return 0;
    }

    @Override
    public int getSkinBackViewID() {
        return 0;
    }

    @Override
    public void setMessage(CustomMessage message) {
        // findViewById must have run first or the text views are null. A null message leaves the
        // old text showing but is still passed to releaseMessage.
        if(message != null){
            tv_message_title.setText(message.getTitle());
            tv_message.setText(message.getContents());
        }
        releaseMessage(message);
    }
}
