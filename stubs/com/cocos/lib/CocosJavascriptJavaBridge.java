/*
 * Nothing is evaluated.
 */
package com.cocos.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos engine's bridge to the game's scripts, which are not here: it logs, under
 * the tag "GameScripts", each script that they would be handed.
 */
public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("GameScripts", script);
    }
}
