/*
 * Singleton bean holding an injected FileUtils and the root Context. It defines no methods of its
 * own.
 */
package com.lanrivex.caishanglianlian.utils;

import android.content.Context;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

/**
 * 文件处理（图片缓存用）
 */
@EBean(scope = EBean.Scope.Singleton)
public class FileHandler {
    @Bean
    FileUtils file;
    @RootContext
    Context context;

    public FileHandler(Context context) {
        this.context = context;
    }
}
