/*
 * Built once through SdkOptions.Builder; values never set stay null, 0 and false.
 */
package cn.m4399.operate;

import android.app.Activity;

/** What the game hands the SDK at its start. */
public class SdkOptions {
    private final String gameKey;
    /**
     * Package-private, so SDK code reads orientation and debug directly; only the game key has a
     * getter.
     */
    final int orientation;
    final boolean debug;

    SdkOptions(Builder builder) {
        this.gameKey = builder.gameKey;
        this.orientation = builder.orientation;
        this.debug = builder.debug;
    }

    public String getGameKey() {
        return gameKey;
    }

    public static class Builder {
        String gameKey;
        int orientation;
        boolean debug;

        /** The game hands its activity; the options themselves need nothing of it. */
        public Builder(Activity activity) {
        }

        public Builder setGameKey(String gameKey) {
            this.gameKey = gameKey;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setDebugEnabled(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Copies the builder's current values, so setter calls made afterwards do not change
         * options already built.
         */
        public SdkOptions build() {
            return new SdkOptions(this);
        }
    }
}
