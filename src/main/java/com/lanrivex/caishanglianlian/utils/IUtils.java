/*
 * Declares, without bodies, a set of helper operations: string checks that return a boolean,
 * conversions between date strings, Date values and millisecond longs, text transforms that return
 * a String, and calls that take an Activity, Context, View, ImageView or EditText. The interface
 * fixes no shared state and no call order. Every behaviour, including what happens on null or
 * badly formatted input, is decided by the implementing class.
 */
package com.lanrivex.caishanglianlian.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import java.util.Date;

public interface IUtils {

    boolean isValidEmail(String email);

    int getStatusBarHeight(Activity activity);

    boolean isValidURL(String urlStr);

    /**
     * Overloaded with the one-argument form below; callers that have a target width pass it here.
     */
    String getThumbUrl(String originalImg, int width);

    String getThumbUrl(String originalImg);

    long TimeNow();

    String PasswordNumber(String text);

    String setMd5(String text2Encrypt);

    String passWordDES(String text2Encrypt);

    /**
     * Both dates arrive as strings with no format argument, so the implementation decides how they
     * are parsed; getIntervalDays further down takes Date values instead.
     */
    int getDays(String date1, String date2);

    String getDateChange(String date, String oForm, String nForm);

    String DateNow(String sFormat);

    String DateToString(java.util.Date date);

    /**
     * Overloaded with a version that also takes a format string; this one has no format argument,
     * so the implementation decides how the string is read.
     */
    long getDate2Long(String sDate);

    /**
     * 给获取到的某个时间增加或删除
     * @param strDate -给获取的时间
     * @param field -时间类型
     * @param amount -增加或删除值
     * @param sFormat -格式类型
     * @return Date增减后获取到的时间
     */
    Date getData(String strDate, int field, int amount, String sFormat);

    /**
     * 将时间转换成long类型的方法
     */
    long getDate2Long(String sDate, String sFormat);

    boolean isFastClick();

    boolean isLock(Context context);

    boolean isAppForground(Context mContext);

    /**
     * 验证并回到解锁——应用程序
     */
    void keyDown(Context context);

    /**
     * 将毫秒转换成特定格式时间字符串
     */
    String longTimeChangeToStrTime(long time, String sFormat);

    void setImageViewWH(Context context, ImageView image, int width);

    void autoCloseKeyboard(Activity context, View v);

    Bitmap getbitmap(String imageUri);

    String getDateVisit();

    boolean isVeryShortClick();

    boolean isFastClickLongTime();

    String getDateShowRule(String srcDate);

    String getDateShowRuleChinese(String srcDate);

    Date getTime(String datestr);

    int getIntervalDays(Date sj1, Date sj2);

    String getFirstDay();

    String getIMSI(Context context);

    String getIMSINAME(Context context);

    String getIMEI(Context context);

    String toLowerCase(String str);

    String toUpperCase(String str);

    void editSetFocusable(EditText ed, boolean able);

    void checkWeChatAndAlPay(Context context);

    boolean checkPhoneNum(String telNum);

    boolean checkTelNum(String telNum);

    boolean isPhone(String phoneNum);

    boolean isNumeric(String str);

    boolean isInteger(String str);

    /**
     * numberRound is overloaded by argument type: this form takes and returns a String, while the
     * float form further down returns an int.
     */
    String numberRound(String str);

    String convert2Double(double num);

    double convert2dot(double d);

    String compare(String str1, String str2);

    String checkDecimalPoint2(String decimal);

    String checkDecimalPoint(String decimal);

    int numberRound(float d);

    void debug(String Tag, String text);

    /**
     * Tag-less overload of debug(String, String) above.
     */
    void debug(String text);

    boolean isNull(Object object);

    void openKeyboard(Context ct, View view);

    boolean isActivityForground(Context mContext, ComponentName mComponentaName);

    /**
     * Overload of getTime(String) above that takes an explicit format string.
     */
    Date getTime(String datestr, String sformat);

    boolean isBackground(Context context);

    boolean isHaveStr(String tmstr, String string);

}
