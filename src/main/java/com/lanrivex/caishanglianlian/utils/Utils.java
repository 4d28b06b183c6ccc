/*
 * General helpers, exposed through IUtils, for validation, dates, numbers, hashing and encryption,
 * device and app state, and small view tweaks. Each date call builds its own SimpleDateFormat in
 * the default locale. Parsing goes through getTime, which logs and returns null on failure;
 * callers turn that null into 0, the input string, or an exception. Three static timestamps back
 * the repeat-click checks and are shared across all instances. debug writes to Log only while
 * Constant.DEBUG is set.
 */
package com.lanrivex.caishanglianlian.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanrivex.caishanglianlian.constant.Constant;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.androidannotations.annotations.EBean;

/**
 * 通用工具类。Also built with new Utils() by views, so nothing here depends on injection.
 */
@EBean
public class Utils implements IUtils {

    private static final String TAG = "csll";
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DAY_FORMAT = "yyyy-MM-dd";
    /**
     * Milliseconds in 24 hours: 86,400,000.
     */
    private static final long ONE_DAY = 1000L * 60 * 60 * 24;
    /**
     * 密码加密用的 DES 密钥（8 字节）
     */
    private static final String DES_KEY = "csll2016";

    /**
     * Click times are static, so every Utils instance shares them.
     */
    private static long lastClickTime;
    /**
     * Each time window has its own timestamp, so a 300 ms check does not reset the 800 ms or 3 s
     * check.
     */
    private static long lastLongClickTime;
    private static long lastShortClickTime;

    public Utils() {
    }

    @Override
    public boolean isValidEmail(String email) {
        // The whole string must match, so leading or trailing spaces make it invalid.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public int getStatusBarHeight(Activity activity) {
        int height = 0;
        // Looks the platform status bar dimension up by name; the result stays 0 when the resource
        // id is not found.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = activity.getResources().getDimensionPixelSize(resId);
        }
        return height;
    }

    @Override
    public boolean isValidURL(String urlStr) {
        return urlStr != null && Patterns.WEB_URL.matcher(urlStr).matches();
    }

    /**
     * 缩略图地址：服务器不提供缩略图，返回原图地址
     */
    @Override
    public String getThumbUrl(String originalImg, int width) {
        return originalImg;
    }

    @Override
    public String getThumbUrl(String originalImg) {
        return originalImg;
    }

    @Override
    public long TimeNow() {
        // Epoch milliseconds, the same scale getDate2Long returns.
        return System.currentTimeMillis();
    }

    /**
     * 隐藏中间的字符，如 138****5678
     */
    @Override
    public String PasswordNumber(String text) {
        // Strings under 7 characters are returned unmasked. At exactly 7, the loop runs from 3
        // while i < 3, so "1234567" also comes back unchanged.
        if (text == null || text.length() < 7) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, 3));
        for (int i = 3; i < text.length() - 4; i++) {
            sb.append('*');
        }
        sb.append(text.substring(text.length() - 4));
        return sb.toString();
    }

    @Override
    public String setMd5(String text2Encrypt) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Hashes UTF-8 bytes. A null input throws inside the try, is logged, and gives null.
            byte[] bytes = md.digest(text2Encrypt.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // "b & 0xff" turns the signed byte into 0–255, and %02x pads to two digits, giving
                // 32 lowercase hex characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            debug(e.toString());
            return null;
        }
    }

    /**
     * DES 加密，结果为 Base64 字符串
     */
    @Override
    public String passWordDES(String text2Encrypt) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            // ECB with PKCS5 padding on 8-byte blocks, so an 8-byte input gains a full padding
            // block: 16 bytes, or 24 Base64 characters.
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            // DESKeySpec reads the first 8 bytes of the key bytes.
            cipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(DES_KEY.getBytes("UTF-8"))));
            // NO_WRAP keeps the output on one line; without it Base64 inserts line breaks.
            return Base64.encodeToString(cipher.doFinal(text2Encrypt.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            debug(e.toString());
            return null;
        }
    }

    /**
     * 两个日期（yyyy-MM-dd）相差的天数：date1 - date2
     */
    @Override
    public int getDays(String date1, String date2) {
        // isNull also treats blank strings as missing.
        if (isNull(date1) || isNull(date2)) {
            return 0;
        }
        // A date that fails to parse counts as 0 ms. Integer division drops partial days: a 9-day
        // gap gives 9, and swapping the arguments gives -9.
        return (int) ((getDate2Long(date1, DAY_FORMAT) - getDate2Long(date2, DAY_FORMAT)) / ONE_DAY);
    }

    @Override
    public String getDateChange(String date, String oForm, String nForm) {
        try {
            // Parse failure returns the input unchanged. A null date throws NullPointerException,
            // which this does not catch.
            Date d = new SimpleDateFormat(oForm, Locale.getDefault()).parse(date);
            return new SimpleDateFormat(nForm, Locale.getDefault()).format(d);
        } catch (ParseException e) {
            debug(e.toString());
            return date;
        }
    }

    @Override
    public String DateNow(String sFormat) {
        // The format pattern is applied to the current moment, so "yyyy-MM-dd" returns today's
        // date.
        return new SimpleDateFormat(sFormat, Locale.getDefault()).format(new Date());
    }

    @Override
    public String DateToString(Date date) {
        return new SimpleDateFormat(DEFAULT_FORMAT, Locale.getDefault()).format(date);
    }

    @Override
    public long getDate2Long(String sDate) {
        return getDate2Long(sDate, DEFAULT_FORMAT);
    }

    @Override
    public Date getData(String strDate, int field, int amount, String sFormat) {
        Calendar calendar = Calendar.getInstance();
        // getTime yields null for a bad date, and setTime(null) then throws.
        calendar.setTime(getTime(strDate, sFormat));
        // field is a Calendar constant. For example, DAY_OF_MONTH with -1 moves back one day,
        // rolling the month and year as needed.
        calendar.add(field, amount);
        return calendar.getTime();
    }

    @Override
    public long getDate2Long(String sDate, String sFormat) {
        Date date = getTime(sDate, sFormat);
        // 0 marks a date that could not be parsed.
        return date == null ? 0 : date.getTime();
    }

    /**
     * 800 毫秒内的重复点击
     */
    @Override
    public boolean isFastClick() {
        long time = System.currentTimeMillis();
        // The first call compares with 0, so it returns false. Every call stores its time, even
        // when it returns true, so taps spaced under 800 ms apart keep returning true.
        boolean fast = time - lastClickTime < 800;
        lastClickTime = time;
        return fast;
    }

    @Override
    public boolean isLock(Context context) {
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // True while the keyguard restricts input.
        return km.inKeyguardRestrictedInputMode();
    }

    @Override
    public boolean isAppForground(Context mContext) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list, or no entry for this package, yields false.
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(mContext.getPackageName())) {
                    // Only IMPORTANCE_FOREGROUND counts; a visible but not foreground process
                    // gives false.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }

    /**
     * 应用不在前台时把它带回前台
     */
    @Override
    public void keyDown(Context context) {
        if (!isAppForground(context)) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent != null) {
                // NEW_TASK allows starting from a non-Activity context. REORDER_TO_FRONT brings an
                // existing instance forward instead of stacking a new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                context.startActivity(intent);
            }
        }
    }

    @Override
    public String longTimeChangeToStrTime(long time, String sFormat) {
        return new SimpleDateFormat(sFormat, Locale.getDefault()).format(new Date(time));
    }

    /**
     * 把图片设为 width x width 像素
     */
    @Override
    public void setImageViewWH(Context context, ImageView image, int width) {
        ViewGroup.LayoutParams params = image.getLayoutParams();
        // A view that is not yet laid out may have no params, so new square ones are created.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, width);
        } else {
            params.width = width;
            params.height = width;
        }
        image.setLayoutParams(params);
    }

    @Override
    public void autoCloseKeyboard(Activity context, View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the token of v's window, so v must be attached for the keyboard to close.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * 下载图片，须在后台线程调用
     */
    @Override
    public Bitmap getbitmap(String imageUri) {
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(imageUri).openConnection();
            // Only the connect timeout is set; reads keep the platform default.
            conn.setConnectTimeout(Constant.NET_MAX_TIME);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            // decodeStream returns null for data it cannot decode. Any exception is logged,
            // leaving bitmap null.
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            conn.disconnect();
        } catch (Exception e) {
            debug(e.toString());
        }
        return bitmap;
    }

    @Override
    public String getDateVisit() {
        // Today's date as yyyy-MM-dd.
        return DateNow(DAY_FORMAT);
    }

    /**
     * 300 毫秒内的重复点击
     */
    @Override
    public boolean isVeryShortClick() {
        long time = System.currentTimeMillis();
        // Same pattern as isFastClick but with its own timestamp and a 300 ms window.
        boolean fast = time - lastShortClickTime < 300;
        lastShortClickTime = time;
        return fast;
    }

    /**
     * 3 秒内的重复点击（如下载）
     */
    @Override
    public boolean isFastClickLongTime() {
        long time = System.currentTimeMillis();
        // Same pattern with a 3000 ms window.
        boolean fast = time - lastLongClickTime < 3000;
        lastLongClickTime = time;
        return fast;
    }

    /**
     * 今天的显示时分，今年的显示月日时分，否则显示年月日
     */
    @Override
    public String getDateShowRule(String srcDate) {
        // Expects the default yyyy-MM-dd HH:mm:ss form; unparsable input comes back unchanged.
        Date date = getTime(srcDate);
        if (date == null) {
            return srcDate;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String format;
        // Year is compared first, so the same day-of-year in another year is not shown as today.
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            format = DAY_FORMAT;
        } else if (c.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR)) {
            format = "MM-dd HH:mm";
        } else {
            format = "HH:mm";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    @Override
    public String getDateShowRuleChinese(String srcDate) {
        Date date = getTime(srcDate);
        if (date == null) {
            return srcDate;
        }
        Calendar now = Calendar.getInstance();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String format;
        if (c.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            format = "yyyy年MM月dd日";
        } else if (c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) {
            format = "今天 HH:mm";
        } else if (c.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) - 1) {
            format = "昨天 HH:mm";
        } else {
            format = "MM月dd日";
        }
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    @Override
    public Date getTime(String datestr) {
        return getTime(datestr, DEFAULT_FORMAT);
    }

    @Override
    public int getIntervalDays(Date sj1, Date sj2) {
        // The absolute value makes argument order irrelevant. Partial days are dropped, so 47
        // hours gives 1.
        return (int) (Math.abs(sj1.getTime() - sj2.getTime()) / ONE_DAY);
    }

    /**
     * 本月第一天
     */
    @Override
    public String getFirstDay() {
        Calendar calendar = Calendar.getInstance();
        // Only the day changes; the formatted result contains just the date.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(DAY_FORMAT, Locale.getDefault()).format(calendar.getTime());
    }

    @Override
    public String getIMSI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Null when no subscriber id is available.
        return tm.getSubscriberId();
    }

    /**
     * 按 IMSI 判断运营商
     */
    @Override
    public String getIMSINAME(Context context) {
        String imsi = getIMSI(context);
        // Prefixes are tried in the order written; a null IMSI or no match keeps the default name.
        String name = "未知";
        if (imsi != null) {
            if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
                name = "中国移动";
            } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
                name = "中国联通";
            } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
                name = "中国电信";
            }
        }
        return name;
    }

    @Override
    public String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    @Override
    public String toLowerCase(String str) {
        // Null passes through. Default-locale casing can differ from Locale.ROOT for some letters.
        return str == null ? null : str.toLowerCase(Locale.getDefault());
    }

    @Override
    public String toUpperCase(String str) {
        return str == null ? null : str.toUpperCase(Locale.getDefault());
    }

    @Override
    public void editSetFocusable(EditText ed, boolean able) {
        ed.setFocusable(able);
        ed.setFocusableInTouchMode(able);
        if (able) {
            ed.requestFocus();
        } else {
            ed.clearFocus();
        }
    }

    /**
     * 检查是否安装了微信和支付宝，结果记在 Constant.HAVE_WECHAT / HAVE_ALPAY
     */
    @Override
    public void checkWeChatAndAlPay(Context context) {
        // Results are written to shared static flags on Constant, so readers see the outcome of
        // the latest check.
        Constant.HAVE_WECHAT = isInstalled(context, "com.tencent.mm");
        Constant.HAVE_ALPAY = isInstalled(context, "com.eg.android.AlipayGphone");
    }

    private boolean isInstalled(Context context, String packageName) {
        try {
            // Flags 0 asks for no extra package details. An absent package throws
            // NameNotFoundException, mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    @Override
    public boolean checkPhoneNum(String telNum) {
        // A 1, a second digit from 3 to 9, then nine more digits: 11 in total. So 13912345678
        // matches and 12912345678 does not.
        return telNum != null && telNum.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 固定电话：区号可选，如 010-12345678
     */
    @Override
    public boolean checkTelNum(String telNum) {
        // Optional area code of 0 plus 2–3 digits and an optional hyphen, then 7 or 8 digits;
        // 12345678 alone also matches.
        return telNum != null && telNum.matches("^(0\\d{2,3}-?)?\\d{7,8}$");
    }

    @Override
    public boolean isPhone(String phoneNum) {
        return checkPhoneNum(phoneNum) || checkTelNum(phoneNum);
    }

    @Override
    public boolean isNumeric(String str) {
        // Optional minus sign and optional fraction with at least one digit: "-3.5" passes, while
        // "3." and ".5" fail.
        return str != null && str.matches("^-?\\d+(\\.\\d+)?$");
    }

    @Override
    public boolean isInteger(String str) {
        return str != null && str.matches("^-?\\d+$");
    }

    /**
     * 四舍五入为整数
     */
    @Override
    public String numberRound(String str) {
        // HALF_UP rounds "2.5" to 3 and "-2.5" to -3. A non-numeric or null string throws.
        return new BigDecimal(str).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 保留两位小数
     */
    @Override
    public String convert2Double(double num) {
        // DecimalFormat rounds HALF_EVEN by default and uses the default locale's decimal
        // separator.
        return new DecimalFormat("0.00").format(num);
    }

    @Override
    public double convert2dot(double d) {
        // new BigDecimal(double) keeps the exact binary value; 2.675 is stored slightly below
        // itself and rounds to 2.67.
        return new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 返回两个数中较大的一个
     */
    @Override
    public String compare(String str1, String str2) {
        // Compares numerically, so "10" beats "9". Equal values return str1, so "1.0" against
        // "1.00" returns "1.0".
        return new BigDecimal(str1).compareTo(new BigDecimal(str2)) >= 0 ? str1 : str2;
    }

    /**
     * 保留两位小数（截去多余位数）
     */
    @Override
    public String checkDecimalPoint2(String decimal) {
        // ROUND_DOWN truncates toward zero: "1.999" gives "1.99", "-1.999" gives "-1.99", and "5"
        // gives "5.00".
        return new BigDecimal(decimal).setScale(2, BigDecimal.ROUND_DOWN).toPlainString();
    }

    /**
     * 去掉小数末尾多余的 0，如 12.50 为 12.5，12.00 为 12
     */
    @Override
    public String checkDecimalPoint(String decimal) {
        // toPlainString avoids exponent form: "100" strips to 1E+2 internally but prints as "100".
        return new BigDecimal(decimal).stripTrailingZeros().toPlainString();
    }

    @Override
    public int numberRound(float d) {
        // Math.round rounds halves upward: 2.5f gives 3 and -2.5f gives -2.
        return Math.round(d);
    }

    @Override
    public void debug(String Tag, String text) {
        if (Constant.DEBUG) {
            // String.valueOf turns a null text into "null" before it reaches Log.
            Log.d(Tag, String.valueOf(text));
        }
    }

    @Override
    public void debug(String text) {
        debug(TAG, text);
    }

    /**
     * null 或空字符串
     */
    @Override
    public boolean isNull(Object object) {
        // Whitespace-only strings count as null; any other object counts only when it is actually
        // null.
        return object == null || (object instanceof String && ((String) object).trim().length() == 0);
    }

    @Override
    public void openKeyboard(Context ct, View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) ct.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public boolean isActivityForground(Context mContext, ComponentName mComponentaName) {
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        // Looks only at the top activity of the most recent task; a null or empty task list gives
        // false.
        return tasks != null && !tasks.isEmpty() && mComponentaName.equals(tasks.get(0).topActivity);
    }

    @Override
    public Date getTime(String datestr, String sformat) {
        try {
            // A new formatter per call in the default locale. Any exception, including one from a
            // null input, is logged and gives null.
            return new SimpleDateFormat(sformat, Locale.getDefault()).parse(datestr);
        } catch (Exception e) {
            debug(e.toString());
            return null;
        }
    }

    @Override
    public boolean isBackground(Context context) {
        return !isAppForground(context);
    }

    @Override
    public boolean isHaveStr(String tmstr, String string) {
        // False when either argument is null.
        return tmstr != null && string != null && tmstr.contains(string);
    }

}
