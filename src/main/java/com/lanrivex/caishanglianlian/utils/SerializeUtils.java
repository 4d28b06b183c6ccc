package com.lanrivex.caishanglianlian.utils;

import org.androidannotations.annotations.EBean;

/**
 * 序列化工具
 */
@EBean
public class SerializeUtils {
}
