/*
 * Builds a message dialog in code: a vertical layout holding the message text, then a button row.
 * The row starts empty and gains one button per setOneButton, setTwoButton or addButton call, left
 * to right in call order. Every button dismisses the dialog before running its listener.
 * alertSimpleMessage adds the system OK label with no listener and shows the dialog at once.
 */
package com.zendero.easypos.tablet.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EasyMessageDialog extends Dialog {
    private LinearLayout mButtonLayout;

    /**
     * Both listener types are handled the same way; they differ only in type.
     */
    public interface OnOneButtonClickListener extends View.OnClickListener {
    }

    public interface OnTwoButtonClickListener extends View.OnClickListener {
    }

    public EasyMessageDialog(Context context, String title, CharSequence message) {
        super(context);
        // An empty title drops the title bar; requestWindowFeature must precede setContentView,
        // hence it comes first. A null title throws here.
        if (title.isEmpty()) requestWindowFeature(Window.FEATURE_NO_TITLE);
        setTitle(title);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        TextView tvMessage = new TextView(context);
        tvMessage.setText(message);
        layout.addView(tvMessage);
        layout.addView(mButtonLayout = new LinearLayout(context));
        setContentView(layout);
    }

    public void setOneButton(int drawable, String text, OnOneButtonClickListener listener) {
        addButton(drawable, text, listener);
    }

    public void setTwoButton(int drawable, String text, OnTwoButtonClickListener listener) {
        addButton(drawable, text, listener);
    }

    private void addButton(int drawable, String text, final View.OnClickListener listener) {
        Button button = new Button(getContext());
        // 0 keeps the default button background.
        if (drawable != 0) button.setBackgroundResource(drawable);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onClick(v);
            }
        });
        mButtonLayout.addView(button);
    }

    public static void alertSimpleMessage(Context context, String title, String message) {
        EasyMessageDialog dialog = new EasyMessageDialog(context, title, message);
        dialog.addButton(0, context.getString(android.R.string.ok), null);
        dialog.show();
    }
}
