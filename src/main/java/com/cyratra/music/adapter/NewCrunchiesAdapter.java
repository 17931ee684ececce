/*
 * Feeds a list view with chart entries, where each row shows an entry's name and a cover image
 * that the application's shared BitmapUtils loads in the background. Only the first element of the
 * supplied list is read, and its content list supplies the rows, so count, item and view all index
 * into CrunchiesList.get(0).getContent(). Rows reuse inflated views through ViewHolder tags, and
 * setCrunchiesList swaps the whole backing list and asks the view to redraw.
 */
package com.cyratra.music.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyratra.config.Config;
import com.cyratra.music.MusicApplication;
import com.cyratra.music.R;
import com.cyratra.music.bean.NewCrunchiesInfos;

import java.util.ArrayList;

public class NewCrunchiesAdapter extends BaseAdapter {
    /**
     * Outer list whose first element carries the rows; this class never reads any later element.
     */
    private ArrayList<NewCrunchiesInfos> CrunchiesList;
    private Context mContext;
    private LayoutInflater inflater;

    public NewCrunchiesAdapter(ArrayList<NewCrunchiesInfos> CrunchiesList, Context mContext) {
        this.CrunchiesList = CrunchiesList;
        this.mContext = mContext;
        this.inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void setCrunchiesList(ArrayList<NewCrunchiesInfos> CrunchiesList) {
        this.CrunchiesList = CrunchiesList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Requires CrunchiesList to hold at least one element; an empty list throws
        // IndexOutOfBoundsException here, before any row is drawn.
        return CrunchiesList.get(0).getContent().size();
    }

    @Override
    public Object getItem(int position) {
        return CrunchiesList.get(0).getContent().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            // Inflates against parent with attachToRoot false, so the row gets the parent's layout
            // params without being added; the list view adds the returned row itself.
            convertView = inflater.inflate(R.layout.crunchies_item, parent, false);
            holder = new ViewHolder();
            holder.CrunchiesImageView = (ImageView) convertView.findViewById(R.id.crunchies_image);
            holder.tv_CrunchiesName = (TextView) convertView.findViewById(R.id.tv_crunchies_name);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // One specific chart name is shown with the getPic_s192 image, while every other entry
        // uses getPic_s260; the text and loader setup are the same in both branches.
        if(CrunchiesList.get(0).getContent().get(position).getName().equals("T榜-全球原创音乐现金榜")){
            holder.tv_CrunchiesName.setText(CrunchiesList.get(0).getContent().get(position).getName());
            // The loader comes from the application object, so the default images and RGB_565
            // format (2 bytes per pixel instead of 4 for ARGB_8888) are set again before every
            // display call.
            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            bitmapUtils.configDefaultLoadingImage(Config.getLoadImageSource());
            bitmapUtils.configDefaultLoadFailedImage(Config.getLoadImageSource());
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(holder.CrunchiesImageView, CrunchiesList.get(0).getContent().get(position).getPic_s192());
        }else {
            holder.tv_CrunchiesName.setText(CrunchiesList.get(0).getContent().get(position).getName());
            BitmapUtils bitmapUtils = MusicApplication.getInstance().getBitmapUtils();
            bitmapUtils.configDefaultLoadingImage(Config.getLoadImageSource());
            bitmapUtils.configDefaultLoadFailedImage(Config.getLoadImageSource());
            bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
            bitmapUtils.display(holder.CrunchiesImageView, CrunchiesList.get(0).getContent().get(position).getPic_s260());
        }

        return convertView;
    }

    class ViewHolder{
        private ImageView CrunchiesImageView;
        private TextView tv_CrunchiesName;
    }
}
