/*
 * Custom title bar that inflates activity_header into itself and applies a title and back/share
 * visibility read from XML attributes. The XML constructor must parse attributes before initView,
 * because initView copies title, showShare and showBack into the views. The code-only constructor
 * skips parsing, so the title stays null (shown empty) and both buttons start hidden. The public
 * setters change the inflated views afterwards and rely on initView having run.
 */
package com.syrotec.mz.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrotec.mz.R;
import com.syrotec.mz.util.DensityUtils;

public class MZActivityHeader extends LinearLayout {

    private Context context;

    private TextView backArrow;
    private LinearLayout titleLayout;
    private TextView titleView;
    private LinearLayout backLayout;
    private FrameLayout shareLayout;
    private TextView shareButton;

    private String title;
    private boolean showShare;
    private boolean showBack;

    public MZActivityHeader(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public MZActivityHeader(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        // Must come before initView, which reads the fields this fills.
        parseAttributes(context, attr);
        initView(context);
    }

    public void setActivityTitle(String title) {
        titleView.setText(title);
    }


    public void setShareBtVisibility(int visibility) {
        shareButton.setVisibility(visibility);
    }

    public void setBackBtVisibility(int visibility) {
        backArrow.setVisibility(visibility);
    }

    private void initView(Context context) {
        // Inflated without a parent, so the root's own layout attributes are not applied; it then
        // becomes the only child of this layout.
        View headerV = RelativeLayout.inflate(this.context, R.layout.activity_header, null);

        backLayout = (LinearLayout) headerV.findViewById(R.id.bt_back);
        shareLayout = (FrameLayout) headerV.findViewById(R.id.bt_share);
        titleView = (TextView) headerV.findViewById(R.id.activity_title_textView);
        titleLayout = (LinearLayout) headerV.findViewById(R.id.activity_title_layout);

        this.addView(headerV);
        // Forces the title row to full width and 48dp tall, converted to pixels through
        // DensityUtils.dip2px, whatever sizes the layout file gives it.
        titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dip2px(this.context, 48.0f)));

        // From the code-only constructor title is null, which TextView shows as empty text.
        titleView.setText(title);
        titleView.setTextSize(20.0f);
        titleView.setTextColor(getResources().getColor(R.color.grayebf5f9));

        //分享按钮
        shareButton = (TextView) headerV.findViewById(R.id.tv_share);
        // showShare is false unless the XML attribute sets it, so the share button defaults to
        // GONE; showBack behaves the same below.
        if (showShare) {
            shareButton.setVisibility(View.VISIBLE);
        } else {
            shareButton.setVisibility(View.GONE);
        }
        //后退按钮
        backArrow = (TextView) headerV.findViewById(R.id.arrow_back);
        if (showBack) {
            backArrow.setVisibility(View.VISIBLE);
        } else {
            backArrow.setVisibility(View.GONE);
        }

    }

    private void parseAttributes(Context context, AttributeSet attr) {
        // Missing booleans fall back to false and a missing title to null.
        TypedArray ta = context.obtainStyledAttributes(attr, R.styleable.YZActivityHeader_attr);
        title = ta.getString(R.styleable.YZActivityHeader_attr_title);
        showShare = ta.getBoolean(R.styleable.YZActivityHeader_attr_showShare, false);
        showBack = ta.getBoolean(R.styleable.YZActivityHeader_attr_showBack, false);
        // The TypedArray goes back to the pool and must not be read after this line.
        ta.recycle();

    }

}
