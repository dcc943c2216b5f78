package com.cocos.lib;

import android.app.Activity;

/** Stand-in for the Cocos engine's activity, which would host the game's view: a plain Activity. */
public class CocosActivity extends Activity {
}
