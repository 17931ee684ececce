/*
 * A two-button hint dialog with a title and a message. onCreate inflates reset_factory_dialog and
 * binds its views through ButterKnife. Cancel and Confirm each notify the HintSelectListener and
 * then dismiss. showDialog is the entry point: it shows the dialog first so that the views exist,
 * then fills in the texts. Without a listener, the cancel button is hidden.
 */
package com.cyratra.yz_migumusic.View.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;

public class HintSelectDialog extends Dialog {

    private static final String TAG = "com.cyratra.yz_migumusic.View.dialog.HintSelectDialog";

    private Context context;

    /**
     * Returned by ButterKnife.bind; unbind() on it nulls the view fields and clears the click
     * listeners.
     */
    Unbinder unbinder;


    @BindView(R.id.reset_cancel)
    TextView cancel;

    @BindView(com.rich.player.R.id.title)
    TextView title;

    @BindView(R.id.reset_confirm)
    TextView confirm;

    @BindView(R.id.reset_content)
    TextView resetContent;


    private HintSelectListener hintSelectListener;


    /**
     * Uses the MyDialog1 theme by default.
     */
    public HintSelectDialog(@NonNull Context context,HintSelectListener hintSelectListener) {
        this(context, R.style.MyDialog1,hintSelectListener);
    }


    public HintSelectDialog(@NonNull Context context, int themeResId,HintSelectListener hintSelectListener) {
        super(context, themeResId);
        this.context = context;
        this.hintSelectListener= hintSelectListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reset_factory_dialog);
        // Binding must come after setContentView, because the bound ids are looked up in the
        // window's content.
        unbinder = ButterKnife.bind(this);

    }

   /**
    * Both buttons come here. The listener is told before dismiss() so that it runs while the
    * dialog is still showing.
    */
   @OnClick({R.id.reset_cancel, R.id.reset_confirm})
    public void onClicked(View view) {

        switch (view.getId()){
            case R.id.reset_cancel:
                if(hintSelectListener != null){
                    hintSelectListener.onHintSelectCancel();;
                }
                dismiss();
                break;
            case R.id.reset_confirm:
                if(hintSelectListener != null){
                    hintSelectListener.onHintSelectConfirm();
                }
                dismiss();
                break;
            default:
                break;
        }
    }


    public void showDialog(String titleStr,String contentStr){
        // show() runs onCreate on first display, which inflates and binds. Setting the texts
        // before this call would reach unbound, null fields.
        super.show();
        resetContent.setText(contentStr);
        title.setText(titleStr);

        // With no listener, only Confirm remains visible, and it just dismisses.
        if(hintSelectListener == null){
            cancel.setVisibility(View.GONE);
        }
    }


   public interface HintSelectListener{
        void onHintSelectConfirm();

        void onHintSelectCancel();

    }

}
