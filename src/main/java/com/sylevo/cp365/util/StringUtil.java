package com.sylevo.cp365.util;

public class StringUtil {

    /**
     * True for null, an empty or blank text, and the text "null".
     */
    public static boolean isNullOrEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        String s = obj.toString().trim();
        return s.length() == 0 || "null".equals(s);
    }
}
