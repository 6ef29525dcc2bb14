/*
 * A PlainActivity constructed with the fixed text 国际医疗 and nothing else.
 */
package com.sylevo.cp365.ui.activity;

public class InternationalHealthCareActivity extends PlainActivity {

    public InternationalHealthCareActivity() {
        super("国际医疗");
    }
}
