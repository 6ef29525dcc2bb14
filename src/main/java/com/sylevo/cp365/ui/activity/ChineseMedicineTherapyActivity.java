/*
 * A PlainActivity constructed with the fixed text 中医理疗 and nothing else.
 */
package com.sylevo.cp365.ui.activity;

public class ChineseMedicineTherapyActivity extends PlainActivity {

    public ChineseMedicineTherapyActivity() {
        super("中医理疗");
    }
}
