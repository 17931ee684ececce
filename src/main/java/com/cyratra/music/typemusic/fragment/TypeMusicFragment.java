/*
 * Shows a two-pane music category picker: a vertical list of top-level categories on the left, and
 * a five-column grid on the right holding the labels of the selected category. Both panes are
 * filled from string-array resources. Tapping a left row swaps the grid's array and records the
 * row index in the clickPosition field. Tapping a grid cell goes through handleItemClick, which
 * uses that recorded index to pick one of six per-category handlers. Each handler pairs the cell
 * position with a fixed key string, hands the key and the cell's label to one shared
 * TypeMusicListFragment, and shows it through a fragment replace that is added to the back stack.
 */
package com.cyratra.music.typemusic.fragment;

import android.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.cyratra.music.R;
import com.cyratra.music.activity.CloudMusicActivity;
import com.cyratra.music.typemusic.adapter.RecyclerViewBaseAdapter;
import com.cyratra.music.typemusic.adapter.TypeMusicItemAdapter;
import com.cyratra.music.typemusic.adapter.TypeMusicMenuAdapter;
import com.cyratra.music.typemusic.view.DividerItemDecoration;
import com.cyratra.util.UITools;

/**
 * 分类选歌
 */
public class TypeMusicFragment extends TypeMusicBaseFragment {

    /**
     * Cached inflated layout; setView inflates it only once and returns the same View on later
     * calls, so the RecyclerViews found in initWidget stay the ones that were configured.
     */
    private View rootView = null;
    /**
     * Labels for the left category list, read from the classiFication_item array in initData;
     * their order must match the 0 to 5 cases in the menu click listener and in handleItemClick.
     */
    private String[] arrayleftItem = null;
    /**
     * The array currently shown in the grid. The category handlers index it with the tapped grid
     * position, so it must always be the same array last passed to showItem. Otherwise the label
     * handed on would not match the cell that was tapped.
     */
    private String[] contentitem = null;
    //定义 分类布局
    private RecyclerView left_type_list,typeList;
    /**
     * Adapter for the left list; it is created once in initData, and its click listener drives
     * which array the grid shows.
     */
    private TypeMusicMenuAdapter typeMusicMenuAdapter = null;
    /**
     * Grid adapter; it stays null until the first showItem call creates it, and later calls reuse
     * it with a new array instead of building a new one.
     */
    private TypeMusicItemAdapter typeMusicItemAdapter = null;
    /**
     * Index of the selected left category. It is -1 until initData sets it to 0, and afterwards it
     * is always 0 to 5. handleItemClick reads it at tap time to choose a handler, and any other
     * value falls into its default branch and does nothing.
     */
    private int  clickPosition = -1;//分类索引

    /**
     * One list fragment, created in initData and reused for every grid tap; each handler updates
     * it with setkeyAndTitle before showing it again.
     */
    private TypeMusicListFragment typeMusicListFragment = null;

    /**
     * The hosting activity, cast from mActivity in initData. It stays null before then, which is
     * what the check in onResume relies on.
     */
    private CloudMusicActivity activity = null;

    /**
     * Returns the cached root on every call after the first, so calling setView again never
     * inflates a second layout.
     */
    @Override
    public View setView(LayoutInflater inflater) {
        if (rootView == null) {
            // Inflated with a null parent, so the view is not attached here; the caller of setView
            // decides where it goes.
            rootView = inflater.inflate(R.layout.type_music_fragment, null);
        }
        return rootView;
    }

    /**
     * Only looks up the two RecyclerViews; initData configures them, so this must run first or
     * initData throws a NullPointerException on left_type_list.
     */
    @Override
    public void initWidget(View parentView) {
        left_type_list = (RecyclerView) parentView.findViewById(R.id.type_left_list);
        typeList = (RecyclerView)parentView.findViewById(R.id.type_list);
    }

    /**
     * On every resume after initData has assigned activity, calls OpenMuen on the host; before
     * initData, activity is null and the call is skipped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (activity != null && activity instanceof CloudMusicActivity) {
            activity.OpenMuen();
        }
    }

    /**
     * Builds both panes: it loads the category labels, sets the left list to a vertical layout
     * with dividers, and shows the first category's labels in the grid. It also installs the
     * left-list listener that swaps the grid contents.
     */
    @Override
    public void initData() {
        super.initData();

        // Throws ClassCastException if mActivity is not a CloudMusicActivity; every later use of
        // activity assumes this cast succeeded.
        activity = (CloudMusicActivity) mActivity;

        // Created before any click listener exists, so by the time a grid tap can reach a handler,
        // the null checks there always find this instance.
        typeMusicListFragment = new TypeMusicListFragment();
        arrayleftItem = UITools.getStringArray(R.array.classiFication_item);
        typeMusicMenuAdapter = new TypeMusicMenuAdapter(mActivity, arrayleftItem);
        // Set to 0 to match the feeling_item array loaded for the grid just below; until the user
        // picks another left row, grid taps route to onClickFeeling.
        clickPosition = 0;
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        left_type_list.setLayoutManager(mLayoutManager);
        left_type_list.addItemDecoration(new DividerItemDecoration(mActivity));
        left_type_list.setAdapter(typeMusicMenuAdapter);
        // Initial grid contents; this must agree with clickPosition 0 set above, or the first grid
        // tap would index the wrong array.
        contentitem = UITools.getStringArray(R.array.feeling_item);
        // The first call, which creates the grid adapter and a five-column GridLayoutManager for
        // typeList.
        showItem(contentitem);
        // On each left-row tap, replaces contentitem with that category's array, records the row
        // in the clickPosition field, and refreshes the grid.
        typeMusicMenuAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {

            // The parameter clickPosition is the tapped left row and shadows the field, so the
            // field is written through TypeMusicFragment.this. Example: a tap on row 2 loads
            // theme_item and stores 2, and later grid taps then reach onClickTheme.
            @Override
            public void OnItemClick(View clickView, int clickPosition) {
                //实现RecyclerView 的点击
                switch (clickPosition){
                    // Rows 0 to 5 each map to one array resource. A row outside that range leaves
                    // both contentitem and the field unchanged, and the grid is re-shown with the
                    // same labels.
                    case 0:
                        contentitem = UITools.getStringArray(R.array.feeling_item);
                        // Must be set together with contentitem. handleItemClick picks its handler
                        // from this value while the handler indexes contentitem, so the two must
                        // describe the same category.
                        TypeMusicFragment.this.clickPosition = 0;
                        break;
                    case 1:
                        contentitem = UITools.getStringArray(R.array.style_item);
                        TypeMusicFragment.this.clickPosition = 1;
                        break;
                    case 2:
                        contentitem = UITools.getStringArray(R.array.theme_item);
                        TypeMusicFragment.this.clickPosition = 2;
                        break;
                    case 3:
                        contentitem = UITools.getStringArray(R.array.children_item);
                        TypeMusicFragment.this.clickPosition = 3;
                        break;
                    case 4:
                        contentitem = UITools.getStringArray(R.array.instrument_item);
                        TypeMusicFragment.this.clickPosition = 4;
                        break;
                    case 5:
                        contentitem = UITools.getStringArray(R.array.Traditionalopera_item);
                        TypeMusicFragment.this.clickPosition = 5;
                        break;

                }
               // Runs for every tap, including one outside 0 to 5; in that case it re-sends the
               // unchanged array to the grid adapter.
               showItem(contentitem);
            }
        });
    }

    //显示分类列表
    private void showItem(String[] contentitem){
        // The first call builds the adapter and layout; later calls only push the new array into
        // the existing adapter, so the grid's layout manager and adapter are set once.
        if(typeMusicItemAdapter ==null){
            this.typeMusicItemAdapter = new TypeMusicItemAdapter(mActivity,contentitem);
            // Five columns. Items fill row by row, so the item at index 7 sits in the second row,
            // third column, and index 15 starts the fourth row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(mActivity,5);
            typeList.setLayoutManager(mLayoutManager);
            typeList.setAdapter(typeMusicItemAdapter);
        }else{
            // Hands the new array to the existing adapter so the grid shows the newly chosen
            // category without reattaching anything to typeList.
            typeMusicItemAdapter.notityView(contentitem);
        }

        // Installed again on every showItem call. It delegates to handleItemClick, which reads the
        // category field at tap time, so the same routing works whichever array the grid holds.
        this.typeMusicItemAdapter.setOnItemClickListener(new RecyclerViewBaseAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(View clickView, int clickPosition) {
                handleItemClick(clickView,clickPosition);
            }
        });

    }

    /**
     * 点击分类列表
     */
    private void handleItemClick(View clickView, int clickPosition){
       // Dispatches on the field this.clickPosition, the selected left row, while the parameter
       // clickPosition is the tapped grid cell. Example: with the field at 1 and a tap on cell 9,
       // this calls onClickStyle(9), which passes the key for that slot and contentitem[9], the
       // tenth label of style_item.
       switch (this.clickPosition){
           case 0:
              //情景
               onClickFeeling(clickPosition);
               break;
           case 1:
               //风格
               onClickStyle(clickPosition);
               break;
           case 2:
               //主题
               onClickTheme(clickPosition);
               break;
           case 3:
               //儿歌儿语
               onClickChildren(clickPosition);
               break;
           case 4:
               //乐器
               onClickMusicalInstruments(clickPosition);
               break;
           case 5:
               //传统戏曲
               onClickTraditionalOpera(clickPosition);
               break;
           // Reached only while the field is still -1 or holds a value the menu listener never
           // stores; the tap is then ignored.
           default:
               break;
       }
    }

    /**
     * 情景分类
     */
    private void onClickFeeling(int clickPosition){
        // Handles positions 0 to 15 of the feeling category. Each case passes a fixed key plus the
        // label at the same position, then shows the shared list fragment. A position with no case
        // does nothing.
        switch (clickPosition) {
            case 0:   //怀旧
                if (typeMusicListFragment != null) {
                    // contentitem[clickPosition] requires the position to be within the current
                    // array; this holds as long as the grid shows the same array this method's
                    // cases were written for.
                    typeMusicListFragment.setkeyAndTitle("怀旧",  this.contentitem[clickPosition]);
                    // setkeyAndTitle is called before showFragment, so the shared fragment already
                    // carries the new key and label when the replace transaction is committed.
                    showFragment(typeMusicListFragment);
                }
                break;
            case 1:   //浪漫音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("浪漫音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            case 2: { // 性感音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("性感音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 3: { // 缠绵音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("缠绵音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 4: { // 清新音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("清新音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 5: { // 快乐音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("快乐音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 6: { // 放松音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("放松音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 7: { // 感动音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("感动音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 8: { // 兴奋音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("兴奋音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 9: { //安静音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("安静音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 10: { //励志音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("励志音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 11: { // 想念音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("想念音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 12: { // 激情音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("激情音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            // Like every case here, this is guarded by the null check, so the tap does nothing if
            // the list fragment was never created.
            case 13: { // 伤感
               if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("伤感",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 14: { // 孤独音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("孤独音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 15: { // 治愈音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("治愈音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
        }
    }

    /**
     * 显示界面
     */
    private void showFragment(Fragment fragment){
        // fm and ft are fields inherited from TypeMusicBaseFragment and are overwritten on every
        // call, so each navigation starts a fresh transaction from the current FragmentManager.
        fm = getFragmentManager();
        ft = fm.beginTransaction();
         // Replaces whatever occupies frame_layout with the given fragment. All handlers pass the
         // same shared instance, so only its key and title differ between taps.
         ft.replace(R.id.frame_layout, fragment);
        // Adding to the back stack lets the back action reverse the replace and return to the
        // category grid. Every entry is named after TypeMusicListFragment, whichever fragment is
        // passed.
        ft.addToBackStack(TypeMusicListFragment.class.getName());
        // commit only schedules the transaction; FragmentManager runs it later on the main thread,
        // so the fragment is not yet in frame_layout when this method returns.
        ft.commit();
    }

    /**
     * 风格
     */
    private void onClickStyle(int clickPosition){
        // Handles positions 0 to 18 of the style category, reached when the field is 1. Each case
        // sends its fixed key with the label at the same index of style_item.
        switch (clickPosition) {
            case 0: { // 流行
                if (typeMusicListFragment != null) {
                    // Example: a tap on the first grid cell while the style row is selected sends
                    // this key together with contentitem[0], the first entry of style_item.
                    typeMusicListFragment.setkeyAndTitle("流行",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 1: { // 摇滚
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("摇滚",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 2:  { //  经典
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("经典",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
            break;
            }
            case 3:{ // 乡村音乐
            if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("乡村音乐",  this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
            }
            break;
        }
            case 4:  { //  古典音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("古典音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 5: { //草原歌曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("草原歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 6:{  // 民族歌曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("民族歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 7:  { //古风
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("古风",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
            break;
            }
            case 8:  { //舞曲
                    if (typeMusicListFragment != null) {
                        typeMusicListFragment.setkeyAndTitle("舞曲",  this.contentitem[clickPosition]);
                        showFragment(typeMusicListFragment);
                    }
                    break;
                }
            case 9:  { //爵士
                    if (typeMusicListFragment != null) {
                        typeMusicListFragment.setkeyAndTitle("爵士",  this.contentitem[clickPosition]);
                        showFragment(typeMusicListFragment);
                    }
                    break;
            }
            case 10:   { //民谣
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("民谣",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 11:  { //金属
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("金属",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 12: { //世界音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("世界音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 13: { //电子
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("电子",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 14:  { //后摇
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("后摇",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 15: { //蓝调
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("蓝调",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 16: { //神曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("神曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }

            // Positions 17 and 18 are the last this method handles; a tap on any later cell in a
            // longer array falls through the switch without navigating.
            case 17:{ //拉丁
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("拉丁",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 18:  { //说唱
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("说唱",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }



        }
    }


    /**
     * 主题
     */
    private void onClickTheme(int clickPosition){
        // Handles positions 0 to 21 of the theme category, reached when the field is 2. Each case
        // sends a fixed key and the label at the same index of theme_item.
        switch (clickPosition) {
            case 0: {    // 背景音乐
                if (typeMusicListFragment != null) {
                    // The key passed here is a literal in this method, while the title comes from
                    // the resource array, so changing the array's order changes titles but not
                    // keys.
                    typeMusicListFragment.setkeyAndTitle("背景音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 1: { //经典粤语
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("经点粤语",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 2:{  //经典英文
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("经点英文",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 3: { //胎教音乐
                  if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("胎教音乐",  this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
                    }
              break;
            }
            case 4: { //情歌
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("情歌",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 5: {  //网络歌曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("网络歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 6: { //KTV热唱
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("KTV热唱",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }

            case 7:{  //红歌
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("红歌",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 8: { //成名曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("成名曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 9: { //对唱歌曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("对唱歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 10: {  // 影视歌曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("影视歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 11: { //翻唱
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("翻唱",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            // Positions 12 to 15 form a run of four consecutive cases. Reordering them in
            // theme_item without changing these cases would pair each label with another key.
            case 12: {   //60后歌曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("60后歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }

            case 13: { // 70后歌曲
            if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("70后歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 14: { // 80后歌曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("80后歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }

            case 15: {   //90后歌曲
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("90后歌曲",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 16:   {  //相声
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("相声",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 17:  { //中国新歌声
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("中国新歌声",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }

            case 18:  { //纯音乐
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("纯音乐",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 19: { //劲爆DJ
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("劲爆DJ",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            // Positions 20 and 21 each send their own label from contentitem along with the key
            // written in their case.
            case 20: { //脱口秀
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("脱口秀",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }

            case 21: { //脱口秀
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("脱口秀",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
        }
    }

    /**
     * 儿歌儿语
     */
    private void onClickChildren(int clickPosition){
        // Handles positions 0 to 12 of the children's category, reached when the field is 3. Each
        // case sends a fixed key and the label at the same index of children_item.
        switch (clickPosition) {
            case 0 : {   // 儿歌
                if (typeMusicListFragment != null) {
                    // Example: with the field at 3, a tap on grid cell 0 reaches this case through
                    // handleItemClick and sends this key with the first label of children_item.
                    typeMusicListFragment.setkeyAndTitle("儿歌",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 1 : {  // 儿童类
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("儿童类",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            // Positions 1 and 2 send the same key; only the label taken from contentitem differs
            // between them.
            case  2 :{
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("儿童类",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 3:{  //儿童故事
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("儿童故事",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 4:  { //儿童英语歌
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("儿童英语歌",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 5: {  //儿童英语故事
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("儿童英语故事",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 6:  { //儿童笑话
            if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("儿童笑话",  this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
             }
              break;
            }
            case 7:{   //古典诗词
            if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("古典诗词", this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
                }
               break;
            }
            case 8: { // 成语故事
                 if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("成语故事", this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
                }
              break;
            }
            case 9: { //诗经朗诵
                if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("诗经朗诵", this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
                }
              break;
            }
            case 10: { //三字经
            if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("三字经", this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
            }
               break;
            }
            case 11: { // 弟子规
            if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("弟子规", this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
                }
                break;
            }

            // Position 12 is the highest one handled here. This is also the last cell of the third
            // grid row, since 12 divided by 5 gives row index 2, column index 2.
            case 12: { //千字文
            if (typeMusicListFragment != null) {
                typeMusicListFragment.setkeyAndTitle("千字文", this.contentitem[clickPosition]);
                showFragment(typeMusicListFragment);
                }
                break;
            }
        }
    }
    /**
     * 乐器
     */
    private void onClickMusicalInstruments(int clickPosition){
        // Handles positions 0 to 9 of the instrument category, reached when the field is 4. This
        // fills exactly two rows of the five-column grid if instrument_item has ten entries.
        switch (clickPosition) {
            case 0 : { // 吉他
                 if (typeMusicListFragment != null) {
                    // Like every other handler, this reuses the single list fragment instead of
                    // creating one per tap, so it always shows the most recent key and title.
                    typeMusicListFragment.setkeyAndTitle("吉他",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 1: { //钢琴
                 if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("钢琴",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 2:  {  //笛子
                 if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("笛子",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 3: {  //二胡
                 if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("二胡",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 4:  { // 琵琶
                 if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("琵琶",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 5:  { //马头琴
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("马头琴",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 6:  {  // 古筝
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("古筝",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 7:   {  //小提琴
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("小提琴",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 8:  { // 萨克斯
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("萨克斯",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            // Position 9 is the last handled case; it sits in the second grid row, fifth column.
            case 9:   { //葫芦丝
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("葫芦丝",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
        }
    }

    /**
     * 传统戏曲
     */

    private void onClickTraditionalOpera(int clickPosition){
        // Handles positions 0 to 10 of the opera category, reached when the field is 5, the
        // highest index the left-list listener stores.
        switch (clickPosition) {
            case 0:  {   // 黄梅戏
                 if (typeMusicListFragment != null) {
                    // Example: with the field at 5, a tap on grid cell 0 sends this key with
                    // contentitem[0], the first entry of Traditionalopera_item, and then replaces
                    // frame_layout with the list fragment.
                    typeMusicListFragment.setkeyAndTitle("黄梅戏",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 1:{ // 京剧
              if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("京剧",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 2:  {  //豫剧
                  if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("豫剧",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 3: {  //粤剧
                 if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("粤剧",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 4:  { //越剧
                 if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("越剧",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 5:  { //秦腔
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("秦腔",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 6:  {  //山东快书
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("山东快书",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 7:   {  //二人转
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("二人转",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            case 8:  { // 湖南花鼓戏
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("湖南花鼓戏",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                 break;
            }
            case 9:   { //河北梆子
                if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("河北梆子",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
            // Position 10 is the last case. It is the first cell of the third grid row, and any
            // higher position does nothing.
            case 10:{  //评剧
                 if (typeMusicListFragment != null) {
                    typeMusicListFragment.setkeyAndTitle("评剧",  this.contentitem[clickPosition]);
                    showFragment(typeMusicListFragment);
                }
                break;
            }
        }
    }


}
