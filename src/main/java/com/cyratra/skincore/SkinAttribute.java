/*
 * Records which resource-backed XML attributes each inflated view uses and reapplies them through
 * SkinResources whenever the skin changes. load is called with a view and its AttributeSet. It
 * keeps only the attribute names in a fixed list, turns "?" theme references and "@" resource ids
 * into SkinPair entries, applies them at once and stores a SkinView. applySkin later replays every
 * stored SkinView with the current typeface. release and releaseFragment drop stored entries by
 * activity component name or fragment name, so views of a finished screen are no longer reapplied.
 */
package com.cyratra.skincore;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 换肤属性获取和管理类
 */

public class SkinAttribute {

    private static final String TAG = SkinAttribute.class.getName();

    private Activity mActivity = null;

    /**
     * One entry per view registered by load, in registration order; it only shrinks through
     * release or releaseFragment.
     */
    private List<SkinView> mSkinViews = new ArrayList<>();

    /**
     * Passed to every SkinView on each apply; setTypeface only changes it for later applySkin
     * calls and does not reapply anything itself.
     */
    private Typeface typeface;

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public SkinAttribute(Typeface typeface) {
        this.typeface = typeface;
    }

    /**
     * 需要换肤的系统属性
     */
    private static final List<String> mAttributes = new ArrayList<>();

    static {
        // Names are compared exactly with AttributeSet.getAttributeName, so they match without a
        // namespace prefix; "page_name" is listed so that its value can carry a fragment name
        // rather than a resource.
        mAttributes.add("background");
        mAttributes.add("src");
        mAttributes.add("textColor");
        mAttributes.add("drawableLeft");
        mAttributes.add("drawableTop");
        mAttributes.add("drawableRight");
        mAttributes.add("drawableBottom");
        mAttributes.add("progressDrawable");
        mAttributes.add("thumb");
        mAttributes.add("style");
        mAttributes.add("track");
        mAttributes.add("button");
        mAttributes.add("skinTypeface");
        mAttributes.add("page_name");
    }


    //换肤的属性
    class SkinPair implements Comparable<SkinPair> {
        /**
         * attributeName picks the branch in SkinView.applySkin, and typeName is the resource type
         * name (such as "color", "drawable" or "mipmap") from Resources.getResourceTypeName.
         */
        String attributeName;
        int resId;
        String typeName;
        String activityName;
        String fragmentName;

        public SkinPair(String attributeName, String typeName, int resId, String fragmentName, String activityName) {
            this.attributeName = attributeName;
            this.resId = resId;
            this.typeName = typeName;
            this.activityName = activityName;
            this.fragmentName = fragmentName;
        }


        @Override
        public int compareTo(SkinPair o) {
            // Only activity and resource id are compared; the result is 0 on a match and 1
            // otherwise.
            if (TextUtils.equals(o.activityName, this.activityName) && o.resId == this.resId) {
                return 0;
            }
            return 1;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (obj != null && obj instanceof SkinPair) {
                SkinPair skinPair = (SkinPair) obj;
                // attributeName is ignored, so two attributes of one view that point at the same
                // resource in the same activity count as equal, and load keeps only the first of
                // them.
                if (skinPair != null && skinPair.resId == this.resId && skinPair.activityName.equals(this.activityName)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public int hashCode() {
            return super.hashCode();
        }
    }

    /**
     * Pairs one view with its skinnable attributes; activityName and fragmentName are the keys
     * that release and releaseFragment match on.
     */
    class SkinView {

        /**
         * view 以及需要换肤的属性的集合
         */
        List<SkinPair> skinPairs = new ArrayList<>();
        View view;
        String activityName;

        String fragmentName;


        public SkinView(View view, List<SkinPair> skinPairs, String activityName, String fragmentName) {
            this.view = view;
            this.skinPairs = skinPairs;
            this.activityName = activityName;
            this.fragmentName = fragmentName;
        }

        /**
         * The passed typeface is set first and the SkinViewSupport callback runs next, so a
         * skinTypeface pair handled in the loop overrides the passed typeface.
         */
        public void applySkin(Typeface typeface) {
            applyTypeFace(typeface);
            applySkinSupport();
            // Collected over all pairs, so the compound-drawable call after the loop carries
            // every side resolved.
            Drawable left = null, top = null, right = null, bottom = null;
            for (SkinPair skinPair : skinPairs) {
                switch (skinPair.attributeName) {
                    case "background":
                        // getBackground may return an Integer color or a Drawable; a "color" type
                        // bypasses it and reads the color directly.
                        Object background = SkinResources.getInstance().getBackground(skinPair.resId);
                        if (skinPair.typeName.equals("color")) {
                            view.setBackgroundColor(SkinResources.getInstance().getColor(skinPair.resId));
                        } else if (skinPair.typeName.equals("drawable") || skinPair.typeName.equals("mipmap")) {
                            if (background instanceof Integer) {//Color
                                view.setBackgroundColor((Integer) background);
                            } else {//drawable
                                view.setBackgroundDrawable((Drawable) background);
                            }
                        }
                        break;
                    case "src":
                        background = SkinResources.getInstance().getBackground(skinPair.resId);
                        if ((skinPair.typeName.equals("drawable") || skinPair.typeName.equals("mipmap"))) {
                            // View.setBackground needs API 16; below that the whole src branch
                            // does nothing.
                            if (Build.VERSION.SDK_INT >= 16) {
                                // ImageButton and ImageView both take the image through
                                // setImageDrawable, while an EditText or any other view gets the
                                // src resource as its background.
                                if (view instanceof ImageButton) {
                                    ImageButton imageButton = (ImageButton) view;
                                    if (background instanceof Integer) {//Color
                                        imageButton.setImageDrawable(new ColorDrawable((Integer) background));
                                    } else {//drawable
                                        imageButton.setImageDrawable((Drawable) background);
                                    }
                                } else if (view instanceof EditText) {
                                    EditText editText = (EditText) view;
                                    if (background instanceof Integer) {//Color
                                        editText.setBackground(new ColorDrawable((Integer) background));
                                    } else {//drawable
                                        editText.setBackground((Drawable) background);
                                    }
                                } else if (view instanceof ImageView) {
                                    ImageView imageView = (ImageView) view;
                                    if (background instanceof Integer) {//Color
                                        imageView.setImageDrawable(new ColorDrawable((Integer) background));
                                    } else {//drawable
                                        imageView.setImageDrawable((Drawable) background);
                                    }
                                } else {
                                    if (background instanceof Integer) {//Color
                                        view.setBackground(new ColorDrawable((Integer) background));
                                    } else {//drawable
                                        view.setBackground((Drawable) background);
                                    }
                                }
                            }
                        }
                        break;
                    case "textColor":
                        // Button extends TextView, so Buttons are already handled by the first
                        // branch.
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(SkinResources.getInstance().getColorStateList(skinPair.resId));
                        } else if (view instanceof Button) {
                            ((Button) view).setTextColor(SkinResources.getInstance().getColorStateList(skinPair.resId));
                        }
                        break;
                    case "drawableLeft":
                        left = SkinResources.getInstance().getDrawable(skinPair.resId);
                        break;
                    case "drawableTop":
                        top = SkinResources.getInstance().getDrawable(skinPair.resId);
                        break;
                    case "drawableRight":
                        right = SkinResources.getInstance().getDrawable(skinPair.resId);
                        break;
                    case "drawableBottom":
                        bottom = SkinResources.getInstance().getDrawable(skinPair.resId);
                        // An AppCompatRadioButton gets the drawable as its bottom compound
                        // drawable with fixed bounds of 100 by 4 pixels; any other view gets it as
                        // its background.
                        if (view instanceof AppCompatRadioButton) {
                            AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) view;
                            bottom.setBounds(0, 0, 100, 4);
                            appCompatRadioButton.setCompoundDrawables(null, null, null, bottom);
                        } else {
                            view.setBackgroundDrawable(bottom);
                        }
                        break;
                    case "skinTypeface":
                        // Typeface resolved from the skin resources by id, replacing the one
                        // applied at the start of applySkin.
                        applyTypeFace(SkinResources.getInstance().getTypeface(skinPair.resId));
                        break;
                    case "progressDrawable":
                        // SeekBar is a ProgressBar subclass, so a SeekBar also goes through the
                        // ProgressBar block below and its drawable is set twice.
                        if (view instanceof SeekBar) {
                            SeekBar seekBar = null;
                            seekBar = (SeekBar) view;
                            if (Build.VERSION.SDK_INT >= 21) {
                                seekBar.setProgressDrawableTiled(SkinResources.getInstance().getDrawable(skinPair.resId));
                            } else {
                                seekBar.setProgressDrawable(SkinResources.getInstance().getDrawable(skinPair.resId));
                            }
                        }
                        if (view instanceof ProgressBar) {
                            ProgressBar progressBar = null;
                            progressBar = (ProgressBar) view;
                            if (Build.VERSION.SDK_INT >= 21) {
                                progressBar.setProgressDrawableTiled(SkinResources.getInstance().getDrawable(skinPair.resId));
                            } else {
                                Drawable drawable = SkinResources.getInstance().getDrawable(skinPair.resId);
                                // Below API 21, ProgressBar's non-public tileify(Drawable,
                                // boolean) is invoked by reflection with false as the second
                                // argument; if the lookup or call fails, getMethod returns null
                                // and the current progress drawable is left unchanged.
                                Drawable tileByDrawable = getMethod("tileify", progressBar, new Object[]{drawable, false});
                                if (tileByDrawable != null) {
                                    progressBar.setProgressDrawable(tileByDrawable);
                                }
                            }

                        }
                        break;
                    case "thumb":
                        if (view instanceof SeekBar) {
                            SeekBar seekBar = null;
                            seekBar = (SeekBar) view;
                            seekBar.setThumb(SkinResources.getInstance().getDrawable(skinPair.resId));
                        }
                        // Switch uses its own thumb setter, separate from SeekBar's.
                        if (view instanceof Switch) {
                            Switch s = null;
                            s = (Switch) view;
                            s.setThumbDrawable(SkinResources.getInstance().getDrawable(skinPair.resId));
                        }
                        break;
                    case "track":
                        if (view instanceof Switch) {
                            Switch s = (Switch) view;
                            Log.d("track", "Switch drawable:" + skinPair.resId);
                            s.setTrackDrawable(SkinResources.getInstance().getDrawable(skinPair.resId));
                        }
                        break;
                    case "button":
                        // CheckBox and RadioButton both take the resource through
                        // setButtonDrawable.
                        if (view instanceof CheckBox) {
                            CheckBox checkBox = (CheckBox) view;
                            Log.d("track", "CheckBox drawable:" + skinPair.resId);
                            checkBox.setButtonDrawable(SkinResources.getInstance().getDrawable(skinPair.resId));
                        }
                        if (view instanceof RadioButton) {
                            RadioButton radioButton = (RadioButton) view;
                            Log.d("track", "CheckBox drawable:" + skinPair.resId);
                            radioButton.setButtonDrawable(SkinResources.getInstance().getDrawable(skinPair.resId));
                        }
                        break;
                    default:
                        break;
                }

            }

            if (left != null || right != null || top != null || bottom != null) {
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
                if (view instanceof AppCompatRadioButton && bottom != null) {
                    bottom.setBounds(0, 0, 100, 4);
                    ((TextView) view).setCompoundDrawables(left, top, right, bottom);
                }
            }
        }

        /**
         * 最低支持入侵性的用户换肤
         */
        private void applySkinSupport() {
            // Custom views opt in by implementing SkinViewSupport and redrawing themselves in its
            // applySkin.
            if (view instanceof SkinViewSupport) {
                ((SkinViewSupport) view).applySkin();
            }
        }

        /**
         * 设置字体
         */
        private void applyTypeFace(Typeface typeface) {
            if (view instanceof TextView) {
                ((TextView) view).setTypeface(typeface);
            }
        }
    }


    /**
     * Called once per inflated view. The pairs are applied straight away, so a newly created view
     * already shows the current skin. For example, background="@" followed by a decimal id gives a
     * pair whose type comes from getResourceTypeName, while a "#" color literal gives no pair.
     */
    public void load(View view, AttributeSet attrs, Activity activity) {

        List<SkinPair> mSkinPars = new ArrayList<>();

        // Stays empty unless a listed attribute's value contains "Fragment". Pairs built before
        // that attribute keep the empty name, but the SkinView receives the final value.
        String mFragmentName = "";

        // Overwritten on every call; pairs built below take their activity name from it.
        this.mActivity = activity;

        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String attributeName = attrs.getAttributeName(i);
            if (!mAttributes.contains(attributeName)) {
                continue;
            }
            // Hard-coded color values starting with "#" are not recorded, so they never change
            // with the skin.
            String attributeValue = attrs.getAttributeValue(i);

            // 颜色值直接写死的属性不参与换肤
            if (!attributeValue.startsWith("#")) {
                if (attributeValue.startsWith("?")) {
                    //属性值引用方式--》darkTheme
                    int attributeResourceId = Integer.parseInt(attributeValue.substring(1));
                    int[] ints = SkinThemeUtils.getResId(view.getContext(), new int[]{attributeResourceId});

                    int entryId = ints[0];
                    //获取属性值引用类型 color
                    String typeName = view.getResources().getResourceTypeName(entryId);

                    SkinPair skinPair = new SkinPair(attributeName, typeName, entryId, mFragmentName, mActivity.getComponentName().toString());
                    if (!mSkinPars.contains(skinPair)) {
                        mSkinPars.add(skinPair);
                    }
                }

                if (attributeValue.startsWith("@")) {
                    // "@0" is a null resource reference, so nothing is recorded for it.
                    if (!attributeValue.startsWith("@0")) {
                        String resId = attributeValue.substring(1);
                        // Only purely numeric ids are parsed; symbolic references such as
                        // "@android:..." are skipped.
                        if (resId.matches("\\d*")) {
                            int id = Integer.parseInt(resId);
                            String entryName = view.getResources().getResourceTypeName(id);
                            SkinPair skinPair = new SkinPair(attributeName, entryName, id, mFragmentName, mActivity.getComponentName().toString());
                            if (!mSkinPars.contains(skinPair)) {
                                mSkinPars.add(skinPair);
                            }

                        }
                    }
                }

                if (attributeValue.contains("Fragment")) {
                    mFragmentName = attributeValue;
                }
            }
        }

        // A view with no pairs is still registered when it is a TextView or a SkinViewSupport, so
        // the shared typeface and the self-skinning callback reach it on every apply.
        if (!mSkinPars.isEmpty()) {
            SkinView skinitem = new SkinView(view, mSkinPars, activity.getComponentName().toString(), mFragmentName);
            skinitem.applySkin(typeface);
            mSkinViews.add(skinitem);
        } else {
            if (view instanceof TextView || view instanceof SkinViewSupport) {
                SkinView skinitem = new SkinView(view, mSkinPars, activity.getComponentName().toString(), mFragmentName);
                skinitem.applySkin(typeface);
                mSkinViews.add(skinitem);
            }
        }
    }


    /**
     * Removes every entry whose stored component name equals this activity's, then clears
     * mActivity when it belongs to the same component.
     */
    public void release(Activity activity) {
        if (activity != null && mSkinViews != null) {
            Iterator<SkinView> iterator = mSkinViews.iterator();
            while (iterator.hasNext()) {
                SkinView next = iterator.next();
                if (next.activityName.equals(activity.getComponentName().toString())) {
                    iterator.remove();
                }
            }
        }
        if (mActivity != null && mActivity.getComponentName().equals(activity.getComponentName())) {
            mActivity = null;
        }
    }

    public void releaseFragment(String fragmentName) {
        // Entries that had no fragment attribute carry an empty fragmentName, so they are never
        // matched here and are only removed by release.
        if (!TextUtils.isEmpty(fragmentName)) {
            Iterator<SkinView> iterator = mSkinViews.iterator();
            while (iterator.hasNext()) {
                SkinView next = iterator.next();
                if (next.fragmentName.equals(fragmentName)) {
                    // Logs the first attribute of the removed entry.
                    Log.d(TAG, "释放的FragmentView：" + next.fragmentName + "--->释放的属性：" + (next.skinPairs.isEmpty() ? "" : next.skinPairs.get(0).attributeName));
                    iterator.remove();
                }
            }
        }
    }

    /**
     * 换肤操作
     */
    public void applySkin() {
        // Replays every registered view in registration order with the current typeface.
        for (SkinView skinView : mSkinViews) {
            skinView.applySkin(typeface);
        }
    }

    /**
     * The method is always looked up on ProgressBar with the parameter types (Drawable, boolean),
     * whatever methodName names; any exception is printed and null is returned.
     */
    private Drawable getMethod(String methodName, Object targetObject, Object[] values) {
        Drawable drawable = null;
        try {
            Class[] parameterTypes = {Drawable.class, boolean.class};
            Method method = ProgressBar.class.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            drawable = (Drawable) method.invoke(targetObject, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
