/*
 * A settings screen of ten switches that choose which values appear in pushes. Their state is
 * stored through SharedPreHelp as one comma-separated string of ten tokens, each either a value
 * name or "--". onCreate inflates the view, restores the switches from the stored string, then
 * attaches a listener to each one. Any switch change rewrites the whole string.
 */
package com.velrelia.pm2_5.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.util.SharedPreHelp;
import com.velrelia.pm2_5.view.SlideSwitchView;

public class PushFragment extends Fragment{
    private View view;
    private    SlideSwitchView swith_aqi,swith_pm2,swith_pm10,swith_quality,swith_main,swith_weather,swith_temp,swith_wet,
            swith_winddirection,swith_windscale;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view may still belong to a previous container; it is detached before being
        // returned, because a view can have only one parent.
        ViewGroup vp = (ViewGroup) view.getParent();
        if (vp!=null)
            vp.removeView(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = getActivity().getLayoutInflater().inflate(R.layout.fragmentpush, (ViewGroup)getActivity().findViewById(R.id.set_vp),false);
        inintView();
        // Listeners are attached after restoring, so the setChecked calls in setSwitch never go
        // through onSwithChange.
        setSwitch();
        setListen();
    }

    private  void  inintView(){
        swith_aqi = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_aqi);
        swith_pm2 = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_pm25);
        swith_pm10 = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_pm10);
        swith_quality = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_quality);
        swith_main = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_main);
        swith_weather = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_weather);
        swith_temp = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_temp);
        swith_wet = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_wet);
        swith_winddirection = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_winddirection);
        swith_windscale = (SlideSwitchView)view.findViewById(R.id.fgpush_switch_windscale);
    }

    /**
     * Index i of the stored array matches the order in which setSetData writes the tokens. "--"
     * turns a switch off; any other value leaves the switch as the layout set it. For example,
     * "aqi,--,pm10,…" turns off only the PM2.5 switch. The array must have at least ten entries.
     */
    private void  setSwitch(){
        String[] bb = SharedPreHelp.getPushSet(getContext());
        if (bb[0].equals("--"))
            swith_aqi.setChecked(false);
        if (bb[1].equals("--"))
            swith_pm2.setChecked(false);
        if (bb[2].equals("--"))
            swith_pm10.setChecked(false);
        if (bb[3].equals("--"))
           swith_quality.setChecked(false);
        if (bb[4].equals("--"))
            swith_main.setChecked(false);
        if (bb[5].equals("--"))
            swith_weather.setChecked(false);
        if (bb[6].equals("--"))
            swith_temp.setChecked(false);
        if (bb[7].equals("--"))
            swith_wet.setChecked(false);
        if (bb[8].equals("--"))
            swith_winddirection.setChecked(false);
        if (bb[9].equals("--"))
            swith_windscale.setChecked(false);

    }


    private void  setListen(){
        swith_aqi.setOnChangeListener(new onSwithChange());
        swith_pm2.setOnChangeListener(new onSwithChange());
        swith_pm10.setOnChangeListener(new onSwithChange());
        swith_quality.setOnChangeListener(new onSwithChange());
        swith_main.setOnChangeListener(new onSwithChange());
        swith_weather.setOnChangeListener(new onSwithChange());
        swith_temp.setOnChangeListener(new onSwithChange());
        swith_wet.setOnChangeListener(new onSwithChange());
        swith_winddirection.setOnChangeListener(new onSwithChange());
        swith_windscale.setOnChangeListener(new onSwithChange());
    }

    /**
     * One instance per switch; it ignores which switch changed and its new value, and saves all
     * ten states.
     */
    private class  onSwithChange implements SlideSwitchView.OnSwitchChangedListener{

        @Override
        public void onSwitchChange(SlideSwitchView switchView, boolean isChecked) {
            setSetData();
        }
    }



    /**
     * With every switch on this gives "aqi,pm2.5,pm10,air,main,weather,temp,wet,direction,scale".
     * The token order must match the indexes that setSwitch reads.
     */
    private void  setSetData(){
        String aa = (swith_aqi.isChecked()?"aqi":"--")+","
                    +(swith_pm2.isChecked()?"pm2.5":"--")+","+(swith_pm10.isChecked()?"pm10":"--")+","
                    +(swith_quality.isChecked()?"air":"--")+","+
                (swith_main.isChecked()?"main":"--")+","+(swith_weather.isChecked()?"weather":"--")+","
                +(swith_temp.isChecked()?"temp":"--")+","
                +(swith_wet.isChecked()?"wet":"--")
                +","+(swith_winddirection.isChecked()?"direction":"--")+","+
                (swith_windscale.isChecked()?"scale":"--");
        SharedPreHelp.setPushSet(getContext(),aa);
    }


}
