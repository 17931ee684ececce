/*
 * Fragment that reuses the shared list screen to show program categories. When it is attached it
 * sends the all-types request with itself as listener and installs a data source: three
 * placeholder titles, one icon per title, and an action title. It receives the category response
 * in onMessageSuccess. The remaining lifecycle overrides only call super.
 */
package com.cyratra.qintingFm.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyratra.music.R;
import com.cyratra.qintingFm.bean.TypeBean;
import com.cyratra.qintingFm.presenter.RequestManager;
import com.cyratra.qintingFm.presenter.interface_.MessageListener;
import com.cyratra.qintingFm.view.fragment.QingTingBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AllTypeListFragment extends QingTingBaseFragment implements MessageListener<TypeBean> {
    private List<String> data_tv = new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The request goes out before the data source is installed, so the reply may come back
        // before getDataTitle is ever called.
        RequestManager.getInstance().getAllTypeList(this);
        setQingTingFragmentData(new QingTingFragmentData() {
            @Override
            public List<String> getDataTitle() {
                // Each call adds three more entries to the same field, so a first call returns 3
                // titles and a second call returns 6.
                data_tv.add("1");
                data_tv.add("2");
                data_tv.add("3");
                return data_tv;
            }

            @Override
            public int[] getDataIma() {
                // Three resource ids, one for each of the three titles added by the first call.
                return new int[]{R.mipmap.qingting_icon, R.mipmap.qingting_icon, R.mipmap.qingting_icon};
            }

            @Override
            public void onClickListen(int position) {
                Toast.makeText(getActivity(), data_tv.get(position), Toast.LENGTH_SHORT).show();
            }

            @Override
            public String getDataActionTitle() {
                return "节目分类";
            }

            @Override
            public List<String> getImageUrl() {
                // A null URL list makes the adapter use the resource icons from getDataIma.
                return null;
            }

            @Override
            public Map<String, String> getUpdateData() {
                return null;
            }


        });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onMessageSuccess(TypeBean bean) {
        for (TypeBean.DataBean dataBean : bean.getData()) {

        }
    }

    @Override
    public void UpdateMessage(String message) {

    }

    @Override
    public void onMessageFailure(Exception e) {

    }

    @Override
    public void onMessageRequestOverTime() {

    }

}
