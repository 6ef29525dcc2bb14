/*
 * A PlainActivity constructed with the fixed text 慢病复诊 and nothing else.
 */
package com.sylevo.cp365.ui.activity;

public class ChornicDiseaseVisicActivity extends PlainActivity {

    public ChornicDiseaseVisicActivity() {
        super("慢病复诊");
    }
}
