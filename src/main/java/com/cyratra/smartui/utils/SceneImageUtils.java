/*
 * A singleton catalogue of scene icons. Two parallel arrays give the off and on image for each
 * scene position, and a string array resource gives the scene names. getSceneImage and
 * getSceneName turn a position into an icon or a label, and fall back to the default icon or the
 * first name when the position is past the end. A negative position is not caught by that check
 * and throws ArrayIndexOutOfBoundsException.
 */
package com.cyratra.smartui.utils;

import com.cyratra.music.R;
import com.cyratra.util.UITools;

import java.util.Map;

public class SceneImageUtils {

    private static final String TAG = SceneImageUtils.class.getName();
    private static SceneImageUtils instance = null;
    private Map<String, Map<Integer,Integer>> allImageMap;
    /**
     * 场景图标
     */
    private final int imagePathOff[] = {
            R.mipmap.smart_scene_default_off,
            R.mipmap.scene_image_go_home_off,
            R.mipmap.scene_image_out_home_off,
            R.mipmap.smart_scene_reception_off,
            R.mipmap.scene_image_morning_rise_off,
            R.mipmap.smart_scene_sports_off,
            R.mipmap.smart_scene_cinema_off,
            R.mipmap.scene_image_all_lamp_on_off,
            R.mipmap.scene_image_all_lamp_off_off,
            R.mipmap.smart_scene_learn_off,
            R.mipmap.smart_scene_read_off,
            R.mipmap.smart_scene_casual_off,
            R.mipmap.scene_image_work_off
    };
    /**
     * Must stay index-aligned with imagePathOff: entry i in both arrays is the same scene, and
     * entry 0 is the default.
     */
    private final int imagePathOn[] = {
            R.mipmap.smart_scene_default_on,
            R.mipmap.scene_image_go_home_on,
            R.mipmap.scene_image_out_home_on,
            R.mipmap.smart_scene_reception_on,
            R.mipmap.scene_image_morning_rise_on,
            R.mipmap.smart_scene_sports_on,
            R.mipmap.smart_scene_cinema_on,
            R.mipmap.scene_image_all_lamp_on_on,
            R.mipmap.scene_image_all_lamp_off_on,
            R.mipmap.smart_scene_learn_on,
            R.mipmap.smart_scene_read_on,
            R.mipmap.smart_scene_casual_on,
            R.mipmap.scene_image_work_on
    };

    /**
     * Read once when the singleton is built. The resource array has to follow the same order as
     * the icon arrays for a position to name the right scene.
     */
    private final String[] names = UITools.getStringArray(R.array.smart_scene_image_name);

    private SceneImageUtils(){

    }

    /**
     * 用于获取{@link SceneImageUtils}单例对象
     */
    public static SceneImageUtils getInstance(){
        if(instance == null){
            synchronized (SceneImageUtils.class){
                if(instance == null){
                    instance = new SceneImageUtils();
                }
            }

        }
        return instance;
    }

    /**
     * These getters return the internal arrays themselves, so a caller that writes to them changes
     * every later lookup.
     */
    public int[] getImagePathOff() {
        return imagePathOff;
    }

    public int[] getImagePathOn() {
        return imagePathOn;
    }

    public String[] getNames() {
        return names;
    }

    /**
     * Example: with 13 entries, position 5 with isSelect true gives smart_scene_sports_on, and
     * position 20 gives smart_scene_default_on.
     */
    public int getSceneImage(int position, boolean isSelect){
        if (isSelect) {
            if (imagePathOn.length>position){
                return imagePathOn[position];
            }else {
                return R.mipmap.smart_scene_default_on;
            }
        }else {
            if (imagePathOff.length>position){
                return imagePathOff[position];
            } else {
                return R.mipmap.smart_scene_default_off;
            }
        }
    }

    /**
     * The fallback to names[0] needs the resource array to have at least one entry.
     */
    public String getSceneName(int position){
        if (names.length>position){
            return names[position];
        }else {
            return names[0];
        }
    }


}
