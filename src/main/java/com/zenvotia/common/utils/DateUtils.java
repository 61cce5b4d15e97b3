package com.zenvotia.common.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化
 */
public class DateUtils {

    public enum Format {
        YMdHms("yyyy-MM-dd HH:mm:ss");

        private String formatStr;

        Format(String formatStr) {
            this.formatStr = formatStr;
        }

        public String getFormatStr() {
            return formatStr;
        }
    }

    private DateUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 当前时间按 pattern 格式化，例如 "yyyy-MM-dd HH:mm:ss" 得到 "2019-03-01 08:30:00"
     */
    public static String getNowDateText(String pattern) {
        // A new SimpleDateFormat per call, since the class is not thread-safe; digits and names
        // follow the device locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }
}
