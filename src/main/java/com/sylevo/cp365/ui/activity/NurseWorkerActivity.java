/*
 * A PlainActivity titled 护工陪护, showing its title and its opening extras.
 */
package com.sylevo.cp365.ui.activity;

public class NurseWorkerActivity extends PlainActivity {

    public NurseWorkerActivity() {
        super("护工陪护");
    }
}
