package com.lanrivex.caishanglianlian.utils.imageinterface;

/**
 * 
 * 说明
 *               SD卡相关操作接口
 */
public interface ISDCard
{
    /**
     * 
     * 说明    SD卡是否存在 
     * @return
     */
    boolean isSdcardAvaliable();
    
    /**
     * 
     * 说明  是否有足够的空间存储 
     * @param Mb
     * @return
     */
    boolean isAvaiableSpace(long Mb);
}
