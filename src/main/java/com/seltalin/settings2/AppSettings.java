/*
 * Application preferences kept in the private "public_setting" SharedPreferences file: the lock
 * password, a shortcut flag, three dialog flags and two counters. init must run before any getter
 * or setter, because preferences stays null until then. The password and the ad-check counter pass
 * through EncryptUtils.encryptString when stored and through decryptString when read; the other
 * values are stored as plain booleans or ints. Each setter calls commit, which writes
 * synchronously on the calling thread.
 */
package com.seltalin.settings2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.seltalin.main.AppContext;
import com.seltalin.main.AppModule;
import com.seltalin.main.InitCallback;
import com.seltalin.utils.EncryptUtils;

public class AppSettings extends AppModule {

    private static AppSettings instance = null;
    // 应用数据存储
    private SharedPreferences preferences = null;

    private AppSettings() {

    }

    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    @Override
    public void init(InitCallback callback) {
        // Success is reported as soon as the preferences object is obtained.
        preferences = AppContext.getInstance().getContext().getSharedPreferences("public_setting", Context.MODE_PRIVATE);
        callback.onSuccess();
    }

    @Override
    public void release() {
        // Only the singleton reference is dropped; the next getInstance builds a new object whose
        // preferences stay null until init runs again.
        instance = null;
    }

    /**
     * 获取应用锁密码
     */
    public String getLockPassword() {
        // A missing or empty value skips decryptString and is returned as is.
        String pwd = preferences.getString("key_lock_pwd", "");
        if (!TextUtils.isEmpty(pwd)) {
            return EncryptUtils.decryptString(pwd);
        }
        return pwd;
    }

    /**
     * 设置应用锁密码
     *
     * @param lockPassword 待设置的应用锁密码
     */
    public void setLockPassword(final String lockPassword) {
        // The argument passes through encryptString before it is stored, and getLockPassword
        // returns it only after decryptString.
        preferences.edit().putString("key_lock_pwd", EncryptUtils.encryptString(lockPassword)).commit();
    }

    /**
     * 设置是否已经创建过快捷方式
     *
     * @param created true 已创建；false 尚未创建
     */
    public void setShortcutCreated(final boolean created) {
        preferences.edit().putBoolean("key_has_create_shortcut", created).commit();
    }

    /**
     * 是否创建了快捷方式
     */
    public boolean isShortcutCreated() {
        // Defaults to false while the key has never been written.
        return preferences.getBoolean("key_has_create_shortcut", false);
    }

    /**
     * 设置锁定提示框【不再提示】标记
     *
     * @param noLongerShow true 不再提示；false 继续提示
     */
    public void setNoLongerShowLockTips(final boolean noLongerShow) {
        preferences.edit().putBoolean("key_no_longer_show_lock_tips_dialog", noLongerShow).commit();
    }

    /**
     * 是否不再显示锁定提示框
     */
    public boolean isNoLongerShowLockTips() {
        return preferences.getBoolean("key_no_longer_show_lock_tips_dialog", false);
    }

    /**
     * 统计打开应用的次数+1
     */
    public void incrementOpenAppTimes() {
        // Example: a stored 3 becomes 4; a missing key reads as 0, so the first call stores 1.
        int times = getOpenAppTimes();
        preferences.edit().putInt("key_open_app_times", times + 1).commit();
    }

    /**
     * 获取打开应用的次数
     */
    public int getOpenAppTimes() {
        return preferences.getInt("key_open_app_times", 0);
    }

    /**
     * 统计用于广告检测的次数+1
     */
    public void incrementAdCheckTimes() {
        // Example: if getAdCheckTimes returns 2, the string "3" goes through encryptString and is
        // stored.
        int times = getAdCheckTimes() + 1;
        preferences.edit().putString("key_check_open_app_times_to_show_ad", EncryptUtils.encryptString(String.valueOf(times))).commit();
    }

    /**
     * 获取用于广告检测的次数
     */
    public int getAdCheckTimes() {
        // When the key is missing, the default is a fixed stored-form string, which goes through
        // decryptString like a real value.
        String times = preferences.getString("key_check_open_app_times_to_show_ad", "0FD9451925956662A7C35F8F394BE42E");
        times = EncryptUtils.decryptString(times);
        if (TextUtils.isDigitsOnly(times)) {
            return Integer.valueOf(times);
        } else {
            // A decrypted value that is not all digits falls back to a second fixed string, also
            // run through decryptString before parsing.
            return Integer.valueOf(EncryptUtils.decryptString("54F27766B6365F6F2CE5280CC6EDABC0"));
        }
    }

    /**
     * 设置进入加密文件夹提示框【不再提示】标记
     *
     * @param noLongerShow true 不再提示；false 继续提示
     */
    public void setNoLongerShowEnterLockFolderTips(final boolean noLongerShow) {
        preferences.edit().putBoolean("key_no_longer_show_enter_lock_folder_tips_dialog", noLongerShow).commit();
    }

    /**
     * 是否不再显示进入加密文件夹提示框
     */
    public boolean isNoLongerShowEnterLockFolderTips() {
        // Defaults to false until setNoLongerShowEnterLockFolderTips stores a value.
        return preferences.getBoolean("key_no_longer_show_enter_lock_folder_tips_dialog", false);
    }

    /**
     * 设置进入普通文件夹提示框【不再提示】标记
     *
     * @param noLongerShow true 不再提示；false 继续提示
     */
    public void setNoLongerShowEnterNormalFolderTips(final boolean noLongerShow) {
        preferences.edit().putBoolean("key_no_longer_show_enter_normal_folder_tips_dialog", noLongerShow).commit();
    }

    /**
     * 是否不再显示进入普通文件夹提示框
     */
    public boolean isNoLongerShowEnterNormalFolderTips() {
        // Defaults to false until setNoLongerShowEnterNormalFolderTips stores a value.
        return preferences.getBoolean("key_no_longer_show_enter_normal_folder_tips_dialog", false);
    }
}
