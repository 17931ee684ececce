/*
 * A process-wide singleton that passes a back press on to registered listeners and turns XMLY
 * search rows back into their source objects.
 */
package com.cyratra.music.search;

import com.cyratra.music.bean.Music;
import com.cyratra.music.search.bean.XmlySearchMusic;
import com.cyratra.music.search.interfaces.OnBackPress;

import java.util.ArrayList;
import java.util.List;

public class SearchHelper {

    private SearchHelper(){}
    private static SearchHelper instance = new SearchHelper();
    public static SearchHelper getInstance(){
       return instance;
    }

    List<OnBackPress> onBackPressList=new ArrayList<>();

    /**
     * Duplicates are kept, so a listener added twice is called twice on each dispatch.
     */
    public void setOnBackPress(OnBackPress onBackPress){
        if(onBackPressList!=null)
        onBackPressList.add(onBackPress);
    }

    public void dispatchOnBackPress(){
        // Listeners run in the order they were added.
        for(OnBackPress onBackPress:onBackPressList){
            onBackPress.onBackPress();
        }
    }


    public void removeOnBackPress(OnBackPress onBackPress){
        if(onBackPressList!=null)
        onBackPressList.remove(onBackPress);

    }

    /**
     * Every element must be an XmlySearchMusic or the cast throws ClassCastException; T is
     * unchecked, so a wrong T fails only where the caller reads the items.
     */
    public <T>List<T> MusicToXmlyOriginal(List<Music> xmly){
        List<T> xmlyOriginalData = new ArrayList<>();
        for(Music albumsData:xmly){
            XmlySearchMusic xmlySearchMusic =(XmlySearchMusic) albumsData;
            xmlyOriginalData.add((T) xmlySearchMusic.getDataSource());
        }
        return xmlyOriginalData;
    }
}
