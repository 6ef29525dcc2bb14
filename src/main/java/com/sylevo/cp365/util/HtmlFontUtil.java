package com.sylevo.cp365.util;

/**
 * Kept by BaseActivity for its screens' styled texts; the screens here call none of its helpers.
 */
public class HtmlFontUtil {
}
