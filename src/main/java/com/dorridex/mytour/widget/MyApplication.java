/*
 * Application entry point that, in the main process only, sets up the app's libraries and seeds
 * default config preferences. onCreate matches the current process name and calls initLibraries,
 * which sets the static context and instance and loads stored hot-fix patches. It then starts the
 * patch download service and initializes image loading, HTTP, maps, IM and push. The static
 * getters return null in other processes, or before onCreate, because only initLibraries assigns
 * them.
 */
package com.dorridex.mytour.widget;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.multidex.MultiDex;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alipay.euler.andfix.patch.PatchManager;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.SDKInitializer;
import com.bumptech.glide.request.target.ViewTarget;
import com.dorridex.mytour.R;
import com.dorridex.mytour.Utils.LogUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.model.HttpHeaders;
import com.lzy.okhttputils.model.HttpParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static Context appContext;
    private static SharedPreferences configPrefs;
    /**
     * Created in initLibraries; PatchDownloadIntentService reaches it through getPatchManager to
     * add downloaded patches.
     */
    public static PatchManager patchManager;

    /**
     * Created lazily by getRequestQueue.
     */
    private RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // Every process of the app runs onCreate; only the process named after the package
        // initializes the libraries, and a null name (pid not listed) skips them too.
        String processName = MyApplication.findProcessName(this, android.os.Process.myPid());
        // 仅在主进程中进行全局初始化
        if (processName != null && processName.equals("com.dorridex.mytour")) {
            initLibraries();
        }
    }

    private void initLibraries() {
        // appContext must be set before the patch manager, which is built from it.
        appContext = getApplicationContext();
        instance = this;
        ViewTarget.setTagId(R.id.view_tag_key);

        // Initialized with the current version name and loads patches already stored, before the
        // download service starts.
        patchManager = new PatchManager(appContext);
        patchManager.init(getVersionName(appContext));
        patchManager.loadPatch();

        // Asks PatchDownloadIntentService to fetch a patch file from a host read from a system
        // property, which has a built-in default.
        Intent patchServiceIntent = new Intent(this, PatchDownloadIntentService.class);
        patchServiceIntent.putExtra("url", System.getProperty("mytour.patchHost", "https://patches.example") + "/download/android.apatch");
        startService(patchServiceIntent);

        clearTempImages();
        //读取系统核心配置信息
        configPrefs = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = configPrefs.edit();
        // When isLogin is 0 or absent, the login fields are blanked and the setting flags reset to
        // their defaults on every start; a non-zero value leaves everything as stored.
        int loginState = configPrefs.getInt("isLogin", 0);
        if (loginState == 0) { //未登录状态下，进行初始化核心配置信息
            editor.putString("mobile", "");
            editor.putString("pwd", "");
            editor.putInt("userid", 0);
            editor.putString("token", "");
            editor.putInt("USERTYPE", 0);
            editor.putInt("isLogin", 0);
            editor.putBoolean("voice", false);//语音
            editor.putBoolean("news", false);//推送消息
            editor.putBoolean("realname", true);// 实名认证
            editor.putBoolean("isFirst", true);//第一次进入标示
            editor.commit();
        }
        // 初始化ImageLoaderConfiguration
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_user)
                .showImageOnFail(R.drawable.default_user)
                .cacheInMemory(true).cacheOnDisc(true)
                .build();
        // The disc cache is capped at 50 MB and 100 files; a missing or failed image shows the
        // default user drawable.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(getApplicationContext()).defaultDisplayImageOptions(defaultOptions)
                .discCacheSize(50 * 1024 * 1024)
                .discCacheFileCount(100)
                .writeDebugLogs() // 输出debug日志
                .build();
        ImageLoader.getInstance().init(config);

        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        //必须调用初始化
        OkHttpUtils.init(this);
        OkHttpUtils.getInstance()
                .setConnectTimeout(15000)               //全局的连接超时时间
                .setReadTimeOut(15000)                  //全局的读取超时时间
                .setWriteTimeOut(15000);//全局的写入超时时间
        //百度地图sdk的初始化
        SDKInitializer.initialize(this);

        // 环信初始化开始
        EMOptions options = new EMOptions();
        options.setMipushConfig("YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        // Auto-login is off, so the IM client has to be logged in explicitly.
        options.setAutoLogin(false);
        // 初始化
        EaseUI.getInstance().init(this, options);
        EMClient.getInstance().setDebugMode(false);

        // 极光推送初始化
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        LogUtil.setAllEnabled(false);
    }

    private void clearTempImages() {
        SharedPreferences sp = getSharedPreferences("myApp", Context.MODE_PRIVATE);
        // Clears the temporary-images entry on each start; commit makes the removal synchronous.
        sp.edit().remove("pref_temp_images").commit();
    }

    public PatchManager getPatchManager() {
        return patchManager;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static SharedPreferences getConfigPrefs() {
        return configPrefs;
    }

    public static synchronized MyApplication getInstance() {
        return instance;
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The first call builds the queue from the application context, and later calls reuse
            // it.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    @Override
    public void onTerminate() {
        // 程序终止的时候执行
        // 退出EMClient登录
        EMClient.getInstance().logout(true, new ImLogoutCallback(this));
        super.onTerminate();
    }

    /**
     * 安装MultiDex分包
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // once initialization runs.
        MultiDex.install(this);
    }

    public static String getVersionName(Context context) {
        String strVersion = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            strVersion = info.versionName;
            int iVersion = info.versionCode;

            // A null or empty version name becomes an empty string; a lookup failure is logged and
            // also yields an empty string.
            if (strVersion == null || strVersion.length() <= 0)
                strVersion = "";

        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return strVersion;
    }

    /**
     * Scans the running app processes for the given pid and returns its name, or null when the
     * list is null or no entry matches.
     */
    public static String findProcessName(Context context, int pid) {
        ActivityManager manager = ((ActivityManager) context.getSystemService("activity"));
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : processList) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        }
        return null;
    }

}
