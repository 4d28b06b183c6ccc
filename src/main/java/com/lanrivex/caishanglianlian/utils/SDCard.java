/*
 * Checks external storage: whether it is mounted, and whether its free space reaches a threshold
 * in megabytes. ImageUtils uses these checks to choose the image cache location.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.lanrivex.caishanglianlian.utils.imageinterface.ISDCard;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * SD卡相关操作
 */
@EBean(scope = EBean.Scope.Singleton)
public class SDCard implements ISDCard {
    @Bean(Utils.class)
    IUtils utils;
    @RootContext
    Context context;

    @Override
    public boolean isSdcardAvaliable() {
        // Only MEDIA_MOUNTED counts, so a read-only mount returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * SD卡剩余空间是否不少于 Mb 兆
     */
    @Override
    public boolean isAvaiableSpace(long Mb) {
        if (!isSdcardAvaliable()) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // Casting to long before multiplying avoids int overflow; 1,000,000 free blocks of 4096
        // bytes is about 4 GB, beyond int range.
        long available = (long) stat.getAvailableBlocks() * stat.getBlockSize();
        // Converts megabytes to bytes, so Mb 10 requires 10,485,760 bytes.
        return available >= Mb * 1024 * 1024;
    }
}
