package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.google.gson.Gson;
import com.sylevo.cp365.R;

import java.util.Map;
import java.util.TreeMap;

/**
 * A screen that only opens: the plain layout with the screen's title and, on one line, the extras
 * it was opened with.
 */
public class PlainActivity extends BaseActivity {
    private final String title;

    protected PlainActivity(String title) {
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setTitle(title);
        Map<String, Object> extras = new TreeMap<>();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                extras.put(key, bundle.get(key));
            }
        }
        ((TextView) findViewById(R.id.plain_content_tv)).setText(new Gson().toJson(extras));
    }
}
