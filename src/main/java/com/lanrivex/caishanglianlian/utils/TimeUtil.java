/*
 * Replaces T with a space and drops .000Z from a timestamp string, or returns a placeholder when
 * it is null or empty.
 */
package com.lanrivex.caishanglianlian.utils;

public class TimeUtil {

    public static String fomatDate(String sTime){
        if (android.text.TextUtils.isEmpty(sTime))
            return "未知时间";
        sTime = sTime.replace("T"," ");sTime = sTime.replace(".000Z","");
        return sTime;
    }

}
