/*
 * Builds its layout in code rather than from a content layout. Clicks never dismiss the dialog, so
 * the listeners have to do that.
 */
package cn.m4399.operate.support.app;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the builder's title, message and buttons, top to bottom. A button calls its listener with
 * this dialog.
 */
public class ActionDialog extends AbsDialog {
    public ActionDialog(Activity activity, Builder builder) {
        super(activity, builder);
        // Requested before setContentView, because Android requires window features to be set
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels, not density-independent units.
        content.setPadding(48, 48, 48, 48);
        if (builder.title != 0) {
            TextView title = new TextView(activity);
            title.setText(builder.title);
            // The size is in sp.
            title.setTextSize(20);
            content.addView(title);
        }
        if (builder.message != null) {
            TextView message = new TextView(activity);
            message.setText(builder.message);
            content.addView(message);
        }
        // The negative button is added first, so it sits above the positive button.
        addButton(content, builder.negativeText, builder.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        addButton(content, builder.positiveText, builder.positiveListener, DialogInterface.BUTTON_POSITIVE);
        setContentView(content);
    }

    private void addButton(LinearLayout content, int text, final OnClickListener listener, final int which) {
        // A button without a listener is left out, even when its text is set.
        if (listener == null) {
            return;
        }
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this dialog and the DialogInterface button constant, as an AlertDialog
                // listener would receive; nothing dismisses the dialog here.
                listener.onClick(ActionDialog.this, which);
            }
        });
        content.addView(button);
    }
}
