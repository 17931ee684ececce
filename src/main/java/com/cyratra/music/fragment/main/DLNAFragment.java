/*
 * Shows the title and artist of media played through DLNA over an animated icon. The text views
 * are bound in onCreateView. updateMusicInfo fills them only while MusicOption's source flag is 4,
 * so it must be called after the view exists.
 */
package com.cyratra.music.fragment.main;

import android.app.Fragment;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyratra.music.MusicOption;
import com.cyratra.music.R;

public class DLNAFragment extends Fragment{
    TextView dlna_name,dlna_artist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dlna_frag_layout,container,false);
        dlna_name = (TextView) view.findViewById(R.id.dlna_name);
        dlna_artist = (TextView) view.findViewById(R.id.dlna_artist);
        ImageView iv = (ImageView)view.findViewById(R.id.dlna_icon);
        // The icon background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) iv.getBackground();
        animationDrawable.start();
        return  view;
    }

    /**
     * album goes into the name field and artist into the artist field. Calls under any other
     * source flag are ignored.
     */
    public void updateMusicInfo(String album,String artist){
        MusicOption musicOption = MusicOption.getInstance(getActivity());
        // 4: DLNA source
        if(musicOption.getFlg()==4){
            dlna_name.setText(album);
            dlna_artist.setText(artist);
        }
    }
    
}
