package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.HomePageListData;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the screen of a home page service, chosen by the service's code, with the item as the
 * extra "item". A code with no screen opens nothing.
 */
public class MGServiceListActivityFactory {
    private static final Map<String, Class<? extends BaseActivity>> SCREENS = new HashMap<>();

    static {
        SCREENS.put("000", RegisterWithDiagnosisActivity.class);
        SCREENS.put("001", ChineseMedicineTherapyActivity.class);
        SCREENS.put("002", InjectionInfusionActivity.class);
        SCREENS.put("003", ChornicDiseaseVisicActivity.class);
        SCREENS.put("007", NurseWorkerActivity.class);
        SCREENS.put("008", MaternalServiceActivity.class);
        SCREENS.put("009", ProlactinWorkerActivity.class);
        SCREENS.put("010", InternationalHealthCareActivity.class);
        SCREENS.put("011", MGMTHDeseaseListActivity.class);
        SCREENS.put("012", VoiceTextViewActivity.class);
        SCREENS.put("013", Medical_InstrumentsActivity.class);
        SCREENS.put("014", HealthCheckUpListActivity.class);
        SCREENS.put("015", HomeEndowmentListActivity.class);
    }

    /** The screen of a service code, or null. */
    static Class<? extends BaseActivity> screenOf(String code) {
        return SCREENS.get(code);
    }

    public static void start(BaseActivity activity, HomePageListData.PageItem item) {
        Class<? extends BaseActivity> screen = screenOf(item.getCode());
        if (screen != null) {
            activity.startActivity(new Intent(activity, screen).putExtra("item", item));
        }
    }
}
