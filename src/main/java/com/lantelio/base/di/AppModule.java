/*
 * Dagger module holding the Application passed to its constructor and exposing that one object
 * both as the @ApplicationContext Context and as the Application.
 */
package com.lantelio.base.di;

import android.app.Application;
import android.content.Context;

import dagger.Provides;

@dagger.Module
public class AppModule {
    private Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    @ApplicationContext
    public Context ctx() {
        return application;
    }

    @Provides
    public Application app() {
        return application;
    }

}
