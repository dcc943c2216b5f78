/*
 * Base dialog configured by a Builder. The constructor applies the builder's theme and content
 * layout, and subclasses read the remaining fields directly from the builder. Titles and button
 * texts are string resource ids and the message is a plain String; 0 or null means unset.
 */
package cn.m4399.operate.support.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface.OnClickListener;

/** A dialog in the builder's theme, showing the builder's content layout when it has one. */
public abstract class AbsDialog extends Dialog {
    protected AbsDialog(Activity activity, Builder builder) {
        super(activity, builder.theme);
        // With layout 0 no content is set here, so the subclass must supply its own view.
        if (builder.contentLayout != 0) {
            setContentView(builder.contentLayout);
        }
    }

    public static class Builder {
        int title;
        String message;
        int positiveText;
        OnClickListener positiveListener;
        int negativeText;
        OnClickListener negativeListener;
        /**
         * A theme of 0 makes Dialog use the context's default dialog theme.
         */
        int theme;
        int contentLayout;

        public Builder setTitle(int title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setContentLayout(int contentLayout) {
            this.contentLayout = contentLayout;
            return this;
        }
    }
}
