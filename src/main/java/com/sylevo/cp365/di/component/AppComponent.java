/*
 * Dagger component exposing the AppClient and AccountManager that AppModule builds once in its
 * constructor.
 */
package com.sylevo.cp365.di.component;

import com.sylevo.cp365.di.module.AppModule;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.util.AccountManager;

import dagger.Component;

@Component(modules = AppModule.class)
public interface AppComponent {
    AppClient appClient();

    AccountManager accountManager();
}
