package com.lanrivex.caishanglianlian.utils.imageinterface;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * 
 * 说明
 *               规范图片加载接口
 */
public interface IImageUtils
{
    
	
    /**
     * 设置ImageLoaderConfiguration
     */
    void initImageLoader();
    
    /**
     * 
     * 说明  加载头像图片 
     * @param uri
     * @param imageView
     */
    void loadHeaderImage(String uri, ImageView imageView);
    
    /**
     * 
     * 说明 加载圆角图片 
     * @param uri
     * @param imageView
     */
    void loadRoundCornerImage(String uri, ImageView imageView);
    
    /**
     * 
     * 说明 加载显示图片 
     * @param uri
     * @param imageView
     */
    void  loadImage(String uri,ImageView imageView);
    
    /**
     * 
     * 说明 加载显示图片不缓存
     * @param uri
     * @param imageView
     */
    void  loadImageNoCaChe(String uri,ImageView imageView);
    
    /**
     * 
     * 说明      清空缓存
     */
    void  cleanImageCache();
    
    /**
     * 
     * 说明   清空某个时间范围的缓存文件
     * @param begTime
     * @param endTime
     */
    void cleanImageCache(long begTime,long endTime);
    
    /**
     * 
     * 说明   返回imageView显示的Bitmap
     * @param uri
     * @return
     */
    Bitmap getBitmapFromUrl(String uri);
    
}
