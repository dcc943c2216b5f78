/*
 * Static holders for the application and Cocos activity that the SDK and ad classes share.
 */
package org.cocos2dx.javascript.SDK.app;

import android.app.Application;

import com.cocos.lib.CocosActivity;

public final class AppContext {

    public static Application application;
    public static CocosActivity activity;
}
