/*
 * A PlainActivity titled 催乳师, showing its title and its opening extras.
 */
package com.sylevo.cp365.ui.activity;

public class ProlactinWorkerActivity extends PlainActivity {

    public ProlactinWorkerActivity() {
        super("催乳师");
    }
}
