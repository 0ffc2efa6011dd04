/*
 * Converts between Date and String with a caller-supplied SimpleDateFormat pattern, creating a new
 * formatter on every call.
 */
package com.valvanex.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static Date parse(String dateStr, String mark) {
        if (TextUtil.isEmpty(dateStr)) {
            // Empty input and unparseable input both produce null, so callers cannot tell the two
            // apart.
            return null;
        }
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mark);
            return simpleDateFormat.parse(dateStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String format(Date date, String mark){
        if(date!=null){
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(mark);
            return simpleDateFormat.format(date);
        }
        // A null date becomes an empty string rather than null.
        return "";
    }
}
