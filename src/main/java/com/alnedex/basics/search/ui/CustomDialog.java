/*
 * Builds a styled dialog from a fixed layout. Callers set the message and buttons on
 * DialogBuilder, then create() inflates the layout, sizes the window, and fills or hides each
 * button and the message area. Button clicks go through PositiveClickListener and
 * NegativeClickListener, which read the builder's listener fields and pass the dialog with
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. Each create() call makes a new dialog from the builder's
 * current values.
 */
package com.alnedex.basics.search.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnedex.basics.R;

@SuppressLint("WrongViewCast") public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class DialogBuilder {
        private Context context;
        private String message;
        private View customView;
        private String positiveText;
        private String negativeText;
        private CompoundButton.OnCheckedChangeListener checkedListener;
        private int positiveTextColor;
        private int negativeTextColor;

        /**
         * Package-private so the click wrappers can read them; they are read when a button is
         * tapped, not when create() runs, so later changes to the builder still take effect.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;

        public DialogBuilder(Context context) {
            this.context = context;
        }

        public DialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            // The resource must be plain text, because getText returns a CharSequence and styled
            // text would fail this String cast.
            this.positiveText = (String) this.context.getText(textId);
            this.positiveListener = listener;
            return this;
        }

        public DialogBuilder setNegativeButton(int textId, int textColor, DialogInterface.OnClickListener listener) {
            this.negativeText = (String) this.context.getText(textId);
            // textColor is a color resource id, resolved in create(); 0 keeps the layout's own
            // text color.
            this.negativeTextColor = textColor;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            final CustomDialog dialog = new CustomDialog(this.context, R.style.Dialog);
            // The layout is inflated without a parent, so its size comes from the wrap-content
            // params passed to addContentView.
            View layout = inflater.inflate(R.layout.yb_piflow_custom_dialog, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Only the width is taken from a dimension resource; the window's height attribute is
            // left as it was.
            params.width = this.context.getResources().getDimensionPixelSize(R.dimen.piflow_dialog_width_new);
            window.setAttributes(params);
            dialog.setCanceledOnTouchOutside(true);

            // A button with no text is hidden. A button with text but no listener is shown but
            // gets no click handler here.
            if (this.positiveText != null) {
                Button button = ((Button) layout.findViewById(R.id.positiveButton));
                button.setText(this.positiveText);

                // A color of 0 means no override, matching the int field's default.
                if (this.positiveTextColor != 0) {
                    button.setTextColor(this.context.getResources().getColor(this.positiveTextColor));
                }

                if (this.positiveListener != null) {
                    ((Button) layout.findViewById(R.id.positiveButton))
                            .setOnClickListener(new PositiveClickListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }

            if (this.negativeText != null) {
                Button button = ((Button) layout.findViewById(R.id.negativeButton));
                button.setText(this.negativeText);

                if (this.negativeTextColor != 0) {
                    button.setTextColor(this.context.getResources().getColor(this.negativeTextColor));
                }

                if (this.negativeListener != null) {
                    ((Button) layout.findViewById(R.id.negativeButton))
                            .setOnClickListener(new NegativeClickListener(this, dialog));
                }
            } else {
                layout.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }

            // The message takes precedence over a custom view. The custom-view branch treats the
            // same id as a LinearLayout, clears its children and adds the view at wrap-content
            // size.
            if (this.message != null) {
                ((TextView) layout.findViewById(R.id.dialog_message))
                        .setText(this.message);
            } else if (this.customView != null) {
                ((LinearLayout) layout.findViewById(R.id.dialog_message)).removeAllViews();
                ((LinearLayout) layout.findViewById(R.id.dialog_message))
                        .addView(this.customView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The checkbox and its label are shown only when a checked-change listener was set;
            // otherwise they keep the layout's visibility.
            if (checkedListener != null) {
                CheckBox cb = (CheckBox) layout.findViewById(R.id.cb);
                TextView tv = (TextView) layout.findViewById(R.id.cb_r_tv);
                cb.setVisibility(View.VISIBLE);
                tv.setVisibility(View.VISIBLE);
                cb.setOnCheckedChangeListener(checkedListener);
            }
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
