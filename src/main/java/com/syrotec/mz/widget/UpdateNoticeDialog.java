/*
 * Dialog built through its Builder: create inflates the notice layout, fills in the message and
 * returns a cancelable dialog styled with myDialogTheme.
 */
package com.syrotec.mz.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrotec.mz.R;

public class UpdateNoticeDialog extends Dialog {

	public UpdateNoticeDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		private Context context;
		private String message;
		private View customView;
		private ViewGroup.LayoutParams layoutParams;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public UpdateNoticeDialog create() {
			// A set message goes into the message text; otherwise a custom view, if present, hides
			// the message area and is added to the view layout with the stored layout parameters.
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final UpdateNoticeDialog dialog = new UpdateNoticeDialog(context, R.style.myDialogTheme);
			View layout = inflater.inflate(R.layout.notupdate_dialog_normal_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			if (message != null) {
				TextView messageTextView = (TextView) layout.findViewById(R.id.tv_notupdata_message);
				messageTextView.setText(message);
			} else if (customView != null) {
				layout.findViewById(R.id.message).setVisibility(View.GONE);
				LinearLayout viewLayout = (LinearLayout) layout.findViewById(R.id.view_layout);
				viewLayout.addView(customView, layoutParams);
			}
			
			dialog.setContentView(layout);
			// Cancelable, so the back key closes the dialog.
			dialog.setCancelable(true);
			return dialog;
		}
	}
}
