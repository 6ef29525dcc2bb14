/*
 * A PlainActivity constructed with the fixed text 上门护理 and nothing else.
 */
package com.sylevo.cp365.ui.activity;

public class InjectionInfusionActivity extends PlainActivity {

    public InjectionInfusionActivity() {
        super("上门护理");
    }
}
