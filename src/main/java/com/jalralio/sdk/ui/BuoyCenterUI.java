/*
 * Shows the floating buoy's centre as a grid of icons built from a list of Iconinfo entries. Each
 * cell loads its picture through xUtils BitmapUtils and falls back to a default drawable on
 * failure. Tapping a cell with a link and a "none" type opens a web view whose query string is
 * signed from the current session id and uid. A "hidden" type removes the buoy. show takes the
 * floating buoy off screen while the dialog is up, and dismiss adds it back.
 */
package com.jalralio.sdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.base.PBaseAdapter;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.custom.Buoy;
import com.jalralio.sdk.model.DialogNoticeData;
import com.jalralio.sdk.net.PRequest;
import com.jalralio.sdk.presenter.BuoyCenterPresenter;
import com.jalralio.sdk.utils.DeviceUtils;
import com.jalralio.sdk.view.BuoyCenterView;

import java.util.List;

/**
 * 浮标中心
 */
public class BuoyCenterUI extends PBase<BuoyCenterView, BuoyCenterPresenter> implements BuoyCenterView, View.OnClickListener, AdapterView.OnItemClickListener {

    private GridView play800_buoy_center_gridview;
    private TextView p_buoy_center_close;
    /**
     * Looked up by grid position in onItemClick, so it must match the list given to the adapter.
     */
    private List<DialogNoticeData.DialogData.Iconinfo> iconinfo;
    private boolean HIDE_BUOY = false;

    /**
     * A null list leaves both the stored list and the grid's adapter unset.
     */
    public BuoyCenterUI(List<DialogNoticeData.DialogData.Iconinfo> iconinfo) {
        if (iconinfo != null) {
            this.iconinfo = iconinfo;
            play800_buoy_center_gridview.setAdapter(new BuoyCenterAdapter(PSDKHelper.getActivity(), iconinfo));
        }
    }

    @Override
    protected BuoyCenterPresenter createPresenter() {
        return new BuoyCenterPresenter();
    }

    @Override
    protected BuoyCenterView createView() {
        return this;
    }

    @Override
    protected void initView() {
        p_buoy_center_close = thisDialog.PFindViewById("p_buoy_center_close");
        play800_buoy_center_gridview = thisDialog.PFindViewById("play800_buoy_center_gridview");
        // Item taps are wired here, while the close button's listener is set in initEvent.
        play800_buoy_center_gridview.setOnItemClickListener(this);
    }

    @Override
    protected void initEvent() {
        p_buoy_center_close.setOnClickListener(this);
    }

    @Override
    protected String getContentLayout() {
        return "p_buoy_center";
    }

    @Override
    protected void goBack() {

    }

    @Override
    public void onClick(View v) {
        // The close button is the only view using this listener, so any click here closes the
        // dialog.
        dismiss();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DialogNoticeData.DialogData.Iconinfo info = iconinfo.get(position);
        // Requires a link and a type that is a suffix of "none", such as "none" itself.
        if (info.link != null && "none".endsWith(info.type)) {
            dismiss();
            // The sessionid and uid of the logged-in user are signed by PRequest.getSign, and the
            // result is appended after "?" to the icon's link.
            Bundle bundle = new Bundle();
            bundle.putString("sessionid", PSDKHelper.getNowLoginUser().getSessionid());
            bundle.putString("uid", PSDKHelper.getNowLoginUser().getUid());
            PSDKHelper.getInstance().webViewUI(iconinfo.get(position).link + "?" + PRequest.getSign(bundle));
        } else if ("hidden".endsWith(info.type)) {
            // dismiss re-adds the buoy first, so onDestroy runs last and leaves it removed.
            dismiss();
            Buoy.getInstance(PSDKHelper.getActivity()).onDestroy();
        }
    }

    /**
     * Builds one ImageView per icon, with a size derived from a 280 x 180 dp area.
     */
    public class BuoyCenterAdapter extends PBaseAdapter<DialogNoticeData.DialogData.Iconinfo> {
        private int GridViewWidth, GridViewHeight;
        List<Bitmap> bitmaps;
        private List<DialogNoticeData.DialogData.Iconinfo> list;
        BitmapUtils utils = null;

        public BuoyCenterAdapter(Context mContext, List<DialogNoticeData.DialogData.Iconinfo> list) {
            super(mContext, list);
            this.list = list;
            utils = new BitmapUtils(PSDKHelper.getActivity());
            // Cells are a third of the width and half the height, minus 5 px, giving three columns
            // by two rows. At density 2 that is 560/3-5 = 181 by 360/2-5 = 175 px.
            GridViewWidth = DeviceUtils.dip2px(mContext, 280);
            GridViewHeight = DeviceUtils.dip2px(mContext, 180);
        }

        /**
         * Replaces the list that getView reads picture URLs from.
         */
        public void setList(List<DialogNoticeData.DialogData.Iconinfo> list) {
            this.list = list;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ImageView image = null;
            // A new ImageView is made only when there is no recycled cell to reuse.
            if (convertView == null) {
                image = new ImageView(mContext);

                image.setLayoutParams(new AbsListView.LayoutParams(
                        GridViewWidth / 3 - 5, GridViewHeight / 2 - 5));

                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(image.getLayoutParams());
                lp.setMargins(DeviceUtils.dip2px(mContext, 10), DeviceUtils.dip2px(mContext, 10), 0, 0);
            } else {
                image = (ImageView) convertView;
            }
            // Every call reloads the picture URL. On failure, the "play800_buoycenter_default"
            // drawable is looked up by name in the host package.
            utils.display(image, list.get(position).pic, new BitmapLoadCallBack<ImageView>() {
                @SuppressLint("NewApi")
                @Override
                public void onLoadCompleted(ImageView image, String arg1,
                                            Bitmap bitmap, BitmapDisplayConfig arg3, BitmapLoadFrom arg4) {
                    image.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(ImageView image, String arg1, Drawable arg2) {
                    image.setImageResource(mContext.getResources().getIdentifier("play800_buoycenter_default", "drawable", mContext.getPackageName()));
                }
            });
            return image;
        }
    }

    @Override
    public void show() {
        // Hides the floating buoy while the centre is on screen; dismiss restores it.
        super.show();
        Buoy.getInstance(PSDKHelper.getActivity()).removeBuoy();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Buoy.getInstance(PSDKHelper.getActivity()).addBuoy();
    }
}
