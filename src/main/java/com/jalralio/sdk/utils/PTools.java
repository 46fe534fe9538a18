/*
 * Helpers shared by the SDK's UI code. They find resources by name and build a full-screen dialog
 * that keeps the system bars hidden. They also show toasts, check phone and email formats, read
 * the app's manifest meta-data, and make layout params for a small window pinned to the top-left.
 * Each method is static and stateless. Dialogs and resource IDs depend on the Context passed in.
 */
package com.jalralio.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.jalralio.sdk.base.PBaseDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PTools {

    /**
     * Looks the resource up by its name and type in the app's own package. Android returns 0 when
     * no such resource exists.
     */
    public static int getResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }



    /**
     * Builds the dialog from the "p_dialog" style and the named layout, then makes it fill the
     * screen and stay open when touched outside. The caller must still call show.
     */
    public static PBaseDialog  getThisDialog(final Context mContext,String layoutResId){
        PBaseDialog dialog =  new PBaseDialog(mContext, PTools.getResId(mContext,"style", "p_dialog"));
        final Window window = dialog.getWindow();
        dialog.setCanceledOnTouchOutside(false);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        dialog.setContentView(PTools.getResId(mContext,"layout",layoutResId));
        dialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 0);
        window.setGravity(Gravity.CENTER);
        // Whenever the system bars change visibility, the hide-navigation and fullscreen flags are
        // applied again, so bars brought up by the user are hidden again.
        window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                    // On API 19 and later, sticky immersive mode is added to the UI options. Older
                    // versions use low-profile mode instead.
                    uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                }else{
                    uiOptions |= View.SYSTEM_UI_FLAG_LOW_PROFILE;
                }
                window.getDecorView().setSystemUiVisibility(uiOptions);
            }
        });
        return dialog;
    }

    public static void showToast(Context mContext, String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 验证手机格式
     */
    public static boolean checkPhoneNumber(String mobile) {
        // Accepts exactly 11 digits starting with 1. For example, "13800000000" matches, while a
        // 10-digit string or one starting with 2 does not.
        String phonePattern = "^1\\d{10}$";
        Pattern pattern = Pattern.compile(phonePattern);
        Matcher matcher = pattern.matcher(mobile);
        return matcher.matches();

    }

    /**
     * 验证邮箱格式
     */
    public static boolean checkMailBox(String mailBox) {
        Pattern pattern = Pattern.compile("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,4}");
        Matcher matcher = pattern.matcher(mailBox);
        return matcher.matches();
    }

    /**
     * Returns null when the package lookup fails. It may also be null when the manifest has no
     * meta-data.
     */
    public static Bundle getMetaDataBundle(Context ctx) {
        Bundle bundle = null;
        try {
            ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            bundle = appInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return bundle;
    }

    /**
     * FLAG_NOT_TOUCH_MODAL lets touches outside this window pass to windows behind it. Position is
     * then set from the top-left corner.
     */
    public static WindowManager.LayoutParams getLayoutParams() {
        WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();
        wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        wmParams.format = PixelFormat.RGBA_8888;
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }

}
