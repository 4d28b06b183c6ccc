/*
 * Central image loading on Universal-Image-Loader. initImageLoader configures the library's global
 * singleton, and every load method passes one of four prebuilt option sets to
 * ImageLoader.getInstance(). All four sets come from one builder: a loading placeholder for the
 * loading, empty-URI and failure states, memory and disk caching, EXIF orientation, and RGB_565
 * bitmaps. They differ only in displayer or caching. The disk cache directory depends on SDCard
 * checks and falls back to the app cache directory. The library refuses display calls before init,
 * so initImageLoader must run first.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.constant.ImageContant;
import com.lanrivex.caishanglianlian.utils.imageinterface.IImageUtils;
import com.lanrivex.caishanglianlian.utils.imageinterface.ISDCard;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 图片加载（Universal-Image-Loader）。initImageLoader runs once, from MainApp.onCreate.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ImageUtils implements IImageUtils {
    @Bean(SDCard.class)
    ISDCard mSDCard;
    @Bean
    FileHandler fileHandler;
    @Bean
    FileUtils file;
    @Bean
    ImageContant iamgeContant;
    @RootContext
    Context context;

    /**
     * 缓存需要的最小SD卡空间（兆）
     */
    private static final long CACHE_MIN_SPACE = 10;

    /**
     * Plain options with full caching. Also installed as the library default in initImageLoader.
     */
    private final DisplayImageOptions options = builder().build();
    /**
     * Circle-cropped display, used by loadHeaderImage.
     */
    private final DisplayImageOptions headerOptions = builder().displayer(new CircleBitmapDisplayer()).build();
    /**
     * Corner radius of 20 pixels, used by loadRoundCornerImage.
     */
    private final DisplayImageOptions roundOptions = builder().displayer(new RoundedBitmapDisplayer(20)).build();
    /**
     * Skips both caches, so each call fetches and decodes the image again.
     */
    private final DisplayImageOptions noCacheOptions = builder().cacheInMemory(false).cacheOnDisk(false).build();

    /**
     * Static so the field initialisers above can call it. Each call returns a new Builder, so
     * settings on one option set do not leak into another.
     */
    private static DisplayImageOptions.Builder builder() {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_is_loading)
                .showImageForEmptyUri(R.drawable.icon_is_loading)
                .showImageOnFail(R.drawable.icon_is_loading)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565);
    }

    /**
     * 设置ImageLoaderConfiguration：有SD卡时缓存到 CSLL_IMAGE_CACHE，否则（或无法写入时）用应用缓存目录
     */
    @Override
    public void initImageLoader() {
        // App cache directory from the library. It serves as the fallback and as the reserve
        // directory UnlimitedDiskCache uses when the main one cannot be written.
        File reserveDir = StorageUtils.getCacheDirectory(context);
        File cacheDir = reserveDir;
        // Needs a mounted card with at least 10 MB free (CACHE_MIN_SPACE). Otherwise cacheDir
        // stays the reserve directory.
        if (mSDCard.isSdcardAvaliable() && mSDCard.isAvaiableSpace(CACHE_MIN_SPACE)) {
            cacheDir = new File(iamgeContant.CSLL_IMAGE_CACHE);
        }
        // Loader threads run below normal priority, and only one decoded size per image is kept in
        // memory. LIFO loads the most recently requested images first. Disk files are named by the
        // MD5 of the URI.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCache(new UnlimitedDiskCache(cacheDir, reserveDir, new Md5FileNameGenerator()))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .build();
        // Initialises the process-wide ImageLoader; the library ignores a repeated init and logs a
        // warning.
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void loadHeaderImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, headerOptions);
    }

    @Override
    public void loadRoundCornerImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, roundOptions);
    }

    @Override
    public void loadImage(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, options);
    }

    @Override
    public void loadImageNoCaChe(String uri, ImageView imageView) {
        ImageLoader.getInstance().displayImage(uri, imageView, noCacheOptions);
    }

    @Override
    public void cleanImageCache() {
        // Empties both caches for every image, whatever options loaded it.
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiskCache();
    }

    /**
     * 删除修改时间在 [begTime, endTime] 之间的缓存文件
     */
    @Override
    public void cleanImageCache(long begTime, long endTime) {
        // Lists only the disk cache's primary directory, so files in the reserve directory are
        // untouched. listFiles returns null when the directory is missing or unreadable, hence the
        // check.
        File[] files = ImageLoader.getInstance().getDiskCache().getDirectory().listFiles();
        if (files != null) {
            for (File f : files) {
                // Both bounds are inclusive, in epoch milliseconds. For example, begTime 0 and
                // endTime now removes every file last modified up to now. The boolean from delete
                // is not checked.
                if (f.lastModified() >= begTime && f.lastModified() <= endTime) {
                    f.delete();
                }
            }
        }
        // The memory cache has no timestamps, so it is cleared entirely. This keeps a deleted file
        // from still being shown from memory.
        ImageLoader.getInstance().clearMemoryCache();
    }

    /**
     * 同步加载，须在后台线程调用
     */
    @Override
    public Bitmap getBitmapFromUrl(String uri) {
        // Blocks until the bitmap is decoded, and yields null when loading fails.
        return ImageLoader.getInstance().loadImageSync(uri, options);
    }
}
