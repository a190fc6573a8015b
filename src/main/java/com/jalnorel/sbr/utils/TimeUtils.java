/*
 * Converts second-based durations, "yyyy年MM月dd日" dates, Unix timestamps and relative-time labels.
 * A timestamp string of exactly 10 characters counts as seconds, any other length as milliseconds,
 * in both formatRelativeTime and formatTimestamp. formatTimestamp returns text that already parses
 * in the target format unchanged; formatDate and splitYearMonthDay go through it. Parse failures
 * give "" from parseToTimestamp and the input itself from a non-numeric formatTimestamp call.
 */
package com.jalnorel.sbr.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式化工具类
 */

public class TimeUtils {
    /**
     * 格式化时长
     */
    public static String formatDuration(int playTime) {
        // Seconds to "mm:ss" or "hh:mm:ss". For example, 75 gives "01:15" and 3725 gives
        // "01:02:05". Exactly 3600 gives "01:00:00".
        String time = "";
        // 1 to 59 seconds, e.g. 7 gives "00:07".
        if(playTime > 0 && playTime < 60 ){//1分钟以内
            time += "00:" + ((playTime < 10) ? ("0"+playTime):(""+playTime));
        }else if(playTime >= 3600){
            int minutes = 0;
            int hour = playTime / 3600;
            minutes = playTime % 3600 / 60;
            int seconds = playTime % 60;
            time = ((hour < 10)?("0"+hour):(""+hour)) + ":"+ ((minutes < 10)?("0"+minutes):(""+minutes)) + ":" + ((seconds < 10)?"0"+seconds:""+seconds);
        }else if(playTime <= 0){
            // Zero and negative durations give "00:00".
            time += "00:00";
        }else{
            int minutes = 0;
            minutes = playTime / 60;
            int seconds = playTime % 60;
            time = ((minutes < 10)?("0"+minutes):(""+minutes)) + ":" + ((seconds < 10)?"0"+seconds:""+seconds);
        }
        return time;
    }

    public static final String DATE_FORMAT = "yyyy年MM月dd日";

    /**
     * Returns seconds since the epoch as text, or "" for empty or unparseable input.
     */
    public static String dateToTimestamp(String date) {
        if (TextUtils.isEmpty(date)) return "";
        return parseToTimestamp(date, DATE_FORMAT);
    }

    public static int[] splitYearMonthDay(String date) {
        // With no input it uses the current time in milliseconds, a 13-digit string, and formats
        // each field from it.
        if(TextUtils.isEmpty(date))
            date = System.currentTimeMillis()+"";
        return new int[] {
                StringUtils.toInt(formatTimestamp("yyyy", date))
                , StringUtils.toInt(formatTimestamp("MM", date))
                , StringUtils.toInt(formatTimestamp("dd", date))
        };
    }

    public static String formatRelativeTime(String timestamp) {

        if(TextUtils.isEmpty(timestamp))
            return "刚刚";
        long number = StringUtils.toLong(timestamp);
        // A 10-character value is taken as seconds and scaled to milliseconds.
        long millis = timestamp.length() == 10 ? number * 1000 : number;

        //获取timestamp时间距离现在的时间差，并格式化返回字符串
        long offset = System.currentTimeMillis() - millis;
        long seconds = offset / 1000;
        long relativeDate = 1;
        // Under a minute, including future times with a negative offset, reads as "刚刚".
        if(seconds < 60){
            return "刚刚";
        }
        long min = (seconds / 60);
        long hour = min / 60;
        long day = hour / 24;
        long month = day / 30; //1个月按30天算
        // A year is 12 of these 30-day months, 360 days; 45 days gives day 45 and month 1, so
        // "1月前".
        long year = month / 12;
        if(min < 60) { //1小时内
            relativeDate = min;
            return relativeDate + "分钟前";
        }else if(hour < 24){//1天内
            relativeDate = hour ;
            return relativeDate + "小时前";
        }else if(day < 30) {//1个月内
            relativeDate = day ;
            return relativeDate + "天前";
        }else if(month < 12){
            relativeDate = month  ;
            return relativeDate + "月前";
        } else {
            relativeDate = year ;
            return relativeDate + "年前";
        }
    }

    public static String parseToTimestamp(String dateText, String format) {
        String timestamp = "";
        try {
            // Uses the default locale; any exception, such as a parse error, leaves the result "".
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(dateText);
            timestamp = String.valueOf(date.getTime() / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 时间格式检查, 时间为格式化过的（非时间戳）
     *
     * @param dateFormat 预期的格式
     * @param dateValue  时间
     * @return true或false
     */
    public static boolean isValidDate(String dateFormat, String dateValue) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        boolean isValid = false;
        try {
            // Non-lenient, so out-of-range fields fail; parse may still accept text that has extra
            // characters after a valid prefix.
            sdf.setLenient(false);
            sdf.parse(dateValue);
            isValid = true;
        } catch (ParseException e) {
            isValid = false;
        }
        return isValid;
    }

    public static String formatDate( String timestamp) {
        return formatTimestamp(DATE_FORMAT, timestamp);
    }

    public static String formatTimestamp(String format, String timestamp) {
        if (TextUtils.isEmpty(timestamp)||StringUtils.toLong(timestamp)==0)
            return "";

        // Text already in the target format is returned as is.
        if (isValidDate(format, timestamp))
            return timestamp;

        try {
            long time = Long.parseLong(timestamp);
            long millis = timestamp.length() == 10 ? time * 1000 : time;
            Date date = new Date(millis);

            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.format(date);
        } catch (NumberFormatException e) {
            return timestamp;
        }

    }
}
