/*
 * Shows the saved cities next to an expandable province/city list. Tapping a city adds it,
 * together with its province, unless it is already saved. The view is inflated once in onCreate
 * and handed back by every onCreateView call. After each add, the saved list is read again from
 * storage.
 */
package com.velrelia.pm2_5.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Toast;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.adapter.CtManagerAdapter;
import com.velrelia.pm2_5.adapter.MyExpandAdapter;
import com.velrelia.pm2_5.constant.CCt;
import com.velrelia.pm2_5.util.SharedPreHelp;

import java.util.ArrayList;
import java.util.Arrays;

/**
 *  def:城市管理，已存城市列表和可添加的省份城市
 */
public class CityManageFragment extends Fragment implements ExpandableListView.OnChildClickListener {

    private View view;
    private ListView list;
    private ExpandableListView elv;
    private CtManagerAdapter adapter;
    private CCt China;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same view is reused across the pager's view cycles, so it is detached from any old
        // parent first; a view that already has a parent cannot be added again.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg != null)
            vg.removeView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // set_vp is passed only so the layout gets the right layout params; attach is false.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragmentcity, (ViewGroup) getActivity().findViewById(R.id.set_vp), false);
        inintView();
    }

    private void inintView() {
        list = (ListView) view.findViewById(R.id.fgcity_list);
        elv = (ExpandableListView) view.findViewById(R.id.fgcity_expand);
        adapter = new CtManagerAdapter(allCity(), getContext());
        list.setAdapter(adapter);
        // Kept so a child click can map its group and child positions back to a province and city.
        China = CCt.load(getContext());
        elv.setAdapter(new MyExpandAdapter(getContext(), China));
        elv.setOnChildClickListener(this);
    }

    private ArrayList<String> allCity() {
        // Copied into a new ArrayList so the adapter gets a list that can grow.
        return new ArrayList<>(Arrays.asList(SharedPreHelp.getAllCity(getContext())));
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CCt.Proitem pro = China.getProitem().get(groupPosition);
        String city = pro.getCitys().get(childPosition);
        // Duplicates are refused, so each city is stored once.
        if (SharedPreHelp.checkCity(getContext(), city)) {
            Toast.makeText(getContext(), "该城市已添加", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreHelp.addCityN(getContext(), city);
            // The province stored here is what the rank screen's province filter reads.
            SharedPreHelp.addCityPro(getContext(), city, pro.getProvincename());
            adapter.refresh(allCity());
        }
        // Returning true marks the click as handled.
        return true;
    }
}
