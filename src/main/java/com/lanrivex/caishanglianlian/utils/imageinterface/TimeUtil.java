package com.lanrivex.caishanglianlian.utils.imageinterface;

import android.text.TextUtils;

public class TimeUtil {
    public static String fomatDate(String sTime){
        // Null or empty gives the placeholder; only a literal ".000Z" suffix is stripped.
        return !TextUtils.isEmpty(sTime)?sTime.replace("T"," ").replace(".000Z",""):"未知时间";
    }
}
