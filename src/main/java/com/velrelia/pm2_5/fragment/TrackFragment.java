/*
 * Shows the current city's daily and forecast rows in one list. The data is refetched on every
 * resume, so a change of city shows up. The view is inflated once in onCreate and handed back by
 * onCreateView. The first reply creates the adapter; later replies replace its rows.
 */
package com.velrelia.pm2_5.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.adapter.TrackAdapter;
import com.velrelia.pm2_5.constant.Api;
import com.velrelia.pm2_5.model.TrackBean;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

import java.util.HashMap;

/**
 *  def:趋势，当前城市的每日数据和预测数据
 */
public class TrackFragment extends Fragment {

    private View view;
    private ListView list;
    private TrackAdapter adapter;
    private HashMap<String, String> map = new HashMap<>();
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same view is reused across the pager's view cycles, so it is detached from any old
        // parent before being returned.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null)
            vg.removeView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // main_vp is the pager id set in MainActivity; it only supplies layout params, since
        // attach is false.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragmentlist, (ViewGroup) getActivity().findViewById(R.id.main_vp), false);
        list = (ListView) view.findViewById(R.id.fg_list);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        map.clear();
        map.put("oper", "track");
        // Read on every request, so it follows the latest city choice.
        map.put("city", SharedPreHelp.getMyCity(getContext()));
        VolleyRequest.volleyPost(Api.PM25, "track", new VolleyInterface(getContext()) {
            @Override
            public void onMySuccess(String result) {
                TrackBean bean = gson.fromJson(result, TrackBean.class);
                // Created on the first reply only; later resumes just refresh the rows.
                if (adapter == null) {
                    adapter = new TrackAdapter(bean.getRows(), context);
                    list.setAdapter(adapter);
                } else {
                    adapter.refreshData(bean.getRows());
                }
            }

            @Override
            public void onMyError(VolleyError error) {
            }
        }, map);
    }
}
