/*
 * A PlainActivity constructed with the fixed text 健康体检 and nothing else.
 */
package com.sylevo.cp365.ui.activity;

public class HealthCheckUpListActivity extends PlainActivity {

    public HealthCheckUpListActivity() {
        super("健康体检");
    }
}
