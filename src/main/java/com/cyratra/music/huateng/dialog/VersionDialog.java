/*
 * Lists update entries in a RecyclerView and offers cancel and submit buttons. The list given to
 * the constructor is kept and handed to UpdateItemAdapter when onCreate runs on the first show.
 * Cancel dismisses the dialog, while submit only notifies OnSubmitListener and leaves closing to
 * the caller.
 */
package com.cyratra.music.huateng.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cyratra.music.R;
import com.cyratra.music.huateng.adapter.UpdateItemAdapter;

import java.util.List;

public class VersionDialog extends Dialog {

    private Context mContext;
    private List<String> updateList;
    private OnSubmitListener submitListener;

    @BindView(R.id.updateListView)
    RecyclerView updateListView;

    public void setOnSubmitListener(OnSubmitListener listener){
        submitListener = listener;
    }

    public interface OnSubmitListener{
        void onSubmit();
    }

    private UpdateItemAdapter updateItemAdapter;
    private Unbinder unbinder;

    public VersionDialog(@NonNull Context context,List<String> list) {
        this(context, R.style.dialog);
        mContext = context;
        // The list is stored as given; onCreate later builds the adapter from this same reference.
        updateList = list;
    }

    public VersionDialog(@NonNull Context context, int themeResId) {
        // This constructor leaves both mContext and updateList unset.
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huateng_version_dialog);
        unbinder = ButterKnife.bind(this);

        // mContext comes from the list-taking constructor.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        updateListView.setLayoutManager(layoutManager);
        updateItemAdapter = new UpdateItemAdapter(updateList);
        updateListView.setAdapter(updateItemAdapter);
    }

    @OnClick({R.id.btn_cancel,R.id.btn_submit})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;

            case R.id.btn_submit:
                // Unlike cancel, submit does not dismiss, so the dialog stays open unless the
                // listener closes it.
                if(submitListener!=null){
                    submitListener.onSubmit();
                }
                break;
        }
    }

}
