/*
 * Keeps the user's identity, points, referral and video-count values both as public fields and in
 * a private preferences file. The constructor loads every stored value and keeps a field's initial
 * value when its key is missing. Each setSession overload updates a chosen subset of fields in
 * memory and queues the same values to disk with apply. Fields are loaded only at construction, so
 * an instance built earlier does not see writes made through another; activities therefore create
 * a fresh one and store it on the App.
 */
package com.ralvera.androiddev.hsgame.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppSettings {

    /**
     * Assigned in the constructor, so it is set by the time any method runs.
     */
    private SharedPreferences sharedPreferences =  null;

    /**
     * These public mutable fields mirror the stored keys; assigning a field directly does not
     * persist it, only setSession does.
     */
    public String __uId,__fcmToken;
    public String __uName,__uEmail,__uImage,__uMobile,__uState,__uDist,__uCity,__uAddress,__uPin,__designation;
    /**
     * These defaults survive loading whenever their key is absent, while the uninitialized strings
     * stay null in that case.
     */
    public String __refDate="",__videoCountTime="0";
    public boolean __isLoggedIn=false;
    public int __totalPoint=0,__refCount=0,__day_point=0,__videoCount=0;

    /**
     * Changes only the login flag; for example, setSession(false) leaves the stored name, email
     * and points in place.
     */
    public void setSession(boolean isLoggedIn){
        this.__isLoggedIn=isLoggedIn;
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putBoolean(Constant.APP_SETTING_KEY.IS_USER_LOGIN.name(), isLoggedIn);
        localEditor.apply();
    }

    /**
     * Stores fcmToken alone, under its own key.
     */
    public void setSession(String fcmToken){
        this.__fcmToken=fcmToken;
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putString(Constant.APP_SETTING_KEY.FCM_TOKEN.name(), fcmToken);
        localEditor.apply();
    }

    /**
     * Used at sign-up with isLoggedIn true; writes identity, login flag and total, but leaves day
     * point, referral and video values untouched.
     */
    public void setSession(String uId, String uName, String uEmail, String uMob, boolean isLoggedIn, int totalPoint){
        this.__uId=uId;
        this.__uName=uName;
        this.__uEmail=uEmail;
        this.__uMobile=uMob;
        this.__isLoggedIn=isLoggedIn;
        this.__totalPoint=totalPoint;
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_UID.name(), uId);
        localEditor.putString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_UNAME.name(), uName);
        localEditor.putString(Constant.APP_SETTING_KEY.PREFERENCE_EMAIL.name(), uEmail);
        localEditor.putString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_MOBILE.name(), uMob);
        localEditor.putBoolean(Constant.APP_SETTING_KEY.IS_USER_LOGIN.name(), isLoggedIn);
        localEditor.putInt(Constant.APP_SETTING_KEY.POINT.name(), totalPoint);
        localEditor.apply();
    }
    /**
     * Writes the same identity fields as the overload above, but sets the day point instead of the
     * login flag, so __isLoggedIn keeps its value. The two overloads differ only in the fifth
     * parameter, boolean or int, which decides which one the compiler picks.
     */
    public void setSession(String uId, String uName, String uEmail, String uMob, int dayPoint, int totalPoint){
        this.__uId=uId;
        this.__uName=uName;
        this.__uEmail=uEmail;
        this.__uMobile=uMob;
        this.__day_point=dayPoint;
        this.__totalPoint=totalPoint;
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_UID.name(), uId);
        localEditor.putString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_UNAME.name(), uName);
        localEditor.putString(Constant.APP_SETTING_KEY.PREFERENCE_EMAIL.name(), uEmail);
        localEditor.putString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_MOBILE.name(), uMob);
        localEditor.putInt(Constant.APP_SETTING_KEY.DAY_POINT.name(), dayPoint);
        localEditor.putInt(Constant.APP_SETTING_KEY.POINT.name(), totalPoint);
        localEditor.apply();
    }

    /**
     * Chosen by an int followed by a String. It logs both values under the tag count__ on every
     * call.
     */
    public void setSession(int refCount,String refDate){
        this.__refCount=refCount;
        this.__refDate=refDate;
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putInt(Constant.APP_SETTING_KEY.REF_COUNT.name(), refCount);
        localEditor.putString(Constant.APP_SETTING_KEY.REF_DATE.name(), refDate);
        localEditor.apply();

        Log.e("count__"," "+refCount+" date:"+refDate);
    }
    /**
     * Writes day point, date and total in one apply, so the three are queued together.
     */
    public void setSession(int dayPoint,String refDate,int totalPoint){
        this.__totalPoint=totalPoint;
        this.__day_point=dayPoint;
        this.__refDate=refDate;
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putInt(Constant.APP_SETTING_KEY.DAY_POINT.name(), dayPoint);
        localEditor.putString(Constant.APP_SETTING_KEY.REF_DATE.name(), refDate);
        localEditor.putInt(Constant.APP_SETTING_KEY.POINT.name(), totalPoint);
        localEditor.apply();
    }
   /**
    * The first int is the total and the second is the day point, the reverse of the (int, String,
    * int) overload above. For example, setSession(50, 10) stores POINT 50 and DAY_POINT 10.
    */
   public void setSession(int totalPoint,int dayPoint){
        this.__totalPoint=totalPoint;
        this.__day_point=dayPoint;
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putInt(Constant.APP_SETTING_KEY.POINT.name(), totalPoint);
        localEditor.putInt(Constant.APP_SETTING_KEY.DAY_POINT.name(), dayPoint);
        localEditor.apply();

       Log.e("count__point"," "+totalPoint);
    }

    /**
     * Putting the String first separates this from setSession(int, String); for example,
     * setSession(t, 3) stores VIDEO_COUNT 3 and VIDEO_COUNT_TIME t.
     */
    public void setSession(String time,int videoCount){
        this.__videoCount=videoCount;
        this.__videoCountTime=time;
        SharedPreferences.Editor localEditor = this.sharedPreferences.edit();
        localEditor.putInt(Constant.APP_SETTING_KEY.VIDEO_COUNT.name(), videoCount);
        localEditor.putString(Constant.APP_SETTING_KEY.VIDEO_COUNT_TIME.name(), time);
        localEditor.apply();
    }

    /**
     * Removes every key from the file but leaves the public fields unchanged, so this instance
     * still reports the old values while a new AppSettings reads only defaults.
     */
    public void clearPref(){
        sharedPreferences.edit().clear().apply();
    }

    /**
     * Each getter passes the field's current value as its default, so a missing key keeps the
     * initializer value; for example, with no POINT stored, __totalPoint stays 0. The image,
     * state, district, city, address, pin and designation values are only read here; no method in
     * this class writes them.
     */
    public AppSettings(Context context){
        sharedPreferences = context.getSharedPreferences(Constant.APP_SETTING_KEY.APP_SETTING.name(), Context.MODE_PRIVATE);

        this.__uName = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_UNAME.name(), this.__uName);
        this.__isLoggedIn = this.sharedPreferences.getBoolean(Constant.APP_SETTING_KEY.IS_USER_LOGIN.name(), this.__isLoggedIn);
        this.__uEmail = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_EMAIL.name(), this.__uEmail);
        this.__uImage = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_USER_IMAGE.name(), this.__uImage);
        this.__fcmToken = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.FCM_TOKEN.name(), this.__fcmToken);
        this.__uId = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_UID.name(), this.__uId);
        this.__uMobile = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_MOBILE.name(), this.__uMobile);
        this.__uState = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_STATE.name(), this.__uState);
        this.__uDist = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_DIST.name(), this.__uDist);
        this.__uCity = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_CITY.name(), this.__uCity);
        this.__uAddress = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_ADDRESS.name(), this.__uAddress);
        this.__uPin = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_LOGIN_PIN.name(), this.__uPin);
        this.__designation = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.PREFERENCE_DESIGNATION.name(), this.__designation);
        this.__refDate = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.REF_DATE.name(),this. __refDate);
        this.__videoCountTime = this.sharedPreferences.getString(Constant.APP_SETTING_KEY.VIDEO_COUNT_TIME.name(), this.__videoCountTime);
        this.__videoCount = this.sharedPreferences.getInt(Constant.APP_SETTING_KEY.VIDEO_COUNT.name(), this.__videoCount);
        this.__totalPoint = this.sharedPreferences.getInt(Constant.APP_SETTING_KEY.POINT.name(), this.__totalPoint);
        this.__refCount = this.sharedPreferences.getInt(Constant.APP_SETTING_KEY.REF_COUNT.name(), this.__refCount);
        this.__day_point = this.sharedPreferences.getInt(Constant.APP_SETTING_KEY.DAY_POINT.name(), this.__day_point);
    }
}
