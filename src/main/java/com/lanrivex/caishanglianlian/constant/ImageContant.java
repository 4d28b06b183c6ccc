/*
 * Builds the app's storage paths under the external storage directory plus "/csll/", and the file,
 * assets and drawable URI prefixes. The instance fields initialize top to bottom at construction,
 * so any path built from SD_CARD has to be declared below it.
 */
package com.lanrivex.caishanglianlian.constant;

import android.os.Environment;

import org.androidannotations.annotations.EBean;

/**
 * 保存APP本地地址的类
 */
@EBean(scope = EBean.Scope.Singleton)
public class ImageContant {
    private final String PARENT_PATH = "/csll/";

    /**
     * 这是APP在sd卡上的根目录
     */
    public final String SD_CARD = Environment.getExternalStorageDirectory().getAbsolutePath() + PARENT_PATH;

    /**
     * For a storage root R this gives R + "/csll/download/", and the data and image cache paths
     * follow the same pattern.
     */
    public final String SD_DOWNLOAD = SD_CARD + "download/"; // (文件保存)

    public final String SD_DATA = SD_CARD + "data/";

    /**
     * 返回图片的本地地址（图片缓存完成后的地址）
     */
    public final String SD_IMAGE_CACHE = SD_CARD + "image/cache/";

    /**
     * 文件保存地址
     */
    public final String DATA_PATH = "/csll/download/";
    /**
     * Unlike the paths above, DATA_PATH and DATA_DATA carry no storage root, so a caller must add
     * one.
     */
    public final String DATA_DATA = "/csll/data/";
    /**
     * 内部使用相关地址
     */
    public final String CSLL_IMAGE_CACHE = SD_CARD + "/image/ImgCache/";
    public final String CSLL_IMAGE_CACHE_PATH = SD_CARD + "/image/download/";

    /**
     * 文件加载相关参数
     */
    public final String URI_PREFIX_FILE = "file://";
    public final String URI_PREFIX_ASSETS = "assets://";
    public final String URI_PREFIX_DRAWABLE = "drawable://";

    public final String LOADING_IMAGE_PATH = SD_IMAGE_CACHE + "loadingimage.jpeg";
}
