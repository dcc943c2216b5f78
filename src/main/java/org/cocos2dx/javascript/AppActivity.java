/*
 * Sets up the game's activity after the engine's own onCreate, then calls
 * AdSdkManager.showVerification with it.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import com.cocos.lib.CocosActivity;

import org.cocos2dx.javascript.SDK.AdSdkManager;
import org.cocos2dx.javascript.SDK.app.AppContext;

/** The game's activity: the ad loaders find it through AppContext, and it starts the SDK. */
public class AppActivity extends CocosActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the layout and showVerification, so code that reads AppContext.activity
        // from then on gets this activity; a recreated activity overwrites it.
        AppContext.activity = this;
        // Holds the banner container, hidden until a banner loads.
        setContentView(R.layout.activity_main);
        AdSdkManager.showVerification(this);
    }
}
