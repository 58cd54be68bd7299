/*
 * Maps pollutant readings to display resources: each method walks a fixed ladder of six bands,
 * using inclusive upper bounds, and returns the result for the first band the value fits. The
 * Drawable methods pick one of six icons per pollutant. The AQI methods turn one index value into
 * a color, a quality label and an advice message. The QualityBean methods pair a color with a
 * label for each pollutant. No state is kept between calls; every method reads resources through
 * the given Context on each call.
 */
package com.velrelia.pm2_5.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.velrelia.pm2_5.R;
import com.velrelia.pm2_5.model.QualityBean;

/**
 * The Drawable method and the QualityBean method for the same pollutant share identical
 * thresholds, so an icon and its label or color always come from the same band; any threshold
 * change must be made in both.
 */
public class PointUtil {
    /**
     * Bounds are inclusive: 35 gives the first icon and 35.1 the second. A null val throws
     * NullPointerException when unboxed. NaN fails every comparison and lands in the last, highest
     * band.
     */
    public static Drawable pM2_5Drawable(Float val,Context context){
        if (val<=35f){
            return context.getResources().getDrawable(R.drawable.img_wexcelent);
        }else if (val<=75f){
            return context.getResources().getDrawable(R.drawable.img_wgodd);
        }else if (val<=115f){
            return context.getResources().getDrawable(R.drawable.img_wlow);
        }else if (val<=150f){
            return context.getResources().getDrawable(R.drawable.img_wmiddle);
        }else if (val<=250f){
            return context.getResources().getDrawable(R.drawable.img_wovermiddle);
        }else {
            return context.getResources().getDrawable(R.drawable.img_whigh);
        }
    }
    /**
     * The third band here is wide, from above 50 up to 250. For example, 260 passes the 250 check
     * and meets 350, giving the fourth icon.
     */
    public static Drawable pM10Drawable(Float val,Context context){
        if (val<=30f){
            return context.getResources().getDrawable(R.drawable.img_wexcelent);
        }else if (val<=50f){
            return context.getResources().getDrawable(R.drawable.img_wgodd);
        }else if (val<=250f){
            return context.getResources().getDrawable(R.drawable.img_wlow);
        }else if (val<=350f){
            return context.getResources().getDrawable(R.drawable.img_wmiddle);
        }else if (val<=420f){
            return context.getResources().getDrawable(R.drawable.img_wovermiddle);
        }else {
            return context.getResources().getDrawable(R.drawable.img_whigh);
        }
    }
    /**
     * With these bounds, 15 fails the check against 10 and passes the one against 20, giving the
     * second icon.
     */
    public static Drawable so2Drawable(Float val,Context context){
        if (val<=10f){
            return context.getResources().getDrawable(R.drawable.img_wexcelent);
        }else if (val<=20f){
            return context.getResources().getDrawable(R.drawable.img_wgodd);
        }else if (val<=50f){
            return context.getResources().getDrawable(R.drawable.img_wlow);
        }else if (val<=100f){
            return context.getResources().getDrawable(R.drawable.img_wmiddle);
        }else if (val<=150f){
            return context.getResources().getDrawable(R.drawable.img_wovermiddle);
        }else {
            return context.getResources().getDrawable(R.drawable.img_whigh);
        }
    }
    /**
     * These bounds match so2Drawable except for the second one, which is 30 instead of 20. So 25
     * gives the second icon here but the third in so2Drawable.
     */
    public static Drawable no2Drawable(Float val,Context context){
        if (val<=10f){
            return context.getResources().getDrawable(R.drawable.img_wexcelent);
        }else if (val<=30f){
            return context.getResources().getDrawable(R.drawable.img_wgodd);
        }else if (val<=50f){
            return context.getResources().getDrawable(R.drawable.img_wlow);
        }else if (val<=100f){
            return context.getResources().getDrawable(R.drawable.img_wmiddle);
        }else if (val<=150f){
            return context.getResources().getDrawable(R.drawable.img_wovermiddle);
        }else {
            return context.getResources().getDrawable(R.drawable.img_whigh);
        }
    }
    /**
     * These bounds are the smallest of the pollutant ladders. 4.5 gives the first icon, and
     * anything above 90 gives the last.
     */
    public static Drawable coDrawable(Float val,Context context){
        if (val<=5f){
            return context.getResources().getDrawable(R.drawable.img_wexcelent);
        }else if (val<=10f){
            return context.getResources().getDrawable(R.drawable.img_wgodd);
        }else if (val<=35f){
            return context.getResources().getDrawable(R.drawable.img_wlow);
        }else if (val<=60f){
            return context.getResources().getDrawable(R.drawable.img_wmiddle);
        }else if (val<=90f){
            return context.getResources().getDrawable(R.drawable.img_wovermiddle);
        }else {
            return context.getResources().getDrawable(R.drawable.img_whigh);
        }
    }
    /**
     * The fifth band spans from above 300 to 800, so 500 and 790 both give the fifth icon.
     */
    public static Drawable o3Drawable(Float val,Context context){
        if (val<=100f){
            return context.getResources().getDrawable(R.drawable.img_wexcelent);
        }else if (val<=160f){
            return context.getResources().getDrawable(R.drawable.img_wgodd);
        }else if (val<=200f){
            return context.getResources().getDrawable(R.drawable.img_wlow);
        }else if (val<=300f){
            return context.getResources().getDrawable(R.drawable.img_wmiddle);
        }else if (val<=800f){
            return context.getResources().getDrawable(R.drawable.img_wovermiddle);
        }else {
            return context.getResources().getDrawable(R.drawable.img_whigh);
        }
    }
    /**
     * This uses the same bounds (50, 100, 150, 200, 300) as aqiQuality and aqiMsg, so for one AQI
     * value the color, label and message all describe the same band. For example, 120 gives the di
     * color.
     */
    public static int aqiColor(Float val, Context context){
        if (val<=50f){
            return context.getResources().getColor(R.color.you);
        }else if (val<=100f){
            return context.getResources().getColor(R.color.liang);
        }else if (val<=150f){
            return context.getResources().getColor(R.color.di);
        }else if (val<=200f){
            return context.getResources().getColor(R.color.middle);
        }else if (val<=300f){
            return context.getResources().getColor(R.color.overmiddle);
        }else {
            return context.getResources().getColor(R.color.high);
        }
    }
    /**
     * This is the reverse path from a label to a color: it matches the six strings that aqiQuality
     * and the QualityBean methods produce. For any band, passing the label from aqiQuality for a
     * value gives the same color as aqiColor for that value. A null str throws
     * NullPointerException in the String switch.
     */
    public static int ColorForquality(String str, Context context){
        switch (str) {
            case "优":
                return context.getResources().getColor(R.color.you);
            case "良":
                return context.getResources().getColor(R.color.liang);
            case "轻度污染":
                return context.getResources().getColor(R.color.di);
            case "中度污染":
                return context.getResources().getColor(R.color.middle);
            case "重度污染":
                return context.getResources().getColor(R.color.overmiddle);
            case "严重污染":
                return context.getResources().getColor(R.color.high);
        }
        // Any string outside the six labels ends up here. As an Android color int, 0 is fully
        // transparent, so the caller gets no visible color rather than an error.
        return 0 ;
    }
    /**
     * The six labels returned here are exactly the case strings in ColorForquality, in the same
     * order as its color resources. For example, 180 fails the 150 check and passes the 200 one,
     * giving the fourth label.
     */
    public static String aqiQuality(Float val,Context context){
        if (val<=50f){
            return "优";
        }else if (val<=100f){
            return "良";
        }else if (val<=150f){
            return "轻度污染";
        }else if (val<=200f){
            return "中度污染";
        }else if (val<=300f){
            return "重度污染";
        }else {
            return "严重污染";
        }
    }
    /**
     * Each band returns one advice sentence, using the same AQI bounds as aqiQuality, so the label
     * and message shown for a value agree. A value above 300, or NaN, gets the last message.
     */
    public static String aqiMsg(Float val, Context context){
        if (val<=50f){
            return "空气质量令人满意，基本无空气污染,各类人群可正常活动";
        }else if (val<=100f){
            return "空气质量可接受，但某些污染物可能对极少数异常敏感人群健康有较弱影响,极少数异常敏感人群应减少户外活动";
        }else if (val<=150f){
            return "易感人群症状有轻度加剧,健康人群出现刺激症状,儿童、老年人及心脏病、呼吸系统疾病患者应减少长时间、高强度的户外锻炼"   ;
        }else if (val<=200f){
            return "进一步加剧易感人群症状，可能对健康人群心脏、呼吸系统有影响,儿童、老年人及心脏病、呼吸系统疾病患者避免长时间、高强度的户外锻练,一般人群适量减少户外运动";
        }else if (val<=300f){
            return"心脏病和肺病患者症状显著加剧，运动耐受力降低，健康人群普遍出现症状,儿童、老年人和病人应当留在室内，停止户外活动，一般人群减少户外活动";
        }else {
            return "健康人群运动耐受力降低，有明显强烈症状，提前出现某些疾病,儿童、老年人和病人应当留在室内，避免体力消耗，一般人群应避免户外活动";
        }
    }
    /**
     * A new bean is built on each call, and its color and label are always set together inside one
     * branch, so they can never come from different bands. For example, 80 gives the di color with
     * the third label, matching the third icon from pM2_5Drawable.
     */
    public static QualityBean pM2_5DQuality(Float val,Context context){
        QualityBean qualityBean = new QualityBean();
        if (val<=35f){
            qualityBean.setColor(context.getResources().getColor(R.color.you));
            qualityBean.setQuality("优");
        }else if (val<=75f){
            qualityBean.setColor(context.getResources().getColor(R.color.liang));
            qualityBean.setQuality("良");
        }else if (val<=115f){
            qualityBean.setColor(context.getResources().getColor(R.color.di));
            qualityBean.setQuality("轻度污染");
        }else if (val<=150f){
            qualityBean.setColor(context.getResources().getColor(R.color.middle));
            qualityBean.setQuality("中度污染");
        }else if (val<=250f){
            qualityBean.setColor(context.getResources().getColor(R.color.overmiddle));
            qualityBean.setQuality("重度污染");
        }else {
            qualityBean.setColor(context.getResources().getColor(R.color.high));
            qualityBean.setQuality("严重污染");
        }
        return qualityBean;
    }

    /**
     * This mirrors pM10Drawable's bounds. For example, 40 gives the liang color and the second
     * label.
     */
    public static QualityBean pM10QualityBean(Float val,Context context){
        QualityBean qualityBean = new QualityBean();
        if (val<=30f){
            qualityBean.setColor(context.getResources().getColor(R.color.you));
            qualityBean.setQuality("优");
        }else if (val<=50f){
            qualityBean.setColor(context.getResources().getColor(R.color.liang));
            qualityBean.setQuality("良");
        }else if (val<=250f){
            qualityBean.setColor(context.getResources().getColor(R.color.di));
            qualityBean.setQuality("轻度污染");
        }else if (val<=350f){
            qualityBean.setColor(context.getResources().getColor(R.color.middle));
            qualityBean.setQuality("中度污染");
        }else if (val<=420f){
            qualityBean.setColor(context.getResources().getColor(R.color.overmiddle));
            qualityBean.setQuality("重度污染");
        }else {
            qualityBean.setColor(context.getResources().getColor(R.color.high));
            qualityBean.setQuality("严重污染");
        }
        return qualityBean;
    }

    /**
     * This mirrors so2Drawable's bounds. For example, 120 fails the 100 check and passes the 150
     * one, giving the overmiddle color with the fifth label.
     */
    public static QualityBean so2QualityBean(Float val,Context context){
        QualityBean qualityBean = new QualityBean();
        if (val<=10f){
            qualityBean.setColor(context.getResources().getColor(R.color.you));
            qualityBean.setQuality("优");
        }else if (val<=20f){
            qualityBean.setColor(context.getResources().getColor(R.color.liang));
            qualityBean.setQuality("良");
        }else if (val<=50f){
            qualityBean.setColor(context.getResources().getColor(R.color.di));
            qualityBean.setQuality("轻度污染");
        }else if (val<=100f){
            qualityBean.setColor(context.getResources().getColor(R.color.middle));
            qualityBean.setQuality("中度污染");
        }else if (val<=150f){
            qualityBean.setColor(context.getResources().getColor(R.color.overmiddle));
            qualityBean.setQuality("重度污染");
        }else {
            qualityBean.setColor(context.getResources().getColor(R.color.high));
            qualityBean.setQuality("严重污染");
        }
        return qualityBean;
    }

    /**
     * This mirrors no2Drawable's bounds, including the 30 second bound. For example, 25 gives the
     * liang color, while so2QualityBean would give di for the same number.
     */
    public static QualityBean no2QualityBean(Float val,Context context){
        QualityBean qualityBean = new QualityBean();
        if (val<=10f){
            qualityBean.setColor(context.getResources().getColor(R.color.you));
            qualityBean.setQuality("优");
        }else if (val<=30f){
            qualityBean.setColor(context.getResources().getColor(R.color.liang));
            qualityBean.setQuality("良");
        }else if (val<=50f){
            qualityBean.setColor(context.getResources().getColor(R.color.di));
            qualityBean.setQuality("轻度污染");
        }else if (val<=100f){
            qualityBean.setColor(context.getResources().getColor(R.color.middle));
            qualityBean.setQuality("中度污染");
        }else if (val<=150f){
            qualityBean.setColor(context.getResources().getColor(R.color.overmiddle));
            qualityBean.setQuality("重度污染");
        }else {
            qualityBean.setColor(context.getResources().getColor(R.color.high));
            qualityBean.setQuality("严重污染");
        }
        return qualityBean;
    }

    /**
     * This mirrors coDrawable's bounds. For example, 60 exactly gives the middle color, because
     * the check is less-than-or-equal.
     */
    public static QualityBean coQualityBean(Float val,Context context){
        QualityBean qualityBean = new QualityBean();
        if (val<=5f){
            qualityBean.setColor(context.getResources().getColor(R.color.you));
            qualityBean.setQuality("优");
        }else if (val<=10f){
            qualityBean.setColor(context.getResources().getColor(R.color.liang));
            qualityBean.setQuality("良");
        }else if (val<=35f){
            qualityBean.setColor(context.getResources().getColor(R.color.di));
            qualityBean.setQuality("轻度污染");
        }else if (val<=60f){
            qualityBean.setColor(context.getResources().getColor(R.color.middle));
            qualityBean.setQuality("中度污染");
        }else if (val<=90f){
            qualityBean.setColor(context.getResources().getColor(R.color.overmiddle));
            qualityBean.setQuality("重度污染");
        }else {
            qualityBean.setColor(context.getResources().getColor(R.color.high));
            qualityBean.setQuality("严重污染");
        }
        return qualityBean;
    }

    /**
     * This mirrors o3Drawable's bounds. For example, 801 passes every check up to 800 without
     * matching, so it falls through to the high color and the last label; NaN reaches the same
     * branch.
     */
    public static QualityBean o3QualityBean(Float val,Context context){
        QualityBean qualityBean = new QualityBean();
        if (val<=100f){
            qualityBean.setColor(context.getResources().getColor(R.color.you));
            qualityBean.setQuality("优");
        }else if (val<=160f){
            qualityBean.setColor(context.getResources().getColor(R.color.liang));
            qualityBean.setQuality("良");
        }else if (val<=200f){
            qualityBean.setColor(context.getResources().getColor(R.color.di));
            qualityBean.setQuality("轻度污染");
        }else if (val<=300f){
            qualityBean.setColor(context.getResources().getColor(R.color.middle));
            qualityBean.setQuality("中度污染");
        }else if (val<=800f){
            qualityBean.setColor(context.getResources().getColor(R.color.overmiddle));
            qualityBean.setQuality("重度污染");
        }else {
            qualityBean.setColor(context.getResources().getColor(R.color.high));
            qualityBean.setQuality("严重污染");
        }
        return qualityBean;
    }

}
