/*
 * Compound input field inflated from myedit: an optional icon, an EditText and a clear button,
 * configured from XML attributes. The XML constructors parse attributes before initView applies
 * them. The code-only constructor leaves the hint null, no icon, plain input and maxLength -1,
 * which means no length limit. A ClearTextWatcher and a ClearTextClickListener, both given this
 * view, are attached to the EditText and the clear button, which is why those two fields are
 * package-visible.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.syrotec.mz.R;

public class MyEditText extends RelativeLayout {

	private String hint;
	private boolean isPassword;
	private boolean isNumeric;
	private int iconResId;
	private int iconBackgroundResId;
	/**
	 * -1 means no limit; it is also the default when the attribute is absent.
	 */
	private int maxLength = -1;

	private Context context;
	private View iconLayout;
	private ImageView iconView;
	EditText contentEditText;
	Button clearButton;

	/**
	 * Field initializers run after super() and before the constructor body, so this exists before
	 * initView attaches it.
	 */
	private TextWatcher textWatcher = new ClearTextWatcher(this);

	public MyEditText(Context context) {
		super(context);
		initView(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		parseAttributes(context, attrs);
		initView(context);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseAttributes(context, attrs);
		initView(context);
	}

	public String getText() {
		// Trimmed on both ends, so "  ab " gives "ab" and a field holding only spaces gives "".
		return contentEditText.getText().toString().trim();
	}

	public void setText(String value) {
		contentEditText.setText(value);
	}

	@Override
	public void setGravity(int gravity) {
		// Forwarded to the inner EditText, not applied to the container.
		contentEditText.setGravity(gravity);
	}

	private void initView(Context context) {

		this.context = context;
		View dateView = RelativeLayout.inflate(this.context, R.layout.myedit, null);

		iconLayout = dateView.findViewById(R.id.myEditIconRL);
		iconView = (ImageView) dateView.findViewById(R.id.myEditIconImageView);
		contentEditText = (EditText) dateView.findViewById(R.id.myEditContentEditText);
		clearButton = (Button) dateView.findViewById(R.id.myEditClearButton);

		this.addView(dateView);

		contentEditText.setHint(hint);

		// 0 means no resource was given, leaving the layout's own image in place.
		if (iconResId != 0) {
			iconView.setImageResource(iconResId);
		}

		if (iconBackgroundResId != 0) {
			iconLayout.setBackgroundDrawable(getResources().getDrawable(iconBackgroundResId));
		}

		if (isPassword) {
			contentEditText.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		// Checked after the password branch, so when both flags are set the phone input type
		// replaces the password type.
		if (isNumeric) {
			contentEditText.setInputType(InputType.TYPE_CLASS_PHONE);
		}

		// For example, maxLength 11 caps input at 11 characters and 0 blocks all input; a negative
		// value installs an empty filter array, removing any filters set in the layout XML.
		if ( maxLength >= 0 ){
			contentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		}else {
			contentEditText.setFilters(new InputFilter[]{});
		}

		contentEditText.addTextChangedListener(textWatcher);

		clearButton.setOnClickListener(new ClearTextClickListener(this));

	}

	private void parseAttributes(Context context, AttributeSet attrs) {
		TypedArray types = context.obtainStyledAttributes(attrs, R.styleable.myEdit_text_view_attr);
		hint = types.getString(R.styleable.myEdit_text_view_attr_hint);
		// getResourceId returns the 0 default when the attribute is missing, which initView treats
		// as no icon.
		iconResId = types.getResourceId(R.styleable.myEdit_text_view_attr_icon, 0);
		iconBackgroundResId = types.getResourceId(R.styleable.myEdit_text_view_attr_iconBackground,0);
		isPassword = types.getBoolean(R.styleable.myEdit_text_view_attr_password, false);
		isNumeric = types.getBoolean(R.styleable.myEdit_text_view_attr_numeric, false);
		maxLength = types.getInt(R.styleable.myEdit_text_view_attr_maxLength, -1);
		types.recycle();
	}

}
