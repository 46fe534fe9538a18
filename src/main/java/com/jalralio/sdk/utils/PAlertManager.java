/*
 * Shows a two-button message dialog and a full-screen loading dialog with a spinning image. Each
 * instance holds at most one loading dialog and its animator. showLoadingView replaces whatever
 * this instance already shows, and dismissLoadingView cancels the animation and closes the dialog.
 * Callers should call both on the same instance so the dismiss can reach what the show created.
 */
package com.jalralio.sdk.utils;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.jalralio.sdk.base.PBaseDialog;

public class PAlertManager {

    private static PAlertManager manager = null;
    private ValueAnimator animator;
    private PBaseDialog play800_loading;

    /**
     * The positive button runs okListener. The negative button has no listener, so it only closes
     * the dialog.
     */
    public static void showMessageOK(Activity context, String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", okListener).setNegativeButton("关闭", null)
                .create().show();

    }

    public void showLoadingView(Activity context, String message) {
        // A loading view this manager already shows is closed first, so none is left running.
        dismissLoadingView();
        play800_loading = PTools.getThisDialog(context, "p_loading");
        final ImageView play800_loading_iv = play800_loading.PFindViewById("p_loading_iv");
        // The image turns in twelve 30-degree steps per 960 ms cycle, about 80 ms per step. For
        // example, an animated value of 5 rotates it 150 degrees, and 12 gives 360, which looks
        // the same as 0.
        animator = ValueAnimator.ofInt(0, 12);
        animator.setDuration(960);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                LogUtils.e(""+ (Integer) valueAnimator.getAnimatedValue()*30f);
                play800_loading_iv.setRotation((Integer) valueAnimator.getAnimatedValue()*30f);
            }
        });
        // The animator repeats forever, so it stops only when dismissLoadingView cancels it.
        animator.start();
        play800_loading.show();
    }


    /**
     * Calling this when nothing is showing does nothing. Both fields are cleared, so a second call
     * is harmless.
     */
    public void dismissLoadingView() {
        if(animator!=null) {
            animator.cancel();
            animator = null;
        }
        if (play800_loading != null) {
            play800_loading.dismiss();
            play800_loading = null;
        }
    }

}
