/*
 * Maps each request name to a path under welcome/, so LOGIN gives welcome/login_admin.
 */
package com.ralvera.androiddev.hsgame.enums;

public enum URL {
    LOGIN("login_admin"),
    SIGN_UP("register");
    public String BaseUrl="welcome/";
    public String mURL;
    URL(String mURL) {
        this.mURL = BaseUrl+mURL;
    }
    public String getURL() {
        return mURL;
    }
}
