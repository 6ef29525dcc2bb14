/*
 * A PlainActivity titled 搜索, showing its title and its opening extras.
 */
package com.sylevo.cp365.ui.activity;

public class SearchTabActivity extends PlainActivity {

    public SearchTabActivity() {
        super("搜索");
    }
}
