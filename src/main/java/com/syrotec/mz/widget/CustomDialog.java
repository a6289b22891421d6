/*
 * Builds a dialog that cannot be cancelled, from a fixed layout. Builder collects the title, the
 * message and the button texts with their listeners. create() inflates the layout, fills it, hides
 * any button left without text, and wraps each button click in PositiveClickListener or
 * NegativeClickListener. Those wrappers read the listener back from the builder when the click
 * happens. No code here dismisses the dialog, so the supplied listeners must do it.
 */
package com.syrotec.mz.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.mz.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);

    }

    public static class Builder {
        private Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        /**
         * These are package-visible so the click wrappers can read them when a button is pressed;
         * changing them after create() changes what a click calls.
         */
        DialogInterface.OnClickListener positiveListener;
        DialogInterface.OnClickListener negativeListener;
        /**
         * Used only in create(), together with contentView, when no message is set.
         */
        private ViewGroup.LayoutParams contentLayoutParams;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }


        /**
         * A null text hides the button in create(); a text with a null listener shows a button
         * that gets no click listener here.
         */
        public Builder setPositiveButton(String positiveText, DialogInterface.OnClickListener listener) {
            this.positiveText = positiveText;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeText, DialogInterface.OnClickListener listener) {
            this.negativeText = negativeText;
            this.negativeListener = listener;
            return this;
        }

        /**
         * Each call inflates a new view and returns a new dialog, so one builder can produce
         * several dialogs that share its listeners.
         */
        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The theme is fixed here; only the public two-argument constructor allows a different
            // one.
            final CustomDialog dialog = new CustomDialog(context, R.style.myDialogTheme);
            View dialogView = inflater.inflate(R.layout.yzcustomer_dialog_normal_layout, null);
            dialog.addContentView(dialogView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ((TextView) dialogView.findViewById(R.id.title)).setText(title);
            // set the confirm button
            if (positiveText != null) {
                ((TextView) dialogView.findViewById(R.id.positiveButton)).setText(positiveText);
                if (positiveListener != null) {
                    ((TextView) dialogView.findViewById(R.id.positiveButton)).setOnClickListener(
                            new PositiveClickListener(this, dialog));
                }
            } else {
                // if no confirm button just set the visibility to GONE
                dialogView.findViewById(R.id.positiveButton).setVisibility(View.GONE);
            }
            // set the cancel button
            if (negativeText != null) {
                ((TextView)dialogView.findViewById(R.id.negativeButton)).setText(
                        negativeText);
                if (negativeListener != null) {
                    ((TextView)dialogView.findViewById(R.id.negativeButton)).setOnClickListener(
                            new NegativeClickListener(this, dialog));
                }
            } else {
                // if no cancel button just set the visibility to GONE
                dialogView.findViewById(R.id.negativeButton).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                ((TextView) dialogView.findViewById(R.id.message)).setText(message);
            } else if (contentView != null) {
                // if no message set
                // add the contentView to the dialog body
                dialogView.findViewById(R.id.message).setVisibility(View.GONE);
                ((LinearLayout)dialogView.findViewById(R.id.view_layout)).addView(contentView,
                        contentLayoutParams);
            }
            // A message always wins over a content view; when both are null, the message view is
            // left as the layout defines it.
            dialog.setContentView(dialogView);
            //用户不能取消。
            dialog.setCancelable(false);
            return dialog;
        }
    }

}
