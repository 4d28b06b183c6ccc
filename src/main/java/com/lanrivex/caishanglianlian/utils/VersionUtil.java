/*
 * Reads the installed app's version from the package manager, compares dotted version strings
 * segment by segment, and classifies the active network connection. getAPNType is static. Besides
 * returning the type, it writes the same connected or not-connected result into three Constant
 * flags, so code reading those flags depends on it having run first. The injected fields are used
 * only by getVersion, to pass on a lookup failure.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lanrivex.caishanglianlian.application.MainApp;
import com.lanrivex.caishanglianlian.constant.Constant;

import org.androidannotations.annotations.App;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 版本与网络状态
 */
@EBean
public class VersionUtil {
    @App
    MainApp mApp;
    @Bean(Utils.class)
    IUtils utils;

    /**
     * 当前安装的版本：isName 为 true 时返回 versionName，否则返回 versionCode
     */
    public String getVersion(Context context, boolean isName) {
        // Stays empty when the package lookup throws, so callers get "" rather than null.
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = isName ? info.versionName : String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            utils.debug(e.toString());
        }
        return version;
    }

    /**
     * 按段比较版本号的数值，缺的段按 0：a 较旧时为负，例如 "1.9" 比 "1.10" 旧
     */
    public int compareVersion(String a, String b) {
        String[] as = a.split("\\."), bs = b.split("\\.");
        for (int i = 0; i < Math.max(as.length, bs.length); i++) {
            // A missing segment counts as 0: "2" against "2.0.1" ties on 2 and on 0, then 0 < 1
            // gives a negative result. A non-numeric segment makes parseInt throw
            // NumberFormatException.
            int c = Integer.compare(i < as.length ? Integer.parseInt(as[i]) : 0, i < bs.length ? Integer.parseInt(bs[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * 当前网络类型：-1 无网络，1 WIFI，2 移动网络。同时更新 Constant 中的网络标志
     */
    public static int getAPNType(Context context) {
        int netType = -1;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netType = 1;
            } else {
                // Any connected network that is not WIFI is reported as 2, not only mobile data.
                netType = 2;
            }
        }
        boolean haveNet = netType != -1;
        Constant.CANINTENT = haveNet;
        Constant.HASINTENTNET = haveNet;
        Constant.TOAST = haveNet;
        return netType;
    }
}
