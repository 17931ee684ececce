/*
 * Lets the user edit the device's room name, prefilled from SPUtil's "MATHINE_NAME" entry, or pick
 * a preset from a popup list built from the room_name_item array. Submit trims the text, stores it
 * through MusicOption, notifies the OnRoomNameChangedListener and closes through free(). Empty
 * input only shows a toast. The popup is created once in onCreate but gets a fresh adapter each
 * time it is shown. A repeating timer closes the popup once it has been open longer than 5000 ms.
 */
package com.cyratra.settings.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.cyratra.music.Interface.OnItemClickListener;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.util.SPUtil;
import com.cyratra.music.util.UITools;
import com.cyratra.settings.Interface.OnRoomNameChangedListener;
import com.cyratra.settings.adapter.SettingsRoomNameAdapter;
import com.cyratra.settings.utils.RecyclerViewItemLine;

/**
 * 功能描述:
 *          1.修改房间名称
 *          2.显示时使用全局显示在屏幕正中间
 *
 */
public class RoomNameModifyDialog extends Dialog implements View.OnClickListener {
    /**
     * Used for inflating the popup, system services and toasts; free() sets it to null, so onClick
     * and showPopWindow must not run after free().
     */
    private Context mContext = null;
    //房间示例列表
    private PopupWindow mPopRoomNameWindow = null;
    private View mPopWindowView = null;
    private RecyclerView mRoomNameSelectList = null;
    private SettingsRoomNameAdapter mRoomNameAdapter = null;
    private String[] mRoomNameItemArray = null;
    //获取屏幕显示的高度和宽度
    private WindowManager mWindowManager = null;
    private int mScreenHeight;
    private int mScreenWidht;
    //房间名称
    private String mRoomName = "";
    /**
     * Wall-clock time in ms when the popup was last shown; checkToHide measures the open time from
     * it.
     */
    public long m_TickBeginShowing = 0;

    private EditText mEd_Room_Name;
    private ImageButton btn_Room_Name_Select;
    private Button btn_Cancel;
    private Button btn_Submit;
    private SPUtil mutil = null;
    private int mThemeId;

    private OnRoomNameChangedListener roomNameChangedListener = null;   //房间名称发生变化的监听

    /**
     * mutil must be non-null, because initView reads the saved device name from it during
     * onCreate.
     */
    public RoomNameModifyDialog(Context context, @StyleRes int themeResId,SPUtil mutil) {
        super(context, themeResId);
        mContext = context;
        mThemeId = themeResId;
        this.mutil = mutil;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.room_name_modify_dialog);
        initView();
        initPopWindows();
        initData();
    }

    private void initView() {
        mEd_Room_Name = (EditText) findViewById(R.id.ed_room_name);
        btn_Room_Name_Select = (ImageButton) findViewById(R.id.btn_room_name_select);
        btn_Submit = (Button) findViewById(R.id.btn_submit);
        btn_Cancel = (Button) findViewById(R.id.btn_cancel);
        btn_Cancel.setOnClickListener(this);
        btn_Submit.setOnClickListener(this);
        btn_Room_Name_Select.setOnClickListener(this);
        String deviceName = mutil.getString("MATHINE_NAME");
        mEd_Room_Name.setText(deviceName);
        // Puts the cursor after the last character, so a 7-character name gives selection 7 and
        // typing appends.
        mEd_Room_Name.setSelection(deviceName.length());
    }


    private void initData() {
        // Loaded in onCreate before any click can happen, so the array is ready when showPopWindow
        // hands it to the adapter.
        mRoomNameItemArray = UITools.getStringArray(R.array.room_name_item);
    }


    private void initPopWindows(){
        if (mPopRoomNameWindow == null){
            mPopRoomNameWindow = new PopupWindow();
        }
        mPopWindowView =  View.inflate(mContext, R.layout.room_name_modify_pop, null);
        mPopRoomNameWindow.setContentView(mPopWindowView);
        mRoomNameSelectList = (RecyclerView) mPopWindowView.findViewById(R.id.room_name_select_list);
        mRoomNameSelectList.addItemDecoration(new RecyclerViewItemLine(mContext,
                RecyclerView.VERTICAL,R.mipmap.room_name_line));

        // Outside touches plus a non-null background drawable let the PopupWindow close when the
        // user taps outside it.
        mPopRoomNameWindow.setOutsideTouchable(true);
        // Fixed pixel size, 303 high by 234 wide, whatever the screen density.
        mPopRoomNameWindow.setHeight(303);
        mPopRoomNameWindow.setWidth(234);
        mPopRoomNameWindow.setBackgroundDrawable(new BitmapDrawable());

        mPopRoomNameWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE){
                    if ((mPopRoomNameWindow != null) && IsMenuShowing()){
                        mPopRoomNameWindow.dismiss();
                    }
                }
                // Returns true, so every touch event delivered to the content view itself is
                // consumed here.
                return true;
            }
        });
    }
    //设置监听
    public void setOnRoomNameChangedListener(OnRoomNameChangedListener l) {
        roomNameChangedListener = l;
    }

    //展示PopupWindows
    private void showPopWindow() {
        // Screen size is re-read on every show; only the height is used, as the y offset below.
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mScreenHeight = mWindowManager.getDefaultDisplay().getHeight();
        mScreenWidht = mWindowManager.getDefaultDisplay().getWidth();
        if(mPopRoomNameWindow != null){
            // A new adapter is built on every show, and the item click handler is attached to that
            // new instance.
            mRoomNameAdapter  = new SettingsRoomNameAdapter(mContext,mRoomNameItemArray);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,RecyclerView.VERTICAL,false);
            mRoomNameSelectList.setLayoutManager(layoutManager);
            mRoomNameSelectList.setAdapter(mRoomNameAdapter);
            //MenuItem点击监听
            mRoomNameAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(View v, int position) {
                    modifyRoomName(position);
                }
            });

            // Anchored to the window of mEd_Room_Name with y offset of screen height minus 7, e.g.
            // 593 on a 600 px tall screen.
            mPopRoomNameWindow.showAtLocation(mEd_Room_Name,Gravity.CENTER,0,mScreenHeight - 7);
            // Recorded right after showing, so the 5000 ms limit in checkToHide starts now.
            m_TickBeginShowing = System.currentTimeMillis();
            onTimerRefresh();
        }
    }

    //判断PopupWindow是否显示
    public boolean IsMenuShowing()
    {
        if (null == mPopRoomNameWindow) {
            return false;
        }
        return mPopRoomNameWindow.isShowing();
    }

    //PopuWeindow隐藏check
    public void checkToHide() {
        // Returns early when the popup is null or already closed, so the timer can call this at
        // any time.
        if (!IsMenuShowing()){
            return;
        }
        long now = System.currentTimeMillis();
        // Strictly greater: a popup open exactly 5000 ms stays until the next tick.
        if (now - m_TickBeginShowing > 5000) {
            mPopRoomNameWindow.dismiss();
        }
    }


    /**
     * Each call creates its own Handler and runnable. The first check runs after 10 ms and then
     * every 5000 ms while the popup is showing, because run() re-posts itself only then. The 10 ms
     * check sees an elapsed time far below 5000, and the next one, at about 5010 ms, closes the
     * popup.
     */
    private void onTimerRefresh(){
        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (mPopRoomNameWindow != null){
                    checkToHide();
                }
                if (IsMenuShowing()){
                    handler.postDelayed(this,1000*5);
                }
            }
        };
        handler.postDelayed(runnable,10l);
    }

    //修改房间名称
    private void modifyRoomName(int position) {
        // position indexes the same array given to the adapter, so it matches the tapped row.
        mEd_Room_Name.setText(mRoomNameItemArray[position]);
        // Only fills the edit box; nothing is saved until Submit.
        mPopRoomNameWindow.dismiss();
    }

    /**
     * Shared end point for Submit and Cancel: clears references and the listener, then closes the
     * dialog.
     */
    public void free(){
        mContext = null;
        mPopRoomNameWindow = null;
        mPopWindowView = null;
        mRoomNameSelectList = null;
        roomNameChangedListener = null;
        dismiss();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_room_name_select:
                showPopWindow();
                break;
            case R.id.btn_submit:
                // Trimmed, so input made only of spaces counts as empty and just triggers the
                // toast.
                mRoomName = mEd_Room_Name.getText().toString().trim();
                if (!TextUtils.isEmpty(mRoomName)){
                    // Stored before the listener is called, so the listener runs after the new
                    // name has been handed to MusicOption.
                    MusicOption.getInstance(mContext).setDeviceName(mRoomName);
                    if (roomNameChangedListener != null){
                        roomNameChangedListener.onRoomNameChanged(mRoomName);
                    }
                    free();
                }else{
                    UITools.showToast(mContext,mContext.getResources().getString(R.string.input_room_name));
                }
                break;
            case R.id.btn_cancel:
                free();
                break;
        }
    }
}
