/*
 * Shows the nationwide AQI ranking, or only the cities in the current city's province. The full
 * list is fetched on every resume and kept in mList. The province tab filters that list locally by
 * the current city's saved province, without a new request. The adapter is created empty in
 * onCreate and afterwards only has its data replaced.
 */
package com.velrelia.pm2_5.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.adapter.RankAdapter;
import com.velrelia.pm2_5.constant.Api;
import com.velrelia.pm2_5.model.NationwideRankBean;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.view.TabGroup;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  def:排名，全国或当前城市所在省内
 */
public class RankFragment extends Fragment implements TabGroup.OnTabListener {

    private View view;
    private ListView list;
    private RankAdapter adapter;
    /**
     * The full national list from the last reply. It starts empty, so a tab tap before data
     * arrives shows an empty list.
     */
    private ArrayList<NationwideRankBean.CityRank> mList = new ArrayList<>();
    /**
     * True while the province tab is selected. It is checked again after every fetch, so the
     * filter survives a refresh.
     */
    private boolean shengnei = false;
    private HashMap<String, String> map = new HashMap<>();
    private Gson gson = new Gson();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null)
            vg.removeView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getActivity().getLayoutInflater().inflate(R.layout.tablist, (ViewGroup) getActivity().findViewById(R.id.main_vp), false);
        list = (ListView) view.findViewById(R.id.tab_list);
        new TabGroup((LinearLayout) view.findViewById(R.id.tab_row), new String[] { "全国", "省内" }, this);
        // Created up front so that refreshData always has an adapter to update.
        adapter = new RankAdapter(getContext(), mList);
        list.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onTab(int index) {
        shengnei = index == 1;
        refreshData();
    }

    /**
     * 省内只保留当前城市所在省份的城市，显示省内排名
     */
    private void refreshData() {
        // The flag passed to the adapter tells it which ranking is shown: false for national, true
        // for province.
        if (!shengnei) {
            adapter.refreshData(mList, false);
            return;
        }
        // The province comes from the saved city-province mapping, not from the server reply.
        String pro = SharedPreHelp.getCityPro(getContext(), SharedPreHelp.getMyCity(getContext()));
        ArrayList<NationwideRankBean.CityRank> proList = new ArrayList<>();
        for (NationwideRankBean.CityRank rank : mList) {
            // An exact string match that keeps server order. For example, cities A(X), B(Y) and
            // C(X) with current province X give [A, C].
            if (rank.getProince().equals(pro))
                proList.add(rank);
        }
        adapter.refreshData(proList, true);
    }

    private void getData() {
        map.clear();
        map.put("oper", "rank");
        VolleyRequest.volleyPost(Api.PM25, "rank", new VolleyInterface(getContext()) {
            @Override
            public void onMySuccess(String result) {
                // The whole list is replaced, so both tabs work from the newest reply.
                mList = gson.fromJson(result, NationwideRankBean.class).getRows();
                refreshData();
            }

            @Override
            public void onMyError(VolleyError error) {
            }
        }, map);
    }
}
