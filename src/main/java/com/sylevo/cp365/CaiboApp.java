package com.sylevo.cp365;

import android.app.Application;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.di.component.AppComponent;
import com.sylevo.cp365.di.component.DaggerAppComponent;
import com.sylevo.cp365.di.module.AppModule;

/**
 * The application: holds the app component, the login state and the chosen city.
 */
public class CaiboApp extends Application {
    private static CaiboApp instance;
    private AppComponent appComponent;
    /** Filled by the chat login while nobody is logged in. */
    private final Account userInfo = new Account();

    public String cityName;
    private String cityCode;
    public String longitude;
    public String latitude;
    public String address;
    public String province;
    public String district;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
    }

    public static CaiboApp getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public boolean isLogin() {
        return getAccount() != null;
    }

    /**
     * The logged-in account, or null when nobody is logged in.
     */
    public Account getAccount() {
        return appComponent.accountManager().getAccount();
    }

    public Account getCurrentUser() {
        return getAccount();
    }

    /**
     * The logged-in account, or a blank one that the chat login fills.
     */
    public Account getUserInfo() {
        Account account = getAccount();
        return account != null ? account : userInfo;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
