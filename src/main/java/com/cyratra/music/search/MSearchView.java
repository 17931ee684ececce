/*
 * A text field that searches as the user types and shows the results in a popup list at the top of
 * the window. Each edit restarts a 12-second dismiss timer and passes the text to a
 * SearchDataHandler. That handler calls onSearchFinishCallBack once its results are complete, and
 * the results go to the SearchAdapter2 given through setAdapter. The popup opens as a side effect
 * of isFocused reporting focus, and it closes when focus is lost, when the timer ends, when the
 * view detaches, or through popDismiss. The handler's EventBus registration follows this view's
 * attach and detach.
 */
package com.cyratra.music.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.cyratra.music.R;
import com.cyratra.music.bean.Music;
import com.cyratra.music.cloudmusic.data.NetMusicData;
import com.cyratra.music.cloudmusic.utils.NetMusicUtils;
import com.cyratra.music.data.MusicListData;
import com.cyratra.music.search.adpater.SearchAdapter;
import com.cyratra.music.search.adpater.SearchAdapter2;
import com.cyratra.music.search.bean.SearchItem;
import com.cyratra.music.search.interfaces.OnSearchFinishCallBack;
import com.cyratra.music.utils.InputUtil;

import java.util.List;
import java.util.Map;

public class MSearchView
        extends AppCompatEditText
        implements TextWatcher, View.OnTouchListener,OnSearchFinishCallBack {

    private static final String TAG = MSearchView.class.getSimpleName();
    /**
     * Milliseconds of inactivity before the popup closes; the timer below ticks every second, but
     * only onFinish acts.
     */
    private static final int DISMISS_TIME = 12000;
    /**
     * 弹出的Popupwindow
     */
    PopupWindow mPopupWindow;
    /**
     * RecycleView
     */
    RecyclerView mRecycleView;
   //弹出逇popwindow的y坐标off量
    int yOff = 0, xOff = 0, showHeight = 0;

    public static final int SEARCH_CLOUD_MUSIC = 0;
    //搜索本地数据
    public static final int SEARCH_LOCAL_MUSIC = 1;
    //搜索xmlydata
    public static final int XMLY = 12;
    /**
     * RADIO, like XMLY, SINGLE, ALBUM and SINGER, equals the second value SearchDataHandler gives
     * each SearchItem of that result group, e.g. 13 for radio rows.
     */
    public static final int RADIO = 13;
    public static final int SINGLE = 14;
    public static final int ALBUM = 15;
    public static final int SINGER = 16;

    SearchAdapter2 mAdapter2;
    SearchDataHandler searchDataHandler;

    private SearchAdapter.OnSearchItemClickListener itemClickListener;
    NetMusicData netMusicData;

    NetMusicUtils netMusicUtils;
    MusicListData localMusicData;

    public MSearchView(Context context) {
        super(context);
        init(context, null);
    }


    public MSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * All three constructors share this, so it runs after the superclass constructor has returned,
     * and text set during that constructor starts no search because this view is not yet its own
     * TextWatcher.
     */
    private void init(Context context, AttributeSet attrs) {
        netMusicData = NetMusicData.getInstance();
        netMusicUtils=new NetMusicUtils();
        localMusicData = MusicListData.getInstance();
        //  获取布局的父对象
        View view = LayoutInflater.from(getContext()).inflate(R.layout.search_poup_layout, null);
        // 获取列表
        mRecycleView = view.findViewById(R.id.searchRecycleView);

        //设置rec的layoutManager
        mRecycleView.setLayoutManager(new LinearLayoutManager(context));

        //把整个布局加入到window中。
        mPopupWindow = new PopupWindow(view);
        // Lets the popup work alongside the soft keyboard so typing can continue while the list is
        // shown; onMeasure applies these modes again together with the size.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);

        mRecycleView.setOnTouchListener(this);

        this.addTextChangedListener(this);

        // Without attributes, xOff, yOff and showHeight stay 0, so the popup sits at the top with
        // no offset and onMeasure gives it a height of 0.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MSearchView);
            // Values are read by index into the MSearchView styleable, so they depend on the order
            // its attributes are declared in: index 2 gives yOff, 0 gives showHeight and 1 gives
            // xOff.
            yOff = typedArray.getInteger(2, 0);
            showHeight = typedArray.getInteger(0, 0);
            xOff = typedArray.getInteger(1, 0);
            typedArray.recycle();
        }

        // The handler is not registered with EventBus until onAttachedToWindow calls its init.
        searchDataHandler = new SearchDataHandler(context);
        searchDataHandler.setFinishCallBack(this);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs for every edit, including deleting down to an empty string; blank text is passed on
     * too, and the handler ends such a search with an empty list that resets the adapter.
     */
    @Override
    public void afterTextChanged(Editable s) {
        resetTimer();
        searchDataHandler.request(s.toString());
    }

    public void setAdapter(SearchAdapter2 mAdapter) {
        this.mAdapter2 = mAdapter;
        mRecycleView.setAdapter(mAdapter2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On every measure pass the popup width follows the field's measured width, while its
        // height stays the fixed showHeight from the layout attributes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mPopupWindow.setWidth(getMeasuredWidth());
        mPopupWindow.setHeight(showHeight);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * The framework queries this as well as callers, so any query can change the popup: focused
     * and hidden shows it and restarts the timer, unfocused dismisses it.
     */
    @Override
    public boolean isFocused() {
        boolean isF = super.isFocused();
        // Covers any query made before init has created the popup.
        if (mPopupWindow == null) return isF;
        if (isF) {
            if (!mPopupWindow.isShowing()) {
                show();
            }
        }
        if (!isF) {
            mPopupWindow.dismiss();
        }

        return isF;
    }

    /**
     * Only the RecyclerView is registered with this listener.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        //按下列表时重置计时并隐藏软键盘
        if (v instanceof RecyclerView) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    resetTimer();
                    InputUtil.hide2(getContext(), this);
                }
                // Only ACTION_DOWN is consumed here; other actions fall out of the switch, return
                // false and reach the list's own handling.
                return true;
            }
        }

        return false;
    }


    /**
     * Created once with the view; resetTimer restarts this same instance rather than creating a
     * new one.
     */
    CountDownTimer timer = new CountDownTimer(DISMISS_TIME, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            MSearchView.this.popDismiss();
        }
    };

    /**
     * Has no effect if the popup is already hidden. Clearing focus also keeps later isFocused
     * queries from reopening it.
     */
    public void popDismiss() {
        if (mPopupWindow.isShowing()) {
            timer.cancel();
            this.clearFocus();
            InputUtil.hide2(getContext(), this);
            mPopupWindow.dismiss();
        }

    }

    public void show() {
        // The position is relative to the window's top edge, shifted by the xOff and yOff
        // attributes, and does not depend on where the field itself sits.
        mPopupWindow.showAtLocation(this, Gravity.TOP, xOff, yOff);
        resetTimer();
    }

    /**
     * Cancelling first turns this into a restart, so the 12-second countdown always runs from the
     * latest call.
     */
    private void resetTimer() {
        timer.cancel();
        timer.start();
    }

    @Override
    protected void onAttachedToWindow() {
        searchDataHandler.init();
        // 注册 EventBus
        super.onAttachedToWindow();

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        timer.cancel();
        mPopupWindow.dismiss();
        // Release clears pending results and checks and drops the callback, so no result reaches
        // this view after detach.
        searchDataHandler.release();
        // 取消注册 EventBus
    }


    /**
     * Runs on the main looper through the handler's polling runnable. An empty list means the
     * search ended without results (blank keyword, or an error before any data arrived), and it
     * resets the adapter instead of adding to it.
     */
    @Override
    public void onSearchFinishCallBack(List<SearchItem> searchMusics, Map<String, List<Music>> playListMap) {
        if(searchMusics.size()!=0){
            mAdapter2.addData(searchMusics,playListMap);
        }else {
            mAdapter2.init();
        }

    }
}
