/*
 * A PlainActivity titled 实名信息, showing that title and its opening extras.
 */
package com.sylevo.cp365.ui.activity;

public class MGNewRealNameInfoActivity extends PlainActivity {

    public MGNewRealNameInfoActivity() {
        super("实名信息");
    }
}
