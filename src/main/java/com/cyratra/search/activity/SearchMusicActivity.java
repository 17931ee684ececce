/*
 * Runs a music search screen with a text box, a row of tabs that picks the search kind and the
 * result fragment, and a small now-playing bar. Typing toggles between the hint and the search
 * button; pressing search records a history entry, then passes the trimmed text to SearchManager1
 * according to searchType. Replayed history entries come in through startSearch(String, int) and
 * are searched one second later by a message on mHandler. Player callbacks also post to mHandler
 * so the bar is redrawn on the main thread. onCreate must run initWidget before init, because init
 * attaches listeners to the views that initWidget looks up.
 */
package com.cyratra.search.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyratra.music.GlideApp;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.MusicOption;
import com.cyratra.music.R;
import com.cyratra.music.bean.LocalMusic;
import com.cyratra.music.bean.NetMusic;
import com.cyratra.music.data.MusicPlayStatus;
import com.cyratra.music.view.AlwaysMarqueeTextView;
import com.cyratra.search.bean.SearchHistoryBean;
import com.cyratra.search.bean.SearchType;
import com.cyratra.search.data.CacheUtils;
import com.cyratra.search.data.SearchManager1;
import com.cyratra.search.db.SearchHistoryDbOperation;
import com.cyratra.search.fragment.FragmentManger;
import com.cyratra.search.fragment.SearchAlbumFragment;
import com.cyratra.search.fragment.SearchHistoryFragment;
import com.cyratra.search.fragment.SearchMusicFragment;
import com.cyratra.search.fragment.SearchRadioFragment;
import com.cyratra.search.fragment.SearchSingerFragment;
import com.cyratra.search.utils.ConvertUtils;
import com.cyratra.search.utils.commandUtils;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.PlayMusic;
import com.cyratra.yz_migumusic.miguSDK.musicPlay.Utils.BeanUtils;

/**
 * Registers itself as a MusicOption status callback in init and removes itself in onDestroy. It is
 * also stored through CacheUtils.setMusicActivity, and that reference is cleared to null on
 * destroy.
 */
public class SearchMusicActivity extends SearchBaseActivity implements View.OnClickListener ,MusicOption.MusicStatusCallback{
    private static final String TAG = SearchMusicActivity.class.getName();

    private EditText search_input;
    private ImageButton btn_clear;
    private ImageView search_icon;

    private TextView tv_search_info;

    private RadioGroup search_item_group;
    private RadioButton btn_music, btn_singer, btn_album, btn_radio, btn_history;

    private ImageButton cover;
    private AlwaysMarqueeTextView tv_music_name;
    private TextView tv_artist;
    private ProgressBar music_loading;

    private ImageButton playStatus;

    private RelativeLayout music_title;

    private MusicOption musicOption = null;
    private MusicPlayStatus musicPlayStatus=null;

   private static final int ON_PLAY_INFO_CHANGED = 0;
    private static final int ON_PLAY_STATE_CHANGED = 1;
    private static final int ON_HISTORY_SEARCH = 2;

    /**
     * These are the Bundle keys startSearch(String, int) uses to pack the keyword and history type
     * into the ON_HISTORY_SEARCH message.
     */
    private static final String SEARCH_KEY = "NAME";
    private static final String SEARCH_TYPE_KEY = "TYPE";

    private SearchManager1 mSearchManager = null;

    private SearchHistoryDbOperation historyDbOperation = null;

    private int offset = 0;
    private int limit = 100;
    /**
     * Only setItemTextColor sets this, from the checked tab. The history tab maps to UNKNOWN,
     * which makes startSearch() skip the search.
     */
    private SearchType searchType = SearchType.UNKNOWN;
    /**
     * Set by startSearch(String, int) from the stored history code. The handler converts the code
     * bundled with each message instead of reading this field.
     */
    private SearchType tempsearchType ;
    private NetMusic mNetMusic = null;
    private LocalMusic localMusic = null;

    private CacheUtils mCacheUtils = null;

    private SearchMusicFragment searchMusicFragment = null;
    private SearchSingerFragment searchSingerFragment = null;
    private SearchAlbumFragment searchAlbumFragment = null;
    private SearchRadioFragment searchRadioFragment = null;
    private SearchHistoryFragment searchHistoryFragment = null;

    private ImageButton btn_back;
    private Button btn_search;

    /**
     * Returns true only when actionId is 0, which consumes that editor action. A search is never
     * started from the keyboard here; it only starts from btn_search.
     */
    private TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean handle = false;
            if (actionId == 0) {
                handle = true;
            }
            return handle;
        }
    };
    private Toast toast;

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Any edit hides the hint and shows the button. afterTextChanged then corrects this when
        // the trimmed text is empty.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            //文字改变执行
            closeSearchInfo();
            openSearchButton();
            search_input.setCursorVisible(true);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            //文字改变完成
            //将editable转换成（去除了左右空格）字符串
            String inputValue = search_input.getText().toString().trim();
            if (!TextUtils.isEmpty(inputValue)) {
                openSearchButton();
                closeSearchInfo();
            } else {
                closeSearchButton();
                openSearchInfo();
                search_input.setCursorVisible(true);
            }
        }


    };
    /**
     * setItemTextColor runs first so searchType already matches the new tab before its fragment is
     * shown. The FragmentManger indices are history 0, music 1, singer 2, album 4 and radio 5.
     */
    private RadioGroup.OnCheckedChangeListener onCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            setItemTextColor(i);
            switch (i) {
                case R.id.btn_album:
                    searchAlbumFragment = (SearchAlbumFragment) FragmentManger.createFragement(4);
                    showFragment(searchAlbumFragment);
                    break;
                case R.id.btn_history:
                    searchHistoryFragment = (SearchHistoryFragment) FragmentManger.createFragement(0);
                    showFragment(searchHistoryFragment);
                    break;
                case R.id.btn_music:
                    searchMusicFragment = (SearchMusicFragment) FragmentManger.createFragement(1);
                    showFragment(searchMusicFragment);
                    break;
                case R.id.btn_radio:
                    searchRadioFragment = (SearchRadioFragment) FragmentManger.createFragement(5);
                    showFragment(searchRadioFragment);
                    break;
                case R.id.btn_singer:
                    searchSingerFragment = (SearchSingerFragment) FragmentManger.createFragement(2);
                    showFragment(searchSingerFragment);
                    break;
            }
        }
    };
    /**
     * Bound to the main looper, so player callbacks that arrive on other threads reach the views
     * on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_PLAY_INFO_CHANGED:
                    onPlayInfoChanged();
                    break;
                case ON_PLAY_STATE_CHANGED:
                    onPlayStateChanged();
                    break;
                // Replays a history search once the one-second delay has passed. The search kind
                // is converted from the history code bundled with the message.
                case ON_HISTORY_SEARCH:
                    Bundle bundle = msg.getData();
                    String keyWord = bundle.getString(SEARCH_KEY);
                    int type = bundle.getInt(SEARCH_TYPE_KEY);
                    SearchType historyType = ConvertUtils.historySearchType2MusicType(type);
                    // An UNKNOWN type, meaning a history code that ConvertUtils could not map,
                    // starts no search.
                    if(historyType!=SearchType.UNKNOWN) {
                    if(historyType==SearchType.SEARCH_TYPE_MUSIC){
                        mSearchManager.miguSearchMusic(keyWord);
                    }
                    else if(historyType==SearchType.SEARCH_TYPE_SINGER){
                        mSearchManager.searchSinger(keyWord, false);
                    }else if(historyType==SearchType.SEARCH_TYPE_ALBUM){
                        mSearchManager.searchAlbum(keyWord);
                    }else if(historyType==SearchType.SEARCH_TYPE_RADIO){

                    }
                }
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_music);
        mCacheUtils = CacheUtils.getInstance();
        initWidget();
        init();
        iniMusic();
        CacheUtils.setMusicActivity(this);
    }

    /**
     * The title view's id comes from com.rich.player.R rather than this app's R, so the layout
     * must contain that id.
     */
    private void initWidget() {
        btn_back = findViewById(R.id.btn_back);

        btn_clear = (ImageButton) findViewById(R.id.btn_clear);
        btn_search = (Button) findViewById(R.id.btn_search);
        search_icon = (ImageView) findViewById(R.id.search_icon);

        tv_search_info = (TextView) findViewById(R.id.tv_search_info);

        search_item_group = (RadioGroup) findViewById(R.id.search_item_group);
        btn_music = (RadioButton) findViewById(R.id.btn_music);
        btn_singer = (RadioButton) findViewById(R.id.btn_singer);
        btn_album = (RadioButton) findViewById(R.id.btn_album);
        btn_radio = (RadioButton) findViewById(R.id.btn_radio);
        btn_history = (RadioButton) findViewById(R.id.btn_history);

        cover = (ImageButton) findViewById(R.id.cover);
        tv_music_name = (AlwaysMarqueeTextView) findViewById(com.rich.player.R.id.title);
        tv_artist = (TextView) findViewById(R.id.artist);
        music_loading=(ProgressBar)findViewById(R.id.music_loading);

        playStatus = (ImageButton) findViewById(R.id.playStatus);

        music_title = (RelativeLayout) findViewById(R.id.music_title);

        search_input = (EditText) findViewById(R.id.ed_input_text);
    }
    /**
     * historyDbOperation.init() runs here, before any addSearchHistory call. The search button
     * starts invisible because the input starts empty.
     */
    private void init() {
        toast=new Toast(this);
        musicOption = MusicOption.getInstance(this);
        musicOption.addStatusCallback(this);
        musicPlayStatus = MusicPlayStatus.getInstance();
        mSearchManager = SearchManager1.getInstance();
        historyDbOperation = SearchHistoryDbOperation.getInstance();
        historyDbOperation.init();

        btn_search.setVisibility(View.INVISIBLE);
        playStatus.setBackgroundResource(R.mipmap.search_play);

        search_item_group.setOnCheckedChangeListener(onCheckedChangeListener);
        search_input.addTextChangedListener(mTextWatcher);
        search_input.setOnClickListener(this);
        search_input.setOnEditorActionListener(onEditorActionListener);
        btn_back.setOnClickListener(this);
        btn_search.setOnClickListener(this);

        // RadioGroup.check fires the change listener only when the checked id actually changes.
        // The explicit colour call and the fragment call below therefore cover the case where the
        // music tab is already checked.
        setItemTextColor(R.id.btn_music);
        search_item_group.check(R.id.btn_music);

        playStatus.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        music_title.setOnClickListener(this);

        cover.setOnClickListener(this);

        searchMusicFragment = (SearchMusicFragment) FragmentManger.createFragement(1);
        showFragment(searchMusicFragment);
    }

    /**
     * The player callbacks fire only on changes, so the bar is filled once from the player's
     * current song and state when the screen opens.
     */
    private void iniMusic() {
        onPlayInfoChanged();
        onPlayStateChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void closeSearchInfo() {
        search_icon.setVisibility(View.GONE);
        tv_search_info.setVisibility(View.GONE);
    }

    private void openSearchInfo() {
        search_icon.setVisibility(View.VISIBLE);
        tv_search_info.setVisibility(View.VISIBLE);
    }

    private void openSearchButton() {
        btn_search.setVisibility(View.VISIBLE);
    }

    private void closeSearchButton() {
        btn_search.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the stop icon while playing and the play icon otherwise, based on the player's live
     * state and not on any field.
     */
    private void onPlayStateChanged() {
        if (PlayMusic.getInstance().isPlaying()) {
            playStatus.setBackgroundResource(R.mipmap.search_stop);
        } else {
            playStatus.setBackgroundResource(R.mipmap.search_play);
        }
    }

    /**
     * Reads the playing song from PlayMusic and converts it with BeanUtils. If the conversion
     * returns null, the bar keeps whatever it showed before.
     */
    private void onPlayInfoChanged() {
        NetMusic music = BeanUtils.getInstance().toNetMusic(PlayMusic.getInstance().getPlayingMusic());
        if (music != null) {
            if (music instanceof NetMusic) {
                mNetMusic = music;
                tv_music_name.setText(mNetMusic.getPlayer_name());
                tv_artist.setText(mNetMusic.getArtist());
                // Loads the cover through Glide into the cover button, showing default_icon while
                // loading and when the load fails.
                GlideApp.with(MusicApplication.getInstance())
                        .load(mNetMusic.getBigPicUrl())
                        .placeholder(R.mipmap.default_icon)//加载占位图
                        .error(R.mipmap.default_icon)//加载失败显示的图
                        .into(cover);
            } else if (((Object) music) instanceof LocalMusic) {
                localMusic = (LocalMusic) (Object) music;
                tv_music_name.setText(localMusic.getMusic_name());
                tv_artist.setText(localMusic.getArtist());
            }
        }

    }

    /**
     * Releases the fragments cached by FragmentManger each time the screen is paused. onDestroy
     * releases them again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        FragmentManger.release();
    }

    /**
     * Clears every tab to white, then highlights the chosen one and sets searchType to match. The
     * mapping is music, singer, album and radio to their types, and history to UNKNOWN. Ids
     * outside these five leave all tabs white and searchType unchanged.
     */
    public void setItemTextColor(int id) {
        setItemTextDefaultColor();
        switch (id) {
            case R.id.btn_music:
                btn_music.setTextColor(this.getResources().getColor(R.color.search_text_color));
                searchType = SearchType.SEARCH_TYPE_MUSIC;
                break;
            case R.id.btn_singer:
                btn_singer.setTextColor(this.getResources().getColor(R.color.search_text_color));
                searchType = SearchType.SEARCH_TYPE_SINGER;
                break;
            case R.id.btn_album:
                btn_album.setTextColor(this.getResources().getColor(R.color.search_text_color));
                searchType = SearchType.SEARCH_TYPE_ALBUM;
                break;
            case R.id.btn_radio:
                btn_radio.setTextColor(this.getResources().getColor(R.color.search_text_color));
                searchType = SearchType.SEARCH_TYPE_RADIO;
                break;
            case R.id.btn_history:
                btn_history.setTextColor(this.getResources().getColor(R.color.search_text_color));
                searchType = SearchType.UNKNOWN;
                break;
        }
    }

    /**
     * Takes a FragmentManger index, the same numbering the tab listener uses. It replaces the
     * content_layout contents when that fragment is not yet added.
     */
    public void showFragment(int type) {
        fm = getSupportFragmentManager();
        ft = fm.beginTransaction();
        Fragment fragment = FragmentManger.createFragement(type);
        if (!fragment.isAdded()) {
            ft.replace(R.id.content_layout, FragmentManger.createFragement(type));
            ft.commit();
        } else {
            ft.show(fragment);
        }
    }

    /**
     * replace removes whatever fragment currently sits in content_layout, so only one result page
     * is attached at a time.
     */
    public void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            fm = getSupportFragmentManager();
            ft = fm.beginTransaction();
            ft.replace(R.id.content_layout, fragment);
            ft.commit();
        } else {
            ft.show(fragment);
        }
    }

    private void setItemTextDefaultColor() {
        btn_music.setTextColor(this.getResources().getColor(R.color.white));
        btn_singer.setTextColor(this.getResources().getColor(R.color.white));
        btn_album.setTextColor(this.getResources().getColor(R.color.white));
        btn_radio.setTextColor(this.getResources().getColor(R.color.white));
        btn_history.setTextColor(this.getResources().getColor(R.color.white));
    }

    /**
     * Maps the tab type to a history code: music 0, singer 2, album 3, radio 4. UNKNOWN stays -1
     * and is not saved. Input starting with "#" is a command and is not saved either. Example: on
     * the album tab, " Blue " is stored as "Blue" with code 3.
     */
    private void addSearchRecord(SearchType type) {
        int searchType = -1;
        if (type == SearchType.SEARCH_TYPE_MUSIC)
            searchType = 0;
        else if (type == SearchType.SEARCH_TYPE_RADIO)
            searchType = 4;
        else if (type == SearchType.SEARCH_TYPE_SINGER)
            searchType = 2;
        else if (type == SearchType.SEARCH_TYPE_ALBUM)
            searchType = 3;
        String searchName = search_input.getText().toString().trim();
        if (!TextUtils.isEmpty(searchName) && !searchName.startsWith("#") && searchType != -1) {
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setName(searchName);
            bean.setSearchType(searchType);
            historyDbOperation.addSearchHistory(bean, false);
        }
    }
    /**
     * Same mapping, but the given word is stored as is, with no trimming and no "#" check.
     * startSearch(String, int) uses this overload when a history entry is replayed.
     */
    private void addSearchRecord(SearchType type,String word) {
        int searchType = -1;
        if (type == SearchType.SEARCH_TYPE_MUSIC)
            searchType = 0;
        else if (type == SearchType.SEARCH_TYPE_RADIO)
            searchType = 4;
        else if (type == SearchType.SEARCH_TYPE_SINGER)
            searchType = 2;
        else if (type == SearchType.SEARCH_TYPE_ALBUM)
            searchType = 3;
        String searchName = word;
        if (!TextUtils.isEmpty(searchName) && searchType != -1) {
            SearchHistoryBean bean = new SearchHistoryBean();
            bean.setName(searchName);
            bean.setSearchType(searchType);
            historyDbOperation.addSearchHistory(bean, false);
        }
    }

    /**
     * Removing the status callback stops MusicOption from calling back into this destroyed screen.
     * The history database and search manager are released here as well.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentManger.release();
        mCacheUtils.setMusicActivity(null);
        historyDbOperation.release();
        mSearchManager.release();

        musicOption.removeStatusCallback(this);
        mHandler.removeCallbacksAndMessages(null);
        mSearchManager = null;
        searchType = SearchType.UNKNOWN;
    }

    /**
     * HIDE_NOT_ALWAYS hides the keyboard unless it was shown with the forced flag.
     */
    private void closeInputMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_clear:
                search_input.setCursorVisible(true);
                // Clearing the text triggers the watcher, which hides the search button and shows
                // the hint again.
                search_input.setText("");
                break;
            case R.id.btn_search:
                // The record is added before the search, and both read the same input text, so the
                // history matches what was searched.
                addSearchRecord(searchType);
                startSearch();
                closeInputMethod(view);
                break;
            case R.id.playStatus:
                // Only toggles playback. The icon changes later, when the player reports back
                // through onPlayerStateChanged.
                if (musicOption != null)
                    musicOption.pauseAndPlay();
                break;
            case R.id.music_title:
                   // Tapping the title or the cover only shows a short toast; neither opens
                   // another screen.
                   toast.makeText(SearchMusicActivity.this, "咪咕音乐无法进入",Toast.LENGTH_SHORT).show();
                break;
            case R.id.cover:
                toast.makeText(SearchMusicActivity.this, "咪咕音乐无法进入",Toast.LENGTH_SHORT).show();
                break;
            case R.id.ed_input_text:
                search_input.setCursorVisible(true);
                break;
        }
    }

    /**
     * Empty or blank input does nothing. Text starting with "#" goes to commandUtils.operation
     * instead of a search. Otherwise focus and the cursor are dropped, and searchType picks
     * singer, music or album. The radio and UNKNOWN types start no search here.
     */
    private void startSearch() {
        String text = search_input.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            if (!text.startsWith("#")) {
                search_input.clearFocus();
                search_input.setCursorVisible(false);
                Log.d(TAG, "搜索类型：" + searchType);
                if (searchType != null && searchType != SearchType.UNKNOWN) {
                    if (searchType == SearchType.SEARCH_TYPE_SINGER) {
                        mSearchManager.searchSinger(text, false);
                    } else if (searchType == SearchType.SEARCH_TYPE_MUSIC) {
                        mSearchManager.miguSearchMusic(text);
                    } else if (searchType == SearchType.SEARCH_TYPE_ALBUM) {
                        mSearchManager.searchAlbum(text);
                    }
                }
            } else {
                // 进行指令判断
                commandUtils.operation(text);
            }
        }
    }

    /**
     * Checking a tab by id fires the tab listener, which updates searchType and swaps the
     * fragment.
     */
    public void selectItem(int canSelectId) {
        search_item_group.check(canSelectId);
    }

    /**
     * Converts the stored history code with ConvertUtils before recording, then posts
     * ON_HISTORY_SEARCH with a 1000 ms delay. For an empty name nothing is recorded or posted, but
     * tempsearchType is still overwritten.
     */
    public void startSearch(String name, int type) {
        search_input.clearFocus();
       tempsearchType= ConvertUtils.historySearchType2MusicType(type);
        if(!TextUtils.isEmpty(name)) {
            addSearchRecord(tempsearchType,name);
            Message message = mHandler.obtainMessage(ON_HISTORY_SEARCH);
            Bundle bundle = new Bundle();
            bundle.putInt(SEARCH_TYPE_KEY, type);
            bundle.putString(SEARCH_KEY, name);
            message.setData(bundle);
            mHandler.sendMessageDelayed(message, 1000);
        }
    }

    @Override
    public void onCoverChanged() {

    }

    /**
     * Posts ON_PLAY_STATE_CHANGED so the play icon is updated on the main thread.
     */
    @Override
    public void onPlayerStateChanged() {
        mHandler.sendEmptyMessage(ON_PLAY_STATE_CHANGED);
    }

    @Override
    public void onPlayerInfoChanged() {
        mHandler.sendEmptyMessage(ON_PLAY_INFO_CHANGED);
    }

    @Override
    public void OnCloudMusicURLComplete() {
        music_loading.setVisibility(View.GONE);
    }

    @Override
    public void OnCloudMusicURLFail() {
        music_loading.setVisibility(View.GONE);
    }

    @Override
    public void OnCloudMusicStartRequest() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                music_loading.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPlayerProgressChanged() {

    }
}
