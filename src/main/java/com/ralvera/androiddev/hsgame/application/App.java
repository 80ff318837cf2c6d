/*
 * Application subclass that holds one AppSettings for the process; it stays null until
 * setAppSettings is called.
 */
package com.ralvera.androiddev.hsgame.application;

import android.app.Application;

public class App extends Application {

    private AppSettings appSettings;

    public AppSettings getAppSettings() {
        return appSettings;
    }

    public void setAppSettings(AppSettings appSettings) {
        this.appSettings = appSettings;
    }
}
