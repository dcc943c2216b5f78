/*
 * Stores the application in AppContext before initAdSdks, which reads that field rather than its
 * argument.
 */
package org.cocos2dx.javascript.SDK;

import android.app.Application;

import org.cocos2dx.javascript.SDK.app.AppContext;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // 推荐在Application的onCreate()方法中进行初始化
        AppContext.application = this;
        AdSdkManager.initAdSdks(this);

    }

}
