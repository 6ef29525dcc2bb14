/*
 * A PlainActivity titled 医疗器械 that shows its title and its opening extras.
 */
package com.sylevo.cp365.ui.activity;

public class Medical_InstrumentsActivity extends PlainActivity {

    public Medical_InstrumentsActivity() {
        super("医疗器械");
    }
}
