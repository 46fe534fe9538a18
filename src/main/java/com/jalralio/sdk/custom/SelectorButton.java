/*
 * Shows "..." while the button is pressed or dragged, and restores the text it had when
 * constructed on release or on any other action, such as cancel.
 */
package com.jalralio.sdk.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * 按钮点击效果自定义
 */
public class SelectorButton extends Button {
	private CharSequence currentText = "确定";

	public SelectorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// The text is captured once, so any text set later is replaced by this value after the
		// next touch.
		currentText=getText();
	}
	public SelectorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		currentText=getText();
	}
	public SelectorButton(Context context) {
		super(context);
		currentText=getText();
	}

	@Override
	public boolean onTouchEvent(android.view.MotionEvent event) {
		int Action = event.getAction();
		switch (Action) {
		case MotionEvent.ACTION_DOWN:
			setText("...");
			break;
		case MotionEvent.ACTION_UP:
			setText(currentText);
			break;
		case MotionEvent.ACTION_MOVE:
			setText("...");
			break;

		default:
			setText(currentText);
			break;
		}
		// Passing the event to the super call keeps normal press and click handling.
		return super.onTouchEvent(event);
	}

}
