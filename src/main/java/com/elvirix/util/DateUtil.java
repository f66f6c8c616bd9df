/*
 * Formats, parses and does arithmetic on dates with a few fixed patterns, and offers calendar
 * helpers for month lengths and day differences. Every formatter comes from getDateFormat, so none
 * is shared between calls. The month-length table is filled once by the static initializer before
 * any method runs.
 */
package com.elvirix.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 时间工具类
 *
 */
public class DateUtil {
    // 常用时间格式
    public final static String NORMAL_DATE = "yyyy-MM-dd"; // 日期
    public final static String NORMAL_DATETIME = "yyyy-MM-dd HH:mm:ss"; // 时间
    // 中文时间格式
    private final static String NORMAL_CN_DATE = "yyyy年MM月dd日"; // 中文日期
    private final static String NORMAL_CN_DATETIME = "yyyy年MM月dd日 HH时mm分ss秒"; // 中文时间
    
    /**
     * 获取当前系统时间（带时间戳）
     * @return
     */
    public static Timestamp getCurrentTimestampWithSql() {
        return new Timestamp(System.currentTimeMillis());
    }
    
    /**
     * 获取当前系统时间戳（秒）
     * @return
     */
    public static Long getCurrentTimestamp() {
        // Integer division drops the milliseconds, so 1,700,000,001,999 ms gives 1,700,000,001
        // seconds.
        return System.currentTimeMillis() / 1000;
    }
    
    /**
     * 获取当前系统时间（date类型）
     * @return
     */
    public static Date getToday() {
        return new Date();
    }
    
    /**
     * 获取今天的时间，如：2008-08-01
     * @return
     */
    public static String getTodayStr() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return getDateFormat(NORMAL_DATE).format(c.getTime());
    }

    /**
     * 获取当前的时间，如： 2008-08-08 11:10:11
     * @return
     */
    public static String getNowStr() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return getDateFormat(NORMAL_DATETIME).format(c.getTime());
    }

    /**
     * 获取今天的时间，格式为：2008年08月01日 
     * @return
     */
    public static String getTodayCnStr() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return getDateFormat(NORMAL_CN_DATE).format(c.getTime());
    }

    /**
     * 获取当前的时间，格式为：2008年08月08日 11时10分11秒
     * @return
     */
    public static String getNowCnStr() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        return getDateFormat(NORMAL_CN_DATETIME).format(c.getTime());
    }
    
    /**
     * 获取当前时间的格式化字串
     * <p/>如：传入patten为yyyyMMddhhmmss，系统会取得当前时间格式化后的字串
     * @param psPattern
     * @return
     */
    public static String getDateTimeByPattern(String psPattern) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        try{
            // An invalid pattern makes the SimpleDateFormat constructor throw
            // IllegalArgumentException. It is caught below, so the method prints the pattern and
            // returns an empty string instead of failing.
            return getDateFormat(psPattern).format(c.getTime());
        }catch (Exception e) {
            System.err.println("不正确的时间格式: " + psPattern);
            return "";
        }
    }
    
    /**
     * 格式化时间 2008-08-01 
     * @param pDatetime
     * @return
     */
    public static String formatDate(Date pDatetime) {
        // A null date gives null back rather than an exception.
        if(pDatetime == null) return null;
        return getDateFormat(NORMAL_DATE).format(pDatetime);
    }
    
    /**
     * 格式化时间 2008-08-01 11:11:11
     * @param pDatetime
     * @return
     */
    public static String formatDateTime(Date pDatetime) {
        if(pDatetime == null) return null;
        return getDateFormat(NORMAL_DATETIME).format(pDatetime);
    }
    
    /**
     * 获取时间格式化实例
     * @param psNormalPattern
     * @return
     */
    public static SimpleDateFormat getDateFormat(String psNormalPattern) {
        // A new instance per call matters because SimpleDateFormat holds mutable state and is not
        // thread-safe.
        return new SimpleDateFormat(psNormalPattern);
    }
    
    /**
     * 日期格式字串转java里面的日期格式
     * @param psDate  2008-08-01
     * @return
     */
    public static Date parseToDate(String psDate) {
        // Blank input, as judged by BaseUtil.isEmpty, returns null. Text that does not parse as
        // yyyy-MM-dd is rethrown as an unchecked RuntimeException naming the pattern and the
        // value.
        if(BaseUtil.isEmpty(psDate)) return null;
        try {
            return getDateFormat(NORMAL_DATE).parse(psDate);
        } catch (ParseException e) {
            throw new RuntimeException("日期格式错误，请确认日期格式是否为 " + NORMAL_DATE + ", " + psDate);
        } 
    }
    
    /**
     * 日期格式字串转java里面的日期格式
     * @param psDatetime 2008-08-01 11:11:11
     * @return
     */
    public static Date parseToDatetime(String psDatetime) {
        if(BaseUtil.isEmpty(psDatetime)) return null;
        // Anything past 19 characters, the length of yyyy-MM-dd HH:mm:ss, is cut off, so
        // 2008-08-01 11:11:11.0 parses as 2008-08-01 11:11:11.
        if(psDatetime.length() > 19) {
            psDatetime = psDatetime.substring(0, 19);
        }
        try {
            if(psDatetime.length() == 0) {
                return null;
            }
            // Length chooses the pattern: 2008-08-01 has 10 characters and parses as a date at
            // midnight, while anything longer uses the time pattern.
            if (psDatetime.length() > 10) {
                return getDateFormat(NORMAL_DATETIME).parse(psDatetime);
            } else {
                return getDateFormat(NORMAL_DATE).parse(psDatetime);
            }
        } catch (ParseException e) {
            throw new RuntimeException("日期格式转换错误，方法:parseDatetime,值=" + psDatetime);
        }
    }

    /**
     * 为给定的日期加上给定的天数
     *
     * @param date            给定的日期
     * @param days            给定的天数
     * @return Date           修改后的日期
     */
    public static Date addDays(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int dayOfYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Calendar is lenient by default, so a day of year past the end rolls into the next year.
        // For example, day 365 plus 3 in a 365-day year gives 3 January, and negative days move
        // backwards the same way.
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear + days);
        return calendar.getTime();
    }
    /**
     * 获取当前的月份(1-12月)
     *
     * @return int            返回当前的月份，1代表1月，以此类推
     */
    @SuppressWarnings("deprecation")
    public static int getCurrentMonth(){
        // Date.getMonth is zero-based, so the added 1 yields 1 to 12.
        return new Date().getMonth() + 1;
    }
    
    /**判断当前时间是否在目标时间之前*/
	public static boolean isBeforeData(Date dateNow,Date dateTarget){
		// Returns false rather than throwing when BaseUtil.isEmpty reports either date empty;
		// equal dates also give false.
		if(!BaseUtil.isEmpty(dateNow) && 
				!BaseUtil.isEmpty(dateTarget)){
			return dateNow.before(dateTarget);
		}else{
			return false;
		}
	}
	
	/**判断当前时间是否在目标时间之后*/
	public static boolean isAfterData(Date dateNow,Date dateTarget){
		if(!BaseUtil.isEmpty(dateNow) && 
				!BaseUtil.isEmpty(dateTarget)){
			return dateNow.after(dateTarget);
		}else{
			return false;
		}
	}
	
	//判断是否闰年 
	//返回2月份天数 
	public static int get2MonthDay (int year){ 
	    // Century years are leap only when divisible by 400: 2000 gives 29, 1900 gives 28 and 2024
	    // gives 29.
	    if((year%100==0 && year%400==0)||(year%100!=0 && year%4==0)){ 
	        return 29; 
	    }else{ 
	        return 28; 
	    } 
	} 
	              
	/**
	 * Maps month number to day count; February is left out because its length depends on the year.
	 */
	static Map<Integer,Integer> map_day=new HashMap<Integer,Integer>(); 
	//初始化（不含2月，2月天数见get2MonthDay） 
	static{ 
	    map_day.put(1, 31); 
	    map_day.put(3, 31); 
	    map_day.put(4, 30); 
	    map_day.put(5, 31); 
	    map_day.put(6, 30); 
	    map_day.put(7, 31); 
	    map_day.put(8, 31); 
	    map_day.put(9, 30); 
	    map_day.put(10, 31); 
	    map_day.put(11, 30); 
	    map_day.put(12, 31); 
	} 
	              
	public static int getDayOfMonth (int month){ 
	    // Month 2 and any number outside 1 to 12 return 0, so callers handle February through
	    // get2MonthDay.
	    if(!map_day.containsKey(month) ){ 
	        return 0; 
	    }else{ 
	        return map_day.get(month); 
	    } 
	}

	//两个日期相隔天数
	public static long getDaySub(Date startDate, Date endDate) {  
	    // The millisecond difference is divided by 86,400,000 and truncated toward zero, so 36
	    // hours gives 1, and an end before the start gives a negative count.
	    return (endDate.getTime() - startDate.getTime()) / (1000 * 60 * 60 * 24);  
	}
	
}
