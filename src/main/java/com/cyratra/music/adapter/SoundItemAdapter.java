/*
 * Drives a collapsible menu of playback sources. Three header rows (online at 0, local at 6, local
 * network at 13) expand or collapse the rows below them, and the other rows pick a source. The
 * selected row lives in clickPosition, section expansion in isOneMenuOpen, and isClicks holds
 * per-row flags that both binding and clicks set and clear. Binding derives each row's look from
 * which position range it falls in, and hides rows by shrinking them. A click updates these
 * fields, forwards item clicks to ClickEvent and rebinds the whole list; area-1 lock state and
 * MusicOptionDefault's flag can block or limit clicks.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.R;
import com.cyratra.music.mainarea.MusicOptionDefault;
import com.cyratra.music.module.AreaManager;
import com.cyratra.settings.ReadConfigFile;

import java.util.List;

public class SoundItemAdapter extends RecyclerView.Adapter<SoundItemAdapter.MyHolder> {

    //资源的定义
    public static final  int  SOURCE_SEARCH = 0; //搜索
    public static final  int  SOURCE_MIGU = 1; //咪咕
    public static final  int  SOURCE_CLOUD = 2; //云盘
    public static final  int  SOURCE_XMLY = 3; //喜马拉雅
    public static final  int  SOURCE_CHILDREN = 4; //儿歌
    public static final  int  SOURCE_RADIO = 5; //电台
    public static final  int  SOURCE_LOCAL = 7; //本地
    public static final  int  SOURCE_TF = 8; //TF
    public static final  int  SOURCE_SCENE = 9; //情景
    /**
     * SOURCE_BT is compared directly against adapter position during binding, so it only matches
     * while Bluetooth is row 10 of data.
     */
    public static final  int  SOURCE_BT = 10; //蓝牙
    public static final  int  SOURCE_AUX = 11; //Aux
    public static final  int  SOURCE_FAVORITE = 12; //收藏
    public static final  int  SOURCE_AIRPLAY = 14;  //AirPlay
    public static final  int  SOURCE_DLNA = 15;  //Dlna


    private Context  mContext ;
    private List<String> data;
    /**
     * Icon resource ids indexed as [section][row within section], with section 0 online, 1 local
     * and 2 local network.
     */
    private int[][] soundIconOff ; //未选中的左边图标
    private int[][] soundIconOn ; //选中的左边图标
    /**
     * Index 0 is online, 1 local and 2 local network. By default only the local section starts
     * expanded.
     */
    private boolean[]isOneMenuOpen = new boolean[]{false,true,false}; //三个一级菜单的展开状态
    private int onLineHead = 0;
    private int onLineItem = 4; //在线音乐 有点特殊 需要特殊处理的 开始为0
    private int localHead = 6; //本地音乐 的Icon
    private int localItem = 2; //本地音乐 往下 共2个属性
    private int localNetworkHead = 13;//本地网络 的Icon
    private int localNetworkItem = 2;
    /**
     * The array has 16 slots, and the constructor and initShow write one slot per row of data, so
     * data must not exceed 16 rows.
     */
    private Boolean[]isClicks ; //是否点击过
    /**
     * Starts at the first local row.
     */
    private int  clickPosition = SOURCE_LOCAL; //当前选中的position
    /**
     * Only setClickPosition updates this, and setOldClickPosition restores from it; clicks never
     * change it.
     */
    private int  oldClickPosition = clickPosition; //上一次点击的position
    private ClickEvent clickEvent ;
    private MusicOptionDefault musicOptionDefault;

    private AreaManager areaManager;


    public SoundItemAdapter(Context context, List<String> mData, int soundIconsOff[][],int soundIconOns[][]) {
        this.data=mData;
        this.mContext  = context;
        this.soundIconOff = soundIconsOff;
        this.soundIconOn = soundIconOns;
        isClicks = new Boolean[16];
        // Marks the selected row and the local-network header as clicked; every other row starts
        // false.
        for(int i = 0;i<mData.size();i++){
            if(i==clickPosition){
                isClicks[i] = true;
            }else if(i == localNetworkHead){
                isClicks[i] = true;
            }else {
                isClicks[i] = false;
            }
        }

        musicOptionDefault = MusicOptionDefault.getInstance(context);

        areaManager = AreaManager.getInstance();
    }

    //第二步： 写一个公共的方法
    public void setClickEvent(ClickEvent clickEvent ){
        this.clickEvent=clickEvent;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.sound_classify_item,parent,false);

        return new MyHolder(mView);
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        holder.itemTv.setText(data.get(position));

        //在线音乐、本地音乐和本地网络 这几个比较特别
        if(position == onLineHead || position == localHead||position == localNetworkHead){
            // Header rows get large text, no left icon, no selection marker, and an arrow showing
            // whether the section is open. They are always made visible because a recycled holder
            // may have been shrunk while showing a child row.
            holder.itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sound_classify_item_txt_size_h1));
            holder.itemView.setPadding(0,0,0,0);//左 上 右 下 数据类型为int
            holder.pitch_on.setVisibility(View.GONE);
            holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_color));
            RecyclerView.LayoutParams layoutParams =(RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
            int left1 = layoutParams.leftMargin;
            Log.d(SoundItemAdapter.class.getName(),"left1:"+left1);
            holder.circle_image.setVisibility(View.GONE);
            holder.arrowhead_image.setVisibility(View.VISIBLE);
            if(     position == onLineHead){

                    if(!isOneMenuOpen[0]){
                        holder.arrowhead_image.setImageResource(R.mipmap.receiving_arrow_off);
                        setVisibility(true,holder.itemView);
                    }else{
                        holder.arrowhead_image.setImageResource(R.mipmap.receiving_arrow_on);
                        setVisibility(true,holder.itemView);
                    }
            }
            if( position == localHead){

                if(!isOneMenuOpen[1]){
                    holder.arrowhead_image.setImageResource(R.mipmap.receiving_arrow_off);
                    setVisibility(true,holder.itemView);
                }else{
                    holder.arrowhead_image.setImageResource(R.mipmap.receiving_arrow_on);
                    setVisibility(true,holder.itemView);
                }
            }
            if( position == localNetworkHead){

                if(!isOneMenuOpen[2]){
                    holder.arrowhead_image.setImageResource(R.mipmap.receiving_arrow_off);
                    setVisibility(true,holder.itemView);
                }else{
                    holder.arrowhead_image.setImageResource(R.mipmap.receiving_arrow_on);
                    setVisibility(true,holder.itemView);
                }
            }
        }else {
            holder.circle_image.setVisibility(View.VISIBLE);
            holder.arrowhead_image.setVisibility(View.GONE);
            //重置该项的点击状态
            if(isClicks[position]){
                // Flags are consumed on bind: a row set true by a click is reset to false the next
                // time it is drawn, except row 0.
                if(position>0 && position<=data.size()){
                    isClicks[position] = false;
                }
                // Both branches show the row first, so a recycled holder that was shrunk is
                // restored before the section rules below may hide it again.
                setVisibility(true,holder.itemView);
            }else {
                setVisibility(true,holder.itemView);
            }

            // Online rows 1 to 5 use icon column position-1; for example, row 3 takes
            // soundIconOn[0][2]. All of them hide when the online section is collapsed.
            if(position>onLineHead  && position < localHead){
                //第2项不显示
                if(position==2){
                    setVisibility(false,holder.itemView);
                }

                if(       position == clickPosition){
                    holder.pitch_on.setVisibility(View.VISIBLE);
                    holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_click_color));
                    holder.circle_image.setImageResource(soundIconOn[0][position-onLineHead-1]);
                }else {
                    holder.pitch_on.setVisibility(View.GONE);
                    holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_color));
                    holder.circle_image.setImageResource(soundIconOff[0][position-onLineHead-1]);
                }

                if(!isOneMenuOpen[0]){
                   setVisibility(false,holder.itemView);
                }
            }
            // Local rows 7 and 8 map through position-7 to icon columns 0 and 1.
            if(position>localHead  && position <= localHead + localItem){
                if(       position == clickPosition ){
                    holder.pitch_on.setVisibility(View.VISIBLE);
                    holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_click_color));
                    holder.circle_image.setImageResource(soundIconOn[1][position-localHead-1]);
                }else {
                    holder.pitch_on.setVisibility(View.GONE);
                    holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_color));
                    holder.circle_image.setImageResource(soundIconOff[1][position-localHead-1]);
                }

                if(!isOneMenuOpen[1]){
                   setVisibility(false,holder.itemView);
                }
            }
            // Local-network rows 14 and 15 use icon column position-14 when selected or dimmed.
            if(position>localNetworkHead  && position <= localNetworkHead + localNetworkItem){
                if(       position == clickPosition ){
                    holder.pitch_on.setVisibility(View.VISIBLE);
                    holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_click_color));
                    holder.circle_image.setImageResource(soundIconOn[2][position-localNetworkHead-1]);
                }else {
                    holder.pitch_on.setVisibility(View.GONE);
                    //与当前flag对应的项正常显示，其他的变暗
                    if((musicOptionDefault.getFlag()== 16 && position == SOURCE_AIRPLAY )
                            ||(musicOptionDefault.getFlag()== 4 && position == SOURCE_DLNA ) ){
                        // With a matching flag, the row keeps normal colour and takes an icon two
                        // slots further on. Row 14 with flag 16 uses soundIconOff[2][2], and row
                        // 15 with flag 4 uses [2][3], so soundIconOff[2] needs four entries.
                        holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_color));
                        holder.circle_image.setImageResource(soundIconOff[2][position-localNetworkHead+1]);
                    }else {
                        holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.no_click_color));
                        holder.circle_image.setImageResource(soundIconOff[2][position-localNetworkHead-1]);
                    }

                }

                if(!isOneMenuOpen[2]){
                    setVisibility(false,holder.itemView);
                }
            }
            //本地音乐之后的4项
            if(position > localHead +  localItem  && position <= localHead + localItem + 4){
                // Rows 9 to 12 are styled like headers, with large text and no left icon. They can
                // still be selected and are never collapsed by a section.
                if(       position == clickPosition){
                    holder.pitch_on.setVisibility(View.VISIBLE);
                    holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_click_color));

                }else {
                    holder.pitch_on.setVisibility(View.GONE);
                    holder.itemTv.setTextColor(mContext.getResources().getColor(R.color.sound_name_text_color));
                }
                holder.itemView.setPadding(0,0,0,0);//左 上 右 下 数据类型为int
                holder.circle_image.setVisibility(View.GONE);
                holder.itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sound_classify_item_txt_size_h1));
                //蓝牙 如果没有打开不显示
                if(position == SOURCE_BT && !ReadConfigFile.getInstance().getBluetoothStates()){
                    setVisibility(false,holder.itemView);
                }

            }else{   //其余的普通项
                // Every row outside 9 to 12 reaches here, including online, local and network
                // children, so their text size and left icon are set after their colour.
                holder.itemView.setPadding(0,0,0,0);//左 上 右 下 数据类型为int
                holder.circle_image.setVisibility(View.VISIBLE);
                holder.itemTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.sound_classify_item_txt_size));
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //区域1控制时，14、15两项只在flag对应时响应点击
                if(areaManager.isArea1Control() && (musicOptionDefault.getFlag() !=4 || musicOptionDefault.getFlag()!=16)){
                    // Under area-1 control, clicks on rows 14 and 15 end here. Row 14 is forwarded
                    // only with flag 16 and row 15 only with flag 4, and neither changes the
                    // selection, the click flags or the list.
                    if(position == SOURCE_AIRPLAY || position == SOURCE_DLNA){
                        if(position == SOURCE_AIRPLAY && musicOptionDefault.getFlag() == 16){
                            if (clickEvent!=null){
                                clickEvent.clickItem(v,position);
                            }
                        }else if(position == SOURCE_DLNA && musicOptionDefault.getFlag() == 4){
                            if (clickEvent!=null){
                                clickEvent.clickItem(v,position);
                            }
                        }
                        return;
                    }
                }
                // When area 1 is locked, every other click stops here, headers included, before
                // any state is changed.
                if(areaManager.isArea1Control() && areaManager.getArea1LockState()){//锁的不响应
                    musicOptionDefault.showLockMessage();
                    return;
                }

                // A local-network row toggles its own flag and re-marks the current selection as
                // clicked.
                if(position>localNetworkHead  && position <= localNetworkHead + localNetworkItem) {
                    //本地网络

                    if(isClicks[position]){
                        // The toggle is undone on the next bind, which resets a true flag to
                        // false.
                        isClicks[position] = false;
                    }else {
                        isClicks[position] = true;
                    }

                    isClicks[clickPosition] = true;

                }else if(position != onLineHead && position != localHead && position > 0 && position < localHead ) {
                    // Online child rows 1 to 5 only set their own flag.
                    isClicks[position] = true;
                }else if(position != onLineHead && position != localHead && localHead <position  && position < localNetworkHead ) {
                    // Rows 7 to 12 set their own flag and re-mark the current selection.
                    isClicks[position] = true;
                    isClicks[clickPosition] = true;
                }else {
                    //一级菜单标题：切换展开状态
                    if (position == onLineHead) {
                        // Row 0 and the headers 6 and 13 reach this branch. For example, tapping
                        // row 6 in the default state collapses the local section.
                        if(isOneMenuOpen[0]){
                            isOneMenuOpen[0]=false;
                        }else{
                            isOneMenuOpen[0]=true;
                        }
                    } else if (position == localHead) {
                        if(isOneMenuOpen[1]){
                           isOneMenuOpen[1]=false;
                        }else{
                            isOneMenuOpen[1]=true;
                        }

                    }else if (position == localNetworkHead) {
                        if(isOneMenuOpen[2]){
                            isOneMenuOpen[2] = false;
                        }else{
                            isOneMenuOpen[2] = true;
                        }

                    }
                    isClicks[clickPosition] = true;
                }

                // Headers never become the selection and are never forwarded. clickPosition is
                // assigned after clickItem returns, so a setClickPosition called from inside the
                // callback is overwritten by this position.
                if(position!=onLineHead && position!=localHead && position!=localNetworkHead) {
                    if(clickEvent!=null){
                        clickEvent.clickItem(v,position);
                    }
                    clickPosition=position;
                }

                Log.d("TAG_zero","当前点击的position:"+position);
                // A full rebind is needed because selection, colours and section visibility of
                // many rows can change at once.
                notifyDataSetChanged();
            }
        });

        //长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (clickEvent!=null){
                    clickEvent.longClickItem(v,position);
                }
                // Returning false leaves the long press unconsumed, so a normal click can still
                // follow when the finger lifts.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyHolder extends RecyclerView.ViewHolder {
        public TextView itemTv;
        private  ImageView arrowhead_image;
        private ImageView circle_image;
        private ImageView pitch_on;
        public MyHolder(View itemView) {
            super(itemView);
            itemTv = (TextView) itemView.findViewById(R.id.sound_classify_item_id);
            arrowhead_image = (ImageView) itemView.findViewById(R.id.arrowhead_image);
            circle_image = (ImageView)itemView.findViewById(R.id.circle_image);
            pitch_on = (ImageView)itemView.findViewById(R.id.pitch_on);

        }
    }


    //第一步：定义接口
    public  interface   ClickEvent{
        /**
         * clickItem receives non-header rows only, while longClickItem receives any row, headers
         * included.
         */
        public void clickItem(View v,int position);
        public void longClickItem(View v,int position);
    }

    /**
     * Resets the click flags to the constructor's pattern, using the current clickPosition, then
     * redraws.
     */
    public void initShow() {
        for(int i = 0;i<data.size();i++){

            if(i==clickPosition){
                isClicks[i] = true;
            }else if(i == localNetworkHead){
                isClicks[i] = true;
            }else {
                isClicks[i] = false;
            }
        }
        notifyDataSetChanged();
    }
    public void setClickPosition(int clickPosition){
        // Remembers the previous selection for setOldClickPosition. For example, with 7 selected,
        // setting 9 leaves oldClickPosition at 7.
        this.oldClickPosition = this.clickPosition;
        this.clickPosition = clickPosition;
        notifyDataSetChanged();
    }

    public void setClickPosition(int clickPosition , boolean[] isOneMenuOpen){
        this.oldClickPosition = this.clickPosition;
        this.clickPosition = clickPosition;
        // Also replaces the expansion array, which must have at least three entries.
        this.isOneMenuOpen = isOneMenuOpen;
        notifyDataSetChanged();
    }

    public void setOldClickPosition() {
        // This allows one step back only: a second call keeps the same value, because
        // oldClickPosition is not changed here.
        clickPosition = oldClickPosition;
        notifyDataSetChanged();
    }

    public void updateUI(){
        notifyDataSetChanged();
    }
    //设置该view 的显示与隐藏
    private void setVisibility(boolean isVisibility, View view) {
        // Hiding needs both GONE and zero-size params so the row takes no space. Showing restores
        // wrap-content height and full width.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if(isVisibility){
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setVisibility(View.VISIBLE);

        }else {
            view.setVisibility(View.GONE);
            params.height = 0;
            params.width = 0;
        }
        view.setLayoutParams(params);
    }

    public void hideItem(boolean arrays[]){
        // Replaces the expansion state with the caller's array: index 0 online, 1 local, 2 local
        // network. A true entry opens that section and false collapses it.
        this.isOneMenuOpen=arrays;
        notifyDataSetChanged();

    }
}
