/*
 * Shows a date picker in an AlertDialog whose title tracks the picked date as yyyy-MM-dd. On
 * confirm it writes that date into a given TextView, or the date plus a zero-padded HH:mm taken
 * from a second time-picker dialog. The caller builds the object with optional day bounds or an
 * initial date string, then calls dateTimePicKDialog, which inflates the layout, runs init to
 * apply bounds and the start date, and shows the dialog. The fields datePicker, dateDialog and
 * dateTime are shared: setCommonDate fills dateTime from datePicker, and onDateChanged copies it
 * into dateDialog's title, so both need dateTimePicKDialog to have run first.
 */
package com.lanrivex.caishanglianlian.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.lanrivex.caishanglianlian.R;
import com.lanrivex.caishanglianlian.utils.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 
 * 说明 时间日期弹框
 */
public class DateTimePickDialogView implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {
    private DatePicker datePicker;
    private TimePicker timePick;
    private Activity activity;
    private String dateTime;
    // 初始化时间
    private String initDateTime = "";
    private String hourStr;
    private String minuteStr;
    private AlertDialog dateDialog;
    private AlertDialog timePickDialog;
    private int type=0;
    private Utils utils;
    private boolean isSetMax=true;
    /**
     * Bounds in epoch-style milliseconds; 0 means no bound, which init checks before touching the
     * picker.
     */
    private Long maxDate=0L;
    private Long minDate=0L;
    private boolean isShowTimeDialog;
    /**
     * 日期时间弹出选择框构造函数
     * @param activity
     */
	public DateTimePickDialogView(Activity activity,int type) {
	    this.activity=activity;
	    utils=new Utils();
	    this.type=type;
	}
	/**
	 * minDate and maxDate are Utils.TimeNow() plus whole days of 86,400,000 ms each, e.g. maxDays
	 * 7 adds 604,800,000; isShowTimeDialog decides whether confirming the date opens the time
	 * picker.
	 */
	public DateTimePickDialogView(Activity activity,int minDays,int maxDays,boolean isShowTimeDialog) {
        this.activity=activity;
        this.isShowTimeDialog=isShowTimeDialog;
        utils=new Utils();
        minDate=utils.TimeNow()+1000L*60*60*24*minDays;
        maxDate=utils.TimeNow()+1000L*60*60*24*maxDays;
    }

    public DateTimePickDialogView(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime=initDateTime;
		utils=new Utils();
	}
    
	/**
	 * Applies whichever bounds are non-zero, min before max, then starts the picker at the parsed
	 * initDateTime or at today and registers this object as the date-change listener.
	 */
	public void init(DatePicker datePicker){
	    if(maxDate!=0&&minDate!=0){
	        datePicker.setMinDate(minDate);
       	 	datePicker.setMaxDate(maxDate);
	    }else if(maxDate!=0){
	        datePicker.setMaxDate(maxDate);
	    }else if(minDate!=0){
	        datePicker.setMinDate(minDate);
	    }
		 Calendar calendar = Calendar.getInstance();
		  // With no initial string the picker starts at today and initDateTime is filled in so it
		  // can serve as the first dialog title.
		  if(initDateTime!=null&&!"".equals(initDateTime)){
          calendar=getCalendarByInintData(initDateTime);  
		  }else{
		      initDateTime=calendar.get(Calendar.YEAR)+"-"+calendar.get(Calendar.MONTH)+"-"+calendar.get(Calendar.DAY_OF_MONTH);
		  }
		datePicker.init(calendar.get(Calendar.YEAR),
		calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH), this);
		
	}

			public AlertDialog dateTimePicKDialog(final TextView inputDate) {
				LinearLayout dateTimeLayout = (LinearLayout) activity
						.getLayoutInflater().inflate(R.layout.common_datatime, null,false);
				//比较通用的日期选择（只选日期）
				datePicker = (DatePicker) dateTimeLayout
						.findViewById(R.id.datepicker);
				init(datePicker);			
			
				// initDateTime is only a placeholder title; the onDateChanged call after show
				// replaces it with the formatted picker date.
				dateDialog=new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,int whichButton) {
											// Reads the picker again on confirm so dateTime
											// reflects the final selection even if no change event
											// fired.
											setCommonDate();
											if(isShowTimeDialog){
											    setShowTimeDialog(inputDate, dateTime);
											}else{
											    inputDate.setText(dateTime);
											}
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										dialog.dismiss();
									}
								}).show();
				// Must run after dateDialog is assigned above, since onDateChanged sets its title;
				// the arguments are ignored.
				onDateChanged(null, 0, 0, 0);
				return dateDialog;
			}
			/**
			 * Opens a second dialog for the time; date is the already formatted day from the first
			 * dialog, and the time is appended to it as text.
			 */
			public AlertDialog setShowTimeDialog(final TextView inputDate,final String date){
			     LinearLayout timePickR=(LinearLayout) activity
                       .getLayoutInflater().inflate(R.layout.common_time_picker,null,false);
			    timePick =(TimePicker)timePickR.findViewById(R.id.timepicker);
                return timePickDialog=new AlertDialog.Builder(activity).setView(timePickR).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        int minute=timePick.getCurrentMinute();
                       int hour=timePick.getCurrentHour();
                        // Pads to two digits: hour 9 and minute 5 become "09" and "05", so the
                        // field shows date followed by " 09:05".
                        if(minute<10){
                          minuteStr="0"+Integer.toString(minute);   
                        }else{
                            minuteStr=""+Integer.toString(minute);
                        }
                        if(hour<10){
                          hourStr="0"+Integer.toString(hour);
                        }else{
                          hourStr=""+Integer.toString(hour);   
                        }
                       inputDate.setText(date+" "+hourStr+":"+minuteStr);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                            int whichButton) {
                        timePickDialog.dismiss();
                    }
                }).show();
			}

            /**
             * Refreshes the title from the date picker only; the time values are unused, and
             * dateDialog must already exist.
             */
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                onDateChanged(null, 0, 0, 0);
            }

	/**
	 * 日期变化时把选中日期设置为弹框标题
	 */
	@Override
	@SuppressLint("SimpleDateFormat")
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// Ignores its parameters and reads datePicker directly, which is why the null and zero
		// call from dateTimePicKDialog works.
		setCommonDate();
		dateDialog.setTitle(dateTime);
		
	}
	
	/**
	 * 此方法是吧时间和日期转换成字符串
	 */
	private void setCommonDate(){
		 // DatePicker months are zero-based like Calendar's and MM prints them one-based, so
		 // picker month 2, day 7 formats with "-03-07" after the year.
		 Calendar calendar = Calendar.getInstance();  
		    calendar.set(datePicker.getYear(), datePicker.getMonth(),  
		      datePicker.getDayOfMonth());
		
		 SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		 dateTime = sdf.format(calendar.getTime());
		
		 
	}

	/**
	 * 将初始日期时间字符串拆分成年 月 日,并赋值给calendar
	 * 
	 * @param initDateTime
	 *            初始日期时间值
	 * @return Calendar
	 */
	private Calendar getCalendarByInintData(String initDateTime) {
		Calendar calendar = Calendar.getInstance();

		// The trailing space guarantees a match, so both a date-only string and one followed by a
		// time yield the part before the first space.
		String date = spliteString(initDateTime + " ", " ", "index", "front"); // 日期(空格前的部分)

		// Year is the text before the first '-', and the rest is split again into month and day,
		// e.g. "Y-4-9" gives 4 and 9.
		String yearStr = spliteString(date, "-", "index", "front"); // 年份
		String monthAndDay = spliteString(date, "-", "index", "back"); // 月日

		String monthStr = spliteString(monthAndDay, "-", "index", "front"); // 月
		String dayStr = spliteString(monthAndDay, "-", "index", "back"); // 日
		
		// Integer.valueOf throws NumberFormatException on a non-numeric or missing part, since
		// spliteString returns "" when no '-' is found.
		int currentYear = Integer.valueOf(yearStr.trim()).intValue();
		// Calendar months are zero-based, so text month 4 becomes 3.
		int currentMonth = Integer.valueOf(monthStr.trim()).intValue() - 1;
		int currentDay = Integer.valueOf(dayStr.trim()).intValue();

		calendar.set(currentYear, currentMonth,currentDay);
		
		return calendar;
	}
	/**
     * 
     * 说明    设置datePicker最大显示日期
     * @param time
     */
    public void  setMaxDate(long time){
	    
        // datePicker is only set by dateTimePicKDialog, so calling this earlier throws
        // NullPointerException.
        datePicker.setMaxDate(time);
    }
    /**
     * 
     * 说明    设置datePicker最小显示日期
     * @param time
     */
    public void setMinDate(long time){
        // Same precondition as setMaxDate.
        datePicker.setMinDate(time);
    }
	/**
	 * 截取子串
	 * 
	 * @param srcStr
	 *            源串
	 * @param pattern
	 *            匹配模式
	 * @param indexOrLast
	 * @param frontOrBack
	 * @return
	 */
	public static String spliteString(String srcStr, String pattern,
			String indexOrLast, String frontOrBack) {
		// Returns "" when pattern is absent; with "a-b-c" and "-", index/front gives "a",
		// index/back "b-c", last/front "a-b", last/back "c", and any mode besides "index" or
		// "front" acts as last or back.
		String result = "";
		int loc = -1;
		if (indexOrLast.equalsIgnoreCase("index")) {
			loc = srcStr.indexOf(pattern); // 取得字符串第一次出现的位置
		} else {
			loc = srcStr.lastIndexOf(pattern); // 最后一个匹配串的位置
		}
		if (frontOrBack.equalsIgnoreCase("front")) {
			if (loc != -1)
				result = srcStr.substring(0, loc); // 截取子串
		} else {
			// The back part starts one character after the match start, which fits the
			// single-character patterns used in this class.
			if (loc != -1)
				result = srcStr.substring(loc + 1, srcStr.length()); // 截取子串
		}
		return result;
	}
}
