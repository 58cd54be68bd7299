/*
 * Shows a news list for one terms value. On each onResume it posts oper=list and terms to the news
 * API, parses the reply into a NewsScanBean and fills the ListView. The adapter is created on the
 * first reply that has a non-empty total; later replies refresh its rows. A loading dialog covers
 * each request until it succeeds or fails. Tapping an item opens WebViewActivity with the item's
 * id.
 */
package com.velrelia.pm2_5.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.WebViewActivity;
import com.velrelia.pm2_5.adapter.NewsScanAdapter;
import com.velrelia.pm2_5.model.NewsScanBean;
import com.velrelia.pm2_5.view.DialogHolder;
import com.velrelia.pm2_5.volley.VolleyInterface;
import com.velrelia.pm2_5.volley.VolleyRequest;

import java.util.HashMap;

/**
 *  def:新闻列表，
 *  外部传递terms
 *
 */

public class NewsScanFragment  extends Fragment implements AdapterView.OnItemClickListener{

    /**
     * Inflated in onCreate and returned as-is by onCreateView.
     */
    View view;
    private ListView list;
    Dialog dialog;

    NewsScanAdapter adapter;
    NewsScanBean scanBean;
    HashMap<String,String> map = new HashMap<>();
    Gson gson = new Gson();

    String terms ;

    /**
     * Constructor the system uses when it re-creates the fragment; terms then comes from the
     * arguments in onCreate.
     */
    public NewsScanFragment(){
    }

    /**
     * terms is sent as the "terms" parameter of each list request. It is kept in the arguments, so
     * a fragment that the system re-creates still has it.
     */
    public  NewsScanFragment(String terms){
        this.terms = terms;
        Bundle args = new Bundle();
        args.putString("terms", terms);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the arguments rather than the field, so a re-created instance gets the value
        // too.
        terms = getArguments().getString("terms");
        view = getActivity().getLayoutInflater().inflate(R.layout.fragmentlist, (ViewGroup)getActivity().findViewById(R.id.newsscan_vp),false);
        inintView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, so returning to it fetches the list again.
        getData();
    }

    private void inintView(){
        list = (ListView) view.findViewById(R.id.fg_list);
        dialog = DialogHolder.createLoadingDialog(getContext(),"数据加载中...");
    }

    private void  getData(){
        dialog.show();

        // The map is reused across requests, so it is cleared first and only oper and terms are
        // sent.
        map.clear();
        map.put("oper","list");
        map.put("terms",terms);

        VolleyRequest.volleyPost("http://news.pm-portal.example/api/newsapi.php", "newsscan", new VolleyInterface(getContext()) {
            @Override
            public void onMySuccess(String result) {
                scanBean = gson.fromJson(result,NewsScanBean.class);
                dialog.dismiss();
                // A reply whose total is null or "" leaves the list unchanged and keeps any rows
                // shown earlier.
                if (scanBean.getTotal()!=null&&(!"".equals(scanBean.getTotal()))){
                    // The adapter and item listener are set up only once; later replies go through
                    // refreshData on the same adapter.
                    if (adapter == null){
                        adapter = new NewsScanAdapter(scanBean.getRows(),getContext());
                        list.setAdapter(adapter);
                        list.setOnItemClickListener(NewsScanFragment.this);
                    } else {
                        adapter.refreshData(scanBean.getRows());
                    }
                }


            }

            @Override
            public void onMyError(VolleyError error) {
                dialog.dismiss();
            }
        },map);

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row object comes from the adapter; only its id is passed on, under the extra key
        // "data".
        NewsScanBean.NewsScanData data = (NewsScanBean.NewsScanData) parent.getItemAtPosition(position);
        Intent  i = new Intent(getContext(), WebViewActivity.class);
        i.putExtra("data",data.getId());
        startActivity(i);
    }

}
