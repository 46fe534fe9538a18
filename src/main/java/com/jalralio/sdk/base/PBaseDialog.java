/*
 * Dialog that keeps the Context it was built with, so child views can be looked up by resource
 * name, and that consumes the first back press instead of closing.
 */
package com.jalralio.sdk.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.jalralio.sdk.utils.PTools;

public class PBaseDialog extends Dialog {
    private Context context;

    public PBaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected PBaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // True only for a fresh back press, which stops it from cancelling the dialog; every other
        // key returns false without reaching super.
        return keyCode == KeyEvent.KEYCODE_BACK && (event.getRepeatCount() == 0);
    }

    /**
     * 按资源名查找控件，并转化成泛型类型
     */
    public <T extends View> T PFindViewById(String id) {
        // T is inferred at the call site, so a view of a different type throws ClassCastException
        // there; an id absent from this dialog yields null.
        return super.findViewById(PTools.getResId(context, "id", id));
    }
}
