package com.fentazo.wsd.kangaibang.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date 转化工具类
 */
public class DateUtils {

    /**
     * Parses only the min and max bounds in showDate, so those must be yyyy-MM-dd strings.
     */
    private static SimpleDateFormat mFormatter = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 把Date类型的日期转化为特定格式的字符串
     *
     * @param date   日期
     * @param format 格式类型
     * @return String 字符串
     */
    public static String dateToString(Date date, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
        return sdf.format(date);
    }

    /**
     * 把String类型的日期转化为指定格式的Date日期
     *
     * @param str 日期
     * @param format 格式类型
     * @return Date  日期
     */
    public static Date stringToDate(String str, String format) {
        // Returns null when str does not match format, and the error is only printed.
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            date = sdf.parse(str);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }

    /**
     * 将长整数转换成指定格式的日历字符串
     *
     * @param longTime 长整数
     * @param format   格式
     * @return
     */
    public static String longToString(long longTime, String format) {
        Date date = longToDate(longTime);
        return dateToString(date, format);
    }

    /**
     * 将长整数转换成日期(java.util.Date类型)
     *
     * @param longTime
     * @return
     */
    public static Date longToDate(long longTime) {
        return new Date(longTime);
    }

    /**
     * 将字符串类型的日历时间转成长整数
     *
     * @param strTime 字符串时间
     * @param format  格式
     * @return
     */
    public static long stringToLong(String strTime, String format) {
        Date date = stringToDate(strTime, format);// String类型按format格式转换成Date
        // Returns 0 when parsing fails, which cannot be told apart from the epoch itself.
        if (date == null) {
            return 0;
        } else {
            return dateToLong(date);// Date类型转成长整数
        }
    }

    /**
     * 将日期类型转换成长整数
     *
     * @param date 日期类型的时间
     * @return 长整数
     */
    public static long dateToLong(Date date) {
        return date.getTime();
    }

    /**
     * 展示日历选择器
     *
     * @param context        Activity
     * @param dateTime       日期
     * @param dateClick      接口回调
     */
    public static void showDate(Context context, String dateTime, DateClick dateClick) {
        // Allows dates from 1900-01-01 through today.
        String minTime = "1900-01-01";
        String maxTime = dateToString(new Date(), "yyyy-MM-dd");
        showDate(context, dateTime, minTime, maxTime, dateClick);
    }

    /**
     * 展示日历选择器（最小日期为今天）
     *
     * @param context        Activity
     * @param dateTime       日期
     * @param dateClick      接口回调
     */
    public static void showMinDate(Context context, String dateTime, DateClick dateClick) {
        // Allows today onward. The empty max leaves no upper bound.
        String minTime = dateToString(new Date(), "yyyy-MM-dd");
        showDate(context, dateTime, minTime, "", dateClick);
    }

    /**
     * 展示日历选择器
     *
     * @param context        Activity
     * @param dateTime       日期
     * @param dateClick      接口回调
     */
    public static void showDate(Context context, String dateTime, String minTime, String maxTime, DateClick dateClick) {
        // dateTime must be empty or year-month-day separated by "-". An empty value starts on
        // today. Bounds use yyyy-MM-dd, and an empty bound is skipped. A bound that fails to parse
        // prints the error and the dialog is not shown.
        try {
            Calendar calendar = Calendar.getInstance();
            int year = 0;
            int month = 0;
            int day = 0;
            if (!TextUtils.isEmpty(dateTime)) {
                String date[] = dateTime.split("-");
                year = Integer.parseInt(date[0]);
                // The picker's month is 0-based, so "2023-7-15" opens at year 2023, month 6, day
                // 15.
                month = Integer.parseInt(date[1]) - 1;
                day = Integer.parseInt(date[2]);
            } else {
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            }
            DatePickerDialog dialog = new DatePickerDialog(context, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                    // DateClick receives the picker's 0-based month, as its callers add 1 themselves.
                    dateClick.dateClick(view, year, month, dayOfMonth);
                }
            }, year, month, day);
            DatePicker datePicker = dialog.getDatePicker();
            if (!TextUtils.isEmpty(minTime)) {
                datePicker.setMinDate(mFormatter.parse(minTime).getTime());//设置日期不能小于此日期
            }
            if (!TextUtils.isEmpty(maxTime)) {
                datePicker.setMaxDate(mFormatter.parse(maxTime).getTime());//设置日期不能大于此日期
            }
            dialog.show();
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * Receives the picked date with the picker's 0-based month.
     */
    public interface DateClick {
        void dateClick(DatePicker view, int year, int month, int dayOfMonth);
    }

}
