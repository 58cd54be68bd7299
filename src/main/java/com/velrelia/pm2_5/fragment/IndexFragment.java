/*
 * Shows the current city's AQI with its color, quality text, main pollutant and advice, plus a
 * list of monitoring points. The view is built once in onCreate. onResume refetches every time, so
 * a change of current city shows up on return. The first reply creates the point adapter; later
 * replies only swap its data.
 */
package com.velrelia.pm2_5.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.adapter.IndexRankAdapter;
import com.velrelia.pm2_5.constant.Api;
import com.velrelia.pm2_5.model.CityAllData;
import com.velrelia.pm2_5.util.PointUtil;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

import java.util.HashMap;

/**
 *  def:首页，当前城市的AQI和各监测点
 */
public class IndexFragment extends Fragment {

    private View view;
    private TextView tv_city, tv_time, tv_aqi, tv_quality, tv_main, tv_msg;
    private ListView list;
    private IndexRankAdapter adapter;
    /**
     * Request parameters, reused and cleared before each fetch.
     */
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
        view = getActivity().getLayoutInflater().inflate(R.layout.fragmentindex, (ViewGroup) getActivity().findViewById(R.id.main_vp), false);
        inintView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 每次回到首页都按当前城市重新加载
        getData();
    }

    private void inintView() {
        tv_city = (TextView) view.findViewById(R.id.index_city);
        tv_time = (TextView) view.findViewById(R.id.index_time);
        tv_aqi = (TextView) view.findViewById(R.id.index_aqi);
        tv_quality = (TextView) view.findViewById(R.id.index_quality);
        tv_main = (TextView) view.findViewById(R.id.index_main);
        tv_msg = (TextView) view.findViewById(R.id.index_msg);
        list = (ListView) view.findViewById(R.id.index_list);
    }

    private void getData() {
        map.clear();
        map.put("oper", "city");
        // Read on every request, so it follows the latest city choice.
        map.put("city", SharedPreHelp.getMyCity(getContext()));
        VolleyRequest.volleyPost(Api.PM25, "index", new VolleyInterface(getContext()) {
            @Override
            public void onMySuccess(String result) {
                CityAllData data = gson.fromJson(result, CityAllData.class);
                // The AQI string is parsed once, and that value drives the color, quality text and
                // advice; the raw string is what gets displayed. A non-numeric value throws
                // NumberFormatException.
                Float aqi = Float.valueOf(data.getAqi());
                tv_city.setText(data.getCity());
                tv_time.setText(data.getTime());
                tv_aqi.setText(data.getAqi());
                tv_aqi.setBackgroundColor(PointUtil.aqiColor(aqi, context));
                tv_quality.setText(PointUtil.aqiQuality(aqi, context));
                tv_main.setText("首要污染物：" + data.getPrimary_pollutant());
                tv_msg.setText(PointUtil.aqiMsg(aqi, context));
                // The adapter is created once and afterwards only refreshed, so the list keeps its
                // adapter across resumes.
                if (adapter == null) {
                    adapter = new IndexRankAdapter(context, data.getPoints());
                    list.setAdapter(adapter);
                } else {
                    adapter.refreshData(data.getPoints());
                }
            }

            @Override
            public void onMyError(VolleyError error) {
            }
        }, map);
    }
}
