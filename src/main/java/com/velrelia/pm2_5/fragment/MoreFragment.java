/*
 * Shows the "more" menu screen: a header with the user's name and head image, and rows that each
 * open another activity. The view is inflated once in onCreate and returned by every onCreateView.
 * The header comes from inintData, which reads the stored user-info JSON, parses it with Gson and
 * sets isLog. inintData runs on every onStart and on each broadcast with action "com.velrelia".
 * isLog then decides whether the personal-center row opens its activity or asks the user to log
 * in.
 */
package com.velrelia.pm2_5.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.google.gson.Gson;
import com.velrelia.pm2_5.AboutUsActivity;
import com.velrelia.pm2_5.CityCompareActivity;
import com.velrelia.pm2_5.DynamicActivity;
import com.velrelia.pm2_5.HistoryRankActivity;
import com.velrelia.pm2_5.NewsScanActivity;
import com.velrelia.pm2_5.PersonalCenterActivity;
import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.SameTermActivity;
import com.velrelia.pm2_5.SetActivity;
import com.velrelia.pm2_5.VarirationTrenActivity;
import com.velrelia.pm2_5.application.MyApplication;
import com.velrelia.pm2_5.util.BitmapCash;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.util.WXweb;
import com.velrelia.pm2_5.view.CircleImageView;
import com.velrelia.pm2_5.wxapi.WXEntryActivity;

/**
 *    def:更多里面的次级界面
 */

public class MoreFragment extends Fragment implements View.OnClickListener{

    /**
     * Inflated once in onCreate; every findViewById lookup and every onCreateView uses this same
     * instance.
     */
    private    View view;
    /**
     * Menu rows; setClick makes this fragment the click listener of each, and onClick tells them
     * apart by view id.
     */
    private    RelativeLayout rl_change,rl_reduce,rl_about,rl_history,
                rl_set,rl_compare,rl_industry,rl_dynamic,rl_center;

    private TextView tv_name;
    private CircleImageView civ_head;

    /**
     * Written only by inintData; onClick reads it to choose between the personal center and the
     * login dialog.
     */
    private boolean isLog = false;
    private WXEntryActivity.wxUerInfoBean userBean;
    private Gson gson = new Gson();
    /**
     * Passed to every ImageLoader that inintData creates, so all of those loaders share one image
     * cache for the fragment's lifetime.
     */
    private BitmapCash cash = new BitmapCash();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view may still be attached to the container from an earlier onCreateView. A
        // view can have only one parent, so it is removed from that parent before it is returned
        // again.
        ViewGroup vg = (ViewGroup) view.getParent();
        if (vg!=null)
            vg.removeView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // main_vp is passed only so the layout's root parameters can be resolved; attachToRoot is
        // false, so the view stays detached until onCreateView returns it.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragmentmore, (ViewGroup)getActivity().findViewById(R.id.main_vp),false);
        // Must run before setClick and before any inintData call, because both use the fields it
        // fills.
        inintView();
        logrecei = new  logReceiver();
        IntentFilter filter = new IntentFilter("com.velrelia");
        // Registered here and unregistered in onDestroy with the same logrecei instance; the two
        // calls must stay paired.
        getContext().registerReceiver(logrecei,filter);
        setClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so the header matches whatever user info is stored
        // at that moment.
        inintData();
    }

    @Override
    public void onDestroy() {
        getContext().unregisterReceiver(logrecei);
        super.onDestroy();
    }

    /**
     * Kept as a field so onDestroy can unregister exactly the receiver that onCreate registered.
     */
    logReceiver logrecei;
    private class logReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("userinfo","收到广播");
            inintData();
        }
    }


    /**
     * A non-null stored string counts as logged in. For example, JSON whose nickname is "A" sets
     * tv_name to "A" and starts loading headimgurl into civ_head. A null string counts as logged
     * out.
     */
    private void  inintData(){
        String userInfoString = SharedPreHelp.getUserInfo(getContext());
        if (userInfoString != null){
            isLog = true;
            Log.i("userinfo","已登录，设置数据");
            userBean = gson.fromJson(userInfoString, WXEntryActivity.wxUerInfoBean.class);
            tv_name.setText(userBean.nickname);
            // A new loader is built on each call but uses the shared cache; img_head is the image
            // shown both before the load finishes and if it fails.
            ImageLoader loader = new ImageLoader(MyApplication.getQueue(),cash);
            ImageLoader.ImageListener listener = ImageLoader.getImageListener(civ_head,R.drawable.img_head,R.drawable.img_head);
            loader.get(userBean.headimgurl,listener);
        } else {
            Log.i("userinfo","未登录，设置数据");
            // The logged-out branch resets both the name and the image, so a previous user's
            // header does not stay visible.
            tv_name.setText("未登录");
            civ_head.setImageResource(R.drawable.img_head);
            isLog = false;
        }
    }


    private   void setClick(){
        rl_change.setOnClickListener(this);
        rl_reduce.setOnClickListener(this);
        rl_about.setOnClickListener(this);
        rl_history.setOnClickListener(this);
        rl_set.setOnClickListener(this);
        rl_compare.setOnClickListener(this);
        rl_industry.setOnClickListener(this);
        rl_dynamic.setOnClickListener(this);
        rl_center.setOnClickListener(this);
    }


    private  void inintView(){
        rl_change = (RelativeLayout) view.findViewById(R.id.fg_more_trend);
        rl_reduce = (RelativeLayout) view.findViewById(R.id.fg_more_reduce);
        rl_about = (RelativeLayout) view.findViewById(R.id.fg_more_aboutus);
        rl_history = (RelativeLayout) view.findViewById(R.id.fg_more_historyrank);
        rl_set = (RelativeLayout) view.findViewById(R.id.fg_more_set);
        rl_compare = (RelativeLayout) view.findViewById(R.id.fg_more_citycompare);
        rl_industry = (RelativeLayout) view.findViewById(R.id.fg_more_industry);
        rl_dynamic = (RelativeLayout) view.findViewById(R.id.fg_more_hazeidear);
        rl_center = (RelativeLayout) view.findViewById(R.id.fg_more_center);

        tv_name = (TextView) view.findViewById(R.id.fg_more_tvname);
        civ_head = (CircleImageView) view.findViewById(R.id.fg_more_head);
    }

    @Override
    public void onClick(View v) {
        Intent  i;
        switch (v.getId()){
            case  R.id.fg_more_trend:
                i = new Intent(view.getContext(), VarirationTrenActivity.class);
                startActivity(i);
                break;
            case  R.id.fg_more_reduce:
                i = new Intent(view.getContext(), SameTermActivity.class);
                startActivity(i);
                break;
            case R.id.fg_more_aboutus:
                i = new Intent(view.getContext(), AboutUsActivity.class);
                startActivity(i);
                break;
            case  R.id.fg_more_historyrank:
                i = new Intent(view.getContext(), HistoryRankActivity.class);
                startActivity(i);
                break;
            case R.id.fg_more_set:
                i = new Intent(view.getContext(), SetActivity.class);
                startActivity(i);
                break;
            case R.id.fg_more_citycompare:
                i = new Intent(view.getContext(), CityCompareActivity.class);
                startActivity(i);
                break;
            case  R.id.fg_more_industry:
                i = new Intent(view.getContext(), NewsScanActivity.class);
                startActivity(i);
                break;
            case  R.id.fg_more_hazeidear:
                i = new Intent(view.getContext(), DynamicActivity.class);
                startActivity(i);
                break;
            case R.id.fg_more_center:
                // isLog reflects the most recent inintData call, which runs on start or on a
                // broadcast.
                if (isLog){
                    i = new Intent(view.getContext(), PersonalCenterActivity.class);
                    startActivity(i);
                } else {
                    LogInDialog(getContext());
                }break;
        }
    }

    /**
     * Static and given its own Context, so it can be used outside this fragment. "是" calls
     * WXweb.GetUserInfo with that context, "否" only closes the dialog, and the dialog can also be
     * dismissed with back.
     */
    public static void LogInDialog(final Context context){
        AlertDialog ldialog = new AlertDialog.Builder(context).setMessage("您尚未登录，请先登录").setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                WXweb.GetUserInfo(context);
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).setCancelable(true).create();
        ldialog.show();
    }



}
