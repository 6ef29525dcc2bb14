package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.HotServiceData;

/**
 * Opens the screen to book a hot service: the screen of its first service code, with the entity
 * as the extra "entity". A code with no screen opens nothing.
 */
public class MGMakeAppoimentActivityFactory {

    public static void start(BaseActivity activity, HotServiceData.DataEntity entity) {
        Class<? extends BaseActivity> screen = MGServiceListActivityFactory.screenOf(entity.getFirSvCode());
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen).putExtra("entity", entity));
        }
    }
}
