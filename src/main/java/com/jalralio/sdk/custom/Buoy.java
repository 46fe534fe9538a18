/*
 * Runs a floating button in its own window above the app, shared as one instance. init does
 * nothing without a listener; otherwise it gets the window manager and layout params, restores the
 * saved position, takes the notice bar's height as the top limit and starts a fade timer. addBuoy
 * and removeBuoy then show and hide the button. Dragging moves the window, and on release the
 * button snaps to the nearer screen edge and saves its position; a touch with five or fewer move
 * events counts as a click instead.
 */
package com.jalralio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalralio.sdk.callback.FloastCallBack;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.utils.SPutils;

/**
 * 封装实现的悬浮框
 */
public class Buoy extends ImageView {

    private int maskPx = 10;
    private int alp =255;
    private boolean floast_is_show = false;
    private WindowManager.LayoutParams wmParams;
    private Context mActivity;
    private WindowManager wm = null;
    private MyCountDownTimer myCountDownTimer;
    /**
     * These hold the touch's raw screen coordinates, while mTouchX and mTouchY hold the finger's
     * offset inside the button.
     */
    private int x, y;
    private int mTouchX, mTouchY ;
    private int width;
    private int move = 0;
    private FloastCallBack listener;
    private static Buoy instance = null;

    public Buoy(Context mActivity) {
        super(mActivity);
        this.mActivity=mActivity;
    }
    public static Buoy getInstance(Activity mActivity){
        if(instance==null){
            synchronized (Buoy.class){
                if(instance==null){
                    instance= new Buoy(mActivity);
                }
            }
        }
        return instance;
    }

    /**
     * 设置悬浮框显示方式
     */
    public void init(FloastCallBack listener) {
        if(listener!=null) {
            wm = (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
            wmParams = PTools.getLayoutParams();
            setOnClickListener(listener);
            setImageResource(PTools.getResId(mActivity, "drawable", "p_buoy_btn"));
            setBackgroundColor(0);
            // This is Notice's measured height, which is 0 unless Notice was initialised first,
            // and it becomes the smallest y the window may take.
            setMaskPx(Notice.getInstance().getHeight());
            // The saved position is stored as text, and the defaults place the button at x 0 and y
            // 200.
            wmParams.x = Integer.parseInt(SPutils.getUtils(mActivity).getString("x", "0"));
            wmParams.y = Integer.parseInt(SPutils.getUtils(mActivity).getString("y", "200"));
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            width = dm.widthPixels;
            Rect frame = new Rect();
            getWindowVisibleDisplayFrame(frame);
            // Each 200 ms tick over three seconds lowers the alpha by 10, which fades the idle
            // button.
            myCountDownTimer = new MyCountDownTimer(3000,200);
            myCountDownTimer.start();
        }
    }

	@Override
    public boolean onTouchEvent(MotionEvent event) {

        x = (int) event.getRawX();
        y = (int )event.getRawY();
        switch (event.getAction()) {
            // A new touch restores full opacity and stops the fade. This handler relies on init
            // having created the timer and the layout params.
            case MotionEvent.ACTION_DOWN:
                alp =255;
                move = 0;
                myCountDownTimer.cancel();
                setAlpha(alp);
                mTouchX = (int )event.getX();
                mTouchY = (int )event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                move++;
                // Moves are applied only while the window sits at or below maskPx, and
                // updateViewPosition itself clamps y to maskPx.
                if(wmParams.y>=maskPx){
                    updateViewPosition();
                }
                break;

            case MotionEvent.ACTION_UP:
                myCountDownTimer.start();
                // With width 1080 and a 20 px offset, a release at raw x 400 gives left 380, which
                // is not above 540, so x becomes 20 and the window's x becomes 0. A release at raw
                // x 900 gives x 1100 and a window x of 1080.
                float left= x-mTouchX;
                if (left <= (width/2)) {
                    x= mTouchX;
                }else{
                    x=mTouchX+width;
                }
                // Only a real drag of six or more moves triggers the snap and the save.
                if(move>5) {
                    updateViewPosition();
                    SPutils.getUtils(mActivity).putString("x",wmParams.x+"");
                    SPutils.getUtils(mActivity).putString("y",wmParams.y+"");
                    mTouchY=mTouchX=0;
                }else {
                    OnClick();
                }
                break;
        }
        return true;

    }

    // 更新ImageView在窗口中的位置
    private void updateViewPosition() {
        // Keeps the window's top at or below maskPx. For example, with maskPx 60, raw y 50 and an
        // offset of 10, the result 40 is raised to 60.
        if(y- mTouchY<maskPx){
            wmParams.y=maskPx;
            wmParams.x= x- mTouchX;
        }else{
            wmParams.x= x- mTouchX;
            wmParams.y= y- mTouchY;
        }
        wm.updateViewLayout(Buoy.this, wmParams);
    }

    /**
     * 点击事件
     */
    public void OnClick(){
        if(listener!=null){
            listener.onClick();
        }
    }

    /**
     * 添加
     */
    public void addBuoy() {
        if (wmParams != null && wm != null && !floast_is_show) {
            try {
                wm.addView(Buoy.this, wmParams);
            } catch (Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }
            floast_is_show = true;
        }
    }

    /**
     * 移除
     */
    public void removeBuoy() {
        if(wm!=null&&floast_is_show){
            try {
                wm.removeView(Buoy.this);
            } catch ( Exception e) {
                if (e != null) {
                    e.printStackTrace();
                }
            }finally {
                // The flag is cleared in finally, so a failed removal still lets addBuoy try
                // again.
                floast_is_show=false;
            }

        }
    }

    public void setOnClickListener(FloastCallBack listener){
        this.listener=listener;
    }

    /**
     * 设置限制悬浮框显示范围
     * @param px
     */
    public void setMaskPx(int px) {
        maskPx = px;
    }

    public void onDestroy(){
        removeBuoy();
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
        myCountDownTimer=null;
        wm=null;
        wmParams=null;
        mActivity=null;
        // Dropping the static instance lets the next getInstance call build a new button for
        // another Activity.
        instance=null;
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);  //参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {}
        @Override
        public void onTick(long millisUntilFinished) {
            // Alpha only goes down here, and it returns to 255 on the next ACTION_DOWN.
            alp=alp-10;
            setAlpha(alp);
        }
    }

}
