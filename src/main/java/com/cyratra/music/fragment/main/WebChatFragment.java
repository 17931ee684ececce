/*
 * Shows a QR image built from the ticket saved under qrticket, with a tip line under it. When no
 * ticket is stored as the view is built, the tip shows the network-off message instead.
 * refreshWXName later sets the name as the tip and draws the missing image once WXService.inited
 * is true, and coverInited makes sure the image is drawn only once.
 */
package com.cyratra.music.fragment.main;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wechat.QrCode;
import com.tencent.wechat.WXService;
import com.cyratra.music.R;
import com.cyratra.util.SPUtil;

public class WebChatFragment extends Fragment {
    
    private SPUtil  saveUtil;
    
    ImageView cover;
    TextView tip;
    
    private boolean coverInited;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        saveUtil = SPUtil.getIntance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.webchat_frag_layout, container, false);
        
        cover = (ImageView) view.findViewById(R.id.webchat_cover);
        tip = (TextView) view.findViewById(R.id.webchat_tip);
        
        String ticket = saveUtil.getString("qrticket",null);
        if(ticket!=null){
            Bitmap qr = QrCode.createImage(ticket);
            cover.setImageBitmap(qr);
            coverInited = true;
        }else{
            tip.setText(R.string.ting_net_closed_message);
        }
        
        return view;
    }

    /**
     * Needs onCreateView to have run, since it writes to cover and tip; does nothing until
     * WXService.inited is set, and re-reads the ticket because it may have been saved after the
     * view was built.
     */
    public void refreshWXName(String name) {
        if(WXService.inited){
            tip.setText(name);
            
            if(!coverInited){
                String ticket = saveUtil.getString("qrticket",null);
                Bitmap qr = QrCode.createImage(ticket);
                cover.setImageBitmap(qr);
                coverInited = true;
            }
        }
        
    }

}
