/*
 * A horizontal bar built in code. The constructor adds the title view, and addBackButton inserts a
 * back button at index 0, so the button sits before the title whatever the call order. A click on
 * the button runs the given listener.
 */
package com.hikvision.hikconnect.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hikvision.hikconnect.localmgt.R;

/** The title bar of a screen: an optional back button and the title. */
public class TitleBar extends LinearLayout {
    private final TextView titleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void addBackButton(AddImageBtnListener listener) {
        Button backButton = new Button(getContext());
        backButton.setText(R.string.back);
        backButton.setOnClickListener(v -> listener.onButtonClick());
        addView(backButton, 0);
    }

    public interface AddImageBtnListener {
        void onButtonClick();
    }
}
