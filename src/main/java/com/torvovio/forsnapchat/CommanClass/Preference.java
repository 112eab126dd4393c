/*
 * Reads and writes named settings in one private SharedPreferences file, each through a static
 * getter and setter pair over a fixed key. Every call reaches the file through
 * App_Controller.getApp(), so none may run before the application's onCreate has stored the
 * instance. Writes use apply, which updates the in-memory values at once and saves to disk in the
 * background, so a get right after a set already sees the new value.
 */
package com.torvovio.forsnapchat.CommanClass;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The Snapchat half's settings, kept in the "SnapPreference" file. The start writes the user name
 * and the server's values; the screens write coins, the rate flag and the learn flag.
 */
public class Preference {

    /**
     * Stored data is found by this file name and the key strings below; renaming any of them
     * leaves values saved under the old name unread.
     */
    private static final String PREF_NAME = "SnapPreference";
    private static final String user_name = "user_name";
    private static final String coins = "coins";
    private static final String follower_coin = "follower_coin";
    private static final String view_coin = "view_coin";
    private static final String screenshot_coin = "screenshot_coin";
    private static final String quiz_link = "quiz_link";
    private static final String quiz_click_dialog = "quiz_click_dialog";
    private static final String ads_click = "ads_click";
    private static final String boolen_rate = "boolen_rate";
    private static final String rate_status = "rate_status";
    private static final String public_key = "public_key";
    private static final String QA_Coin = "QA_Coin";
    private static final String QA_Key = "QA_Key";
    private static final String confirm_view_learn = "confirm_view_learn";

    /**
     * Fetched on each call; the platform hands back the same cached instance for a given name, so
     * only the first call reads the disk.
     */
    private static SharedPreferences getPreferences() {
        return App_Controller.getApp().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null until first set, and callers such as Utill.Click_Api_Background pass it on as it is.
     */
    public static String getUserName() {
        return getPreferences().getString(user_name, null);
    }

    public static void setUserName(String v) {
        getPreferences().edit().putString(user_name, v).apply();
    }

    /**
     * Coin amounts are kept as strings that default to "0", so a caller doing arithmetic must
     * parse them.
     */
    public static String getCoins() {
        return getPreferences().getString(coins, "0");
    }

    public static void setCoins(String v) {
        getPreferences().edit().putString(coins, v).apply();
    }

    public static String getFollower_coin() {
        return getPreferences().getString(follower_coin, "0");
    }

    public static void setFollower_coin(String v) {
        getPreferences().edit().putString(follower_coin, v).apply();
    }

    public static String getView_coin() {
        return getPreferences().getString(view_coin, "0");
    }

    public static void setView_coin(String v) {
        getPreferences().edit().putString(view_coin, v).apply();
    }

    public static String getScreenshot_coin() {
        return getPreferences().getString(screenshot_coin, "0");
    }

    public static void setScreenshot_coin(String v) {
        getPreferences().edit().putString(screenshot_coin, v).apply();
    }

    /**
     * Null until set; Utill.Earn_Daimond_Dialog tests for null to choose between opening the link
     * and showing a toast.
     */
    public static String getQuiz_link() {
        return getPreferences().getString(quiz_link, null);
    }

    public static void setQuiz_link(String v) {
        getPreferences().edit().putString(quiz_link, v).apply();
    }

    public static int getQuiz_click_dialog() {
        return getPreferences().getInt(quiz_click_dialog, 0);
    }

    public static void setQuiz_click_dialog(int v) {
        getPreferences().edit().putInt(quiz_click_dialog, v).apply();
    }

    public static int getAds_click() {
        return getPreferences().getInt(ads_click, 0);
    }

    public static void setAds_click(int v) {
        getPreferences().edit().putInt(ads_click, v).apply();
    }

    /**
     * A string flag, not a boolean: it reads as "true" until some screen stores another value.
     */
    public static String getBoolen_rate() {
        return getPreferences().getString(boolen_rate, "true");
    }

    public static void setBoolen_rate(String v) {
        getPreferences().edit().putString(boolen_rate, v).apply();
    }

    /**
     * Unlike the coin values, this and the two key strings below default to empty rather than "0"
     * or null.
     */
    public static String getRate_status() {
        return getPreferences().getString(rate_status, "");
    }

    public static void setRate_status(String v) {
        getPreferences().edit().putString(rate_status, v).apply();
    }

    public static String getPublic_key() {
        return getPreferences().getString(public_key, "");
    }

    public static void setPublic_key(String v) {
        getPreferences().edit().putString(public_key, v).apply();
    }

    public static String getQA_Coin() {
        return getPreferences().getString(QA_Coin, "0");
    }

    public static void setQA_Coin(String v) {
        getPreferences().edit().putString(QA_Coin, v).apply();
    }

    public static String getQA_Key() {
        return getPreferences().getString(QA_Key, "");
    }

    public static void setQA_Key(String v) {
        getPreferences().edit().putString(QA_Key, v).apply();
    }

    /**
     * Defaults to true, so a fresh install reads the learn flag as set until a screen stores
     * false.
     */
    public static boolean getConfirm_view_learn() {
        return getPreferences().getBoolean(confirm_view_learn, true);
    }

    public static void setConfirm_view_learn(boolean v) {
        getPreferences().edit().putBoolean(confirm_view_learn, v).apply();
    }
}
