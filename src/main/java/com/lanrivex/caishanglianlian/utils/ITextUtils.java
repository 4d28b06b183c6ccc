/*
 * Contract for building SpannableStrings from two or three joined pieces. Only the first, last or
 * middle piece gets the given text size and colour.
 */
package com.lanrivex.caishanglianlian.utils;

import android.text.SpannableString;

/**
 * 文字样式工具接口：给拼接文字的某一段设置字号和颜色
 */
public interface ITextUtils {

    SpannableString getSpanTextBefore(String str1, String str2, int str1size, int str1color);

    SpannableString getSpanTextAfter(String str1, String str2, int str2size, int str2color);

    SpannableString getSpanTextCenter(String str1, String str2, String str3, int str2size, int str2color);
}
