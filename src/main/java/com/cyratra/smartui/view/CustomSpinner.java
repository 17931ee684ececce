/*
 * A spinner-style control. init inflates custom_spinner_layout into this view, shows the first
 * styled attribute as the opening text and listens for clicks. attachItemData must run before a
 * click does anything, since it builds the SpinnerPopWindow with the shared item listener. A click
 * then sizes that window to this view's width and drops it below. Picking a row stores the chosen
 * text and position, closes the window, shows the text and notifies the OnItemChangedListener.
 */
package com.cyratra.smartui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyratra.music.R;

import java.util.Arrays;
import java.util.List;

/**
 * 自定义的下拉列表控件
 */

public class CustomSpinner extends RelativeLayout implements View.OnClickListener{

    private Context mContext = null;
    private LayoutInflater inflater = null;
    private View mCustomSpinner = null;
    //被选中的选项
    private String clickItem = "";
    //被选中选项的位置
    private int clickPosition = 0;

    //需要显示的列表项名称的集合
    private List<String> itemArray = null;
    //最外层的文字
    private String oneText = "";

    private TextView tv_item_name;

    //弹出窗口
    private SpinnerPopWindow<String> popWindow = null;

    public CustomSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(attrs);
    }

    public CustomSpinner(Context context) {
        this(context,null);
    }

    public CustomSpinner(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * 加载下拉列表要显示的数据
     * @param itemArray
     */
    public void attachItemData(List<String> itemArray){
        // A null or empty list is ignored, so earlier data and the existing pop window stay in
        // use. The first item becomes clickItem, but the label text is not changed until a row is
        // picked.
        if(null != itemArray && !itemArray.isEmpty()) {
            this.itemArray = itemArray;
            this.clickItem = itemArray.get(0);
            // listener is a field initializer, so it is already set when any caller reaches this
            // line after construction.
            popWindow = new SpinnerPopWindow<String>(mContext,itemArray,listener);
        }

    }

    /**
     * 重载下拉列表显示数据的方法
     * @param itemNames
     */
    public void attachItemData(String []itemNames){
        if(null != itemNames && itemNames.length>0) {
            // Arrays.asList returns a fixed-size list backed by the array. Later writes to
            // itemNames therefore show up in itemArray.
            this.itemArray = Arrays.asList(itemNames);
            this.clickItem = itemArray.get(0);
            popWindow = new SpinnerPopWindow<String>(mContext,itemArray,listener);
        }
    }

    /**
     * 初始化下拉框
     * @param attrs
     */
    private void init(AttributeSet attrs){
        TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.CustomSpinner);
        //获取属性（第一个属性为最外层的文字）
        oneText = array.getString(0);
        array.recycle();//及时回收资源
        //下面初始化自身
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as the root attaches the layout and returns this view, so
        // mCustomSpinner is the spinner itself.
        mCustomSpinner = inflater.inflate(R.layout.custom_spinner_layout,this);
        tv_item_name = (TextView) mCustomSpinner.findViewById(R.id.tv_item_name);
        mCustomSpinner.setOnClickListener(this);
        tv_item_name.setText(oneText);
    }

    /**
     * 创建一个监听对象
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
            //获取选中的选项
            clickItem = itemArray.get(position);
            clickPosition = position;
            //隐藏该popWindow
            if(null != popWindow) {
                popWindow.dismiss();
            }
            tv_item_name.setText(clickItem);
            // The callback runs after the window closes and the label is updated, so the listener
            // sees the new state.
            if(null != mItemChangeListener) {
                mItemChangeListener.onItemChanged(clickItem, position);
            }
        }
    };

    public String getClickItemName(){
        return clickItem;
    }

    private OnItemChangedListener mItemChangeListener;

    public void setOnItemChangedListener(OnItemChangedListener listener){
        mItemChangeListener = listener;
    }

    @Override
    public void onClick(View v) {
        if(null != popWindow) {
            // The width is set again on every click so the drop-down matches this view's current
            // laid-out width.
            popWindow.setWidth(mCustomSpinner.getWidth());
            popWindow.showAsDropDown(mCustomSpinner);
        }
    }

    /**
     * Item的值发生改变的监听事件
     */
    public interface OnItemChangedListener{
        /**
         * 选择的下拉列表项发生改变的事件发生时的通知回调函数
         * @param string 改变后得到的值
         * @param position 改变后的位置
         */
        void onItemChanged(String string, int position);
    }

}
