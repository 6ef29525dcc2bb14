/*
 * A PlainActivity constructed with the fixed text 送药上门 and nothing else.
 */
package com.sylevo.cp365.ui.activity;

public class MGMTHDeseaseListActivity extends PlainActivity {

    public MGMTHDeseaseListActivity() {
        super("送药上门");
    }
}
