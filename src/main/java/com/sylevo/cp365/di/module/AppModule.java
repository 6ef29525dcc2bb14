package com.sylevo.cp365.di.module;

import android.content.Context;

import com.sylevo.cp365.R;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.Module;
import dagger.Provides;
import retrofit.RestAdapter;

/**
 * One API client and one account manager for the whole app. The server address is the string
 * resource server_url.
 */
@Module
public class AppModule {
    private final AppClient appClient;
    private final AccountManager accountManager;

    public AppModule(Context context) {
        appClient = new RestAdapter.Builder().setEndpoint(context.getString(R.string.server_url)).build()
                .create(AppClient.class);
        accountManager = new AccountManager(context);
    }

    @Provides
    AppClient provideAppClient() {
        return appClient;
    }

    @Provides
    AccountManager provideAccountManager() {
        return accountManager;
    }
}
