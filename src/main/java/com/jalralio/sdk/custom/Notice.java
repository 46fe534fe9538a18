/*
 * Shows a full-width notice bar with scrolling text in its own window, shared as one instance.
 * init must run first: it inflates the bar, passes the text and url to the ScrollTextView and
 * builds a timer of the given minutes. Closing the bar removes it and starts that timer. isRunning
 * then blocks addNotice until the timer finishes and adds the bar back. Buoy reads getHeight to
 * stay clear of the bar.
 */
package com.jalralio.sdk.custom;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.jalralio.sdk.utils.PTools;

/**
 * 封装实现的悬浮框
 */
public class Notice {
    private WindowManager.LayoutParams wmParams;
    private WindowManager wm = null;
    private ScrollTextView scroll = null;
    private MyCountDownTimer myCountDownTimer;
    private View view = null;
    private boolean floast_is_show = false;
    private boolean isRunning = false;
    private static Notice instance = null;

    private Notice(){}
    public static Notice getInstance(){
        if(instance==null){
            synchronized (Notice.class){
                if(instance==null){
                    instance= new Notice();
                }
            }
        }
        return instance;
    }

    /**
     * 设置悬浮框显示方式
     */
    @SuppressWarnings("deprecation")
    public void init(Activity mActivity,String text,String url,final int minutes) {
        wm= (WindowManager) mActivity.getSystemService(Context.WINDOW_SERVICE);
        wmParams = PTools.getLayoutParams();
        wmParams.width=WindowManager.LayoutParams.MATCH_PARENT;
        view = View.inflate(mActivity, PTools.getResId(mActivity,"layout", "p_notice_main"), null);
        scroll= (ScrollTextView) view.findViewById(PTools.getResId(mActivity,"id","p_notice_roll"));
        view.setAlpha(0.7F);
        ImageView close =  (ImageView)view.findViewById(PTools.getResId(mActivity, "id", "p_notice_close"));
        close.setOnClickListener(new View.OnClickListener() {//关闭公告按钮，计时结束后重新显示
            @Override
            public void onClick(View v) {
                removeNotice();
                if(myCountDownTimer!=null){
                    isRunning =true;
                    myCountDownTimer.start();
                }
            }
        });
        scroll.init(text,url);
        // The total and the interval are both the minutes in ms, so there are no ticks between
        // start and finish. For example, 5 minutes gives 300000 ms, and the int arithmetic
        // overflows above 35791 minutes.
        myCountDownTimer = new MyCountDownTimer(minutes*60*1000,minutes*60*1000);  //参数依次为总时长,和计时的时间间隔
    }
    /**
     * 显示公告
     */
    public void addNotice() {
        // Nothing is shown before init, while the bar is already shown, or while the close timer
        // is running.
        if (scroll!=null&&view!=null&&wm != null && !floast_is_show&&!isRunning) {
            try {
                scroll.startScroll();
                wm.addView(view, wmParams);
            } catch (Exception e) {
                if(e!=null)
                    e.printStackTrace();
            }
            floast_is_show=true;
        }
    }

    /**
     * 移除
     */
    public void removeNotice() {
        if(scroll!=null&&view!=null&&wm!=null&&floast_is_show){
            try {
                scroll.stopScroll();
                wm.removeView(view);
            } catch ( Exception e) {
                if(e!=null)
                    e.printStackTrace();
            }
            floast_is_show =false;
        }
    }

    /**
     * Measuring with a spec of (0, 0) means unspecified size, so this returns the text view's
     * natural height, or 0 before init.
     */
    public int getHeight(){
        int height=0;
        if(scroll!=null) {
            scroll.measure(0,0);
            height = scroll.getMeasuredHeight();
        }
        return height;
    }



   public void onDestroy(){
        removeNotice();
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
       if(scroll!=null){
           scroll.stopScroll();
       }
        myCountDownTimer = null;
       wm=null;
       wmParams=null;
       scroll=null;
       view=null;
       floast_is_show=false;
       isRunning=false;
       // Resets both flags and the static instance so that a later getInstance and init start from
       // scratch.
       instance=null;
    }

    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);  //参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            // isRunning is cleared first because addNotice refuses to show the bar while it is
            // set.
            isRunning =false;
            addNotice();
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

}
