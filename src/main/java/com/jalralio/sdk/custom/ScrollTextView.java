/*
 * Keeps the text and link set by init, and drives scrolling through the view's selected state,
 * which startScroll and stopScroll switch.
 */
package com.jalralio.sdk.custom;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalralio.sdk.common.PSDKHelper;

/**
 * The notice bar's text, scrolling sideways while the bar shows; a tap opens the notice's link.
 */
public class ScrollTextView extends TextView {
    private String url;

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A limit of -1 repeats the marquee without end; TextView runs a marquee only while the
        // view is selected, hence the selected toggles below.
        setMarqueeRepeatLimit(-1);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null or empty link makes the tap do nothing.
                if (!TextUtils.isEmpty(url)) {
                    PSDKHelper.getInstance().webViewUI(url);
                }
            }
        });
    }

    public void init(String text, String url) {
        this.url = url;
        setText(text);
    }

    public void startScroll() {
        setSelected(true);
    }

    public void stopScroll() {
        setSelected(false);
    }
}
