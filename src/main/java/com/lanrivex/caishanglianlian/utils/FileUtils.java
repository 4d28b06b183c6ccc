package com.lanrivex.caishanglianlian.utils;

import org.androidannotations.annotations.EBean;

/**
 * 文件工具
 */
@EBean(scope = EBean.Scope.Singleton)
public class FileUtils {
}
