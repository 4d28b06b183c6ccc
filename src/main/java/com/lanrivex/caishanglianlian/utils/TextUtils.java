/*
 * Builds a SpannableString from two or three joined strings and styles only one part: the first
 * string, the second, or the middle one. A size or colour of 0 means that span is skipped, so
 * passing 0 for both gives plain text. Sizes go to AbsoluteSizeSpan, which reads them as pixels.
 */
package com.lanrivex.caishanglianlian.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class TextUtils implements ITextUtils {

    @Override
    public SpannableString getSpanTextBefore(String str1, String str2, int str1size, int str1color) {
        SpannableString ss = new SpannableString(str1 + str2);
        if (str1size != 0) {
            // The span covers 0 to str1.length(). For example, str1 "¥" and str2 "12" style only
            // index 0. SPAN_EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge unstyled.
            ss.setSpan(new AbsoluteSizeSpan(str1size), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // A colour of 0 is fully transparent black, so it cannot be requested here; the check
        // treats 0 as no colour.
        if (str1color != 0) {
            ss.setSpan(new ForegroundColorSpan(str1color), 0, str1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
        return ss;

    }

    @Override
    public SpannableString getSpanTextAfter(String str1, String str2, int str2size, int str2color) {
        SpannableString ss = new SpannableString(str1 + str2);
        if (str2size != 0) {
            ss.setSpan(new AbsoluteSizeSpan(str2size), str1.length(), ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (str2color != 0) {
            ss.setSpan(new ForegroundColorSpan(str2color), str1.length(), ss.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;

    }

    @Override
    public SpannableString getSpanTextCenter(String str1, String str2, String str3, int str2size, int str2color) {
        SpannableString ss = new SpannableString(str1 + str2 + str3);
        if (str2size != 0) {
            // The range runs from the end of str1 to the end of str2. For example, "a"+"bc"+"d"
            // styles indices 1 to 3 and leaves str3 plain.
            ss.setSpan(new AbsoluteSizeSpan(str2size), str1.length(), (str1 + str2).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (str2color != 0) {
            ss.setSpan(new ForegroundColorSpan(str2color), str1.length(), (str1 + str2).length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;

    }

}
