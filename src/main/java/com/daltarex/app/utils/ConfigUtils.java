/*
 * Gives single-instance access to two stores: read-only settings parsed from the raw resource
 * config into Properties, and user choices kept in a private SharedPreferences file. getInstance
 * must run before any instance method. getHost reaches it through the application context from
 * EWifi.getApp() and wraps load failures in an unchecked exception. Each save method writes one
 * key and commits. Each read method returns a fixed default when its key is absent: false for
 * flags and an empty string for text.
 */
package com.daltarex.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltarex.app.EWifi;
import com.daltarex.app.R;
import com.daltarex.app.bean.UserEntity;
import com.daltarex.app.constant.Constant;

import java.io.IOException;
import java.util.Properties;

public class ConfigUtils {
    private static ConfigUtils instance;
    private Properties props;
    private SharedPreferences prefs;
    private  final static String SHARED_PRE_FILE = "ewifi_prefers";
    /** 是否记住密码 */
    public  final static String PREFER_ISREMEMBERPWD = "PREFER_ISREMEMBERPWD";
    /** 是否自动登录 */
    public  final static String PREFER_ISAUTOLOGIN = "PREFER_ISAUTOLOGIN";
    /** 是否已经下载过*/
    public  final static String PREFER_ISDOWNLOADED = "PREFER_ISDOWNLOADED";
    /** 是否推送消息*/
    public  final static String PREFER_ISNOTIFICATION = "PREFER_ISNOTIFICATION";
    /** 首选密码*/
    public  final static String PREFER_PASSWORD = "PREFER_PASSWORD";
    /** 首选用户*/
    public  final static String PREFER_USERNAME = "PREFER_USERNAME";
    
    /**
     * Throws IOException if the raw resource cannot be read as properties; no instance is then
     * stored, so the next getInstance tries again.
     */
    private ConfigUtils(Context context) throws IOException {
        props = new Properties();
        props.load(context.getResources().openRawResource(R.raw.config));
        prefs = context.getSharedPreferences(SHARED_PRE_FILE, Context.MODE_PRIVATE);
    }

    /**
     * The first call creates the instance from its context and later calls reuse it, ignoring the
     * context they pass.
     */
    public static ConfigUtils getInstance(Context context) throws IOException {
        if (instance == null) {
            instance = new ConfigUtils(context);
        }
        return instance;
    }

    /**
     * 根据key获取属性值
     * 
     * @param key
     * @return
     */
    public String getAttrValue(String key) {
        // Looks the key up in the loaded properties and converts the result with
        // SimpleUtils.objectToString.
        return SimpleUtils.objectToString(props.get(key));
    }

    /**
     * 服务器根地址：res/raw/config 中 URL 去掉 EwifiSystem_web/，其他路径由调用处拼接
     */
    public static String getHost() {
        try {
            // String.replace removes every occurrence of the segment, not only a trailing one.
            return getInstance(EWifi.getApp()).getAttrValue("URL").replace("EwifiSystem_web/", "");
        } catch (IOException e) {
            // Turns the checked IOException into an unchecked IllegalStateException, so callers
            // like GetPostUtil.getCookie need no try block.
            throw new IllegalStateException(e);
        }
    }
    

    
    /**
     * 保存是否下载过
     * 
     * @param hasDownload
     */
    public void saveIsDowloaded(boolean hasDownload) {
        // commit writes synchronously on the calling thread and its boolean result is not checked;
        // every save method below follows this edit, put, commit pattern.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREFER_ISDOWNLOADED, hasDownload);
        editor.commit();
    }
    
    /**
     * 保存首选密码
     * 
     * @param password
     */
    public void savePassword(String password) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFER_PASSWORD, password);
        editor.commit();
    }
    /**
     * 保存首选用户名
     * 
     * @param username
     */
    public void saveUserName(String username) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(PREFER_USERNAME, username);
        editor.commit();
    }
    /**
     * 保存自动登录
     * 
     * @param isAutoLogin
     */
    public void saveIsAutoLogin(boolean isAutoLogin) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREFER_ISAUTOLOGIN, isAutoLogin);
        editor.commit();
    }
    
    /**
     * 保存记住密码
     * 
     * @param isRememberPwd
     */
    public void saveIsRememberPwd(boolean isRememberPwd) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREFER_ISREMEMBERPWD, isRememberPwd);
        editor.commit();
    }
    
    /**
     * 保存支付免密
     * 
     * @param isPayNoPwd
     */
    public void saveIsPayNoPwd(boolean isPayNoPwd) {
        SharedPreferences.Editor editor = prefs.edit();
        // The key comes from Constant, and isPayNoPwd reads the same key.
        editor.putBoolean(Constant.PREFER_ISPAYNOPWD, isPayNoPwd);
        editor.commit();
    }

    /**
     * 保存消息推送
     * 
     * @param isNotification
     */
    public void saveIsNotification(boolean isNotification) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(PREFER_ISNOTIFICATION, isNotification);
        editor.commit();
    }
    
    
    /**
     * Uses the literal keys loginusername and loginpassword, which differ from PREFER_USERNAME and
     * PREFER_PASSWORD, so savePassword and saveUserName do not change what getLoginUser returns.
     */
    public void saveLoginUser(UserEntity userInfo) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("loginusername", userInfo.getUserName());
        editor.putString("loginpassword", userInfo.getUserPass());
        editor.commit();
    }
    /**
     * Always returns a new non-null UserEntity; when nothing was saved, both fields are empty
     * strings rather than null.
     */
    public UserEntity getLoginUser() {
        String username = prefs.getString("loginusername", "");
        String password = prefs.getString("loginpassword", "");
        UserEntity user=new UserEntity();
        user.setUserName(username);
        user.setUserPass(password);
        return user;
    }
    
    
    /**
     * 判断支付是否免密
     * 
     * @return
     */
    public boolean isPayNoPwd() {
        // Every boolean getter defaults to false, so on a fresh install each flag reads as off.
        return prefs.getBoolean(Constant.PREFER_ISPAYNOPWD, false);
    }
    
    /**
     * 判断当前是否下载
     * 
     * @return
     */
    public boolean isDownloaded() {
        return prefs.getBoolean(PREFER_ISDOWNLOADED, false);
    }
    
    /**
     * 判断当前是否自动登录
     * 
     * @return
     */
    public boolean isAutoLogin() {
        return prefs.getBoolean(PREFER_ISAUTOLOGIN, false);
    }
    
    /**
     * 判断是否记住密码
     * 
     * @return
     */
    public boolean isRememberPwd() {
        return prefs.getBoolean(PREFER_ISREMEMBERPWD, false);
    }
    
    /**
     * 判断是否消息推送
     * 
     * @return
     */
    public boolean isNotification() {
        return prefs.getBoolean(PREFER_ISNOTIFICATION, false);
    }
    
    /**
     * 获取首选密码
     * 
     * @return
     */
    public String getPreferPassword() {
        // Returns an empty string, not null, when no password was saved.
        return prefs.getString(PREFER_PASSWORD, "");
    }
    /**
     * 获取首选用户名
     * 
     * @return
     */
    public String getPreferUsername() {
        return prefs.getString(PREFER_USERNAME, "");
    }
}
