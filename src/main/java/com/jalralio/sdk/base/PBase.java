/*
 * Base for dialog-based screens that pair a view with a presenter. The constructor inflates the
 * dialog from getContentLayout, wires the optional title back button and logo long-press, then
 * creates and attaches presenter and view before calling initView and initEvent. Since those
 * abstract methods run inside this constructor, subclass field initializers have not run yet when
 * they are called. dismiss closes the dialog and detaches the presenter, after which show does
 * nothing.
 */
package com.jalralio.sdk.base;

import android.view.View;
import android.widget.ImageView;

import com.jalralio.sdk.common.PConstant;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.utils.PTools;

public abstract class PBase<V extends PBaseView, P extends PBasePresenter<V>> implements PBaseView {
    protected static final String TAG = "p8";
    private V mView;
    protected P mPresenter;
    protected PBaseDialog thisDialog = null;

    private ImageView p_title_back;

    public PBase() {
        // The field initializer sets thisDialog to null just before this body runs, so this branch
        // is always taken.
        if (thisDialog == null) {
            thisDialog = PTools.getThisDialog(PSDKHelper.getActivity(), getContentLayout());
            p_title_back = thisDialog.PFindViewById("p_title_back");
            if(p_title_back != null){
                p_title_back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissing first means goBack runs with this dialog closed and its
                        // presenter already detached.
                        dismiss();
                        goBack();
                    }
                });
            }

            ImageView p_logo_l = thisDialog.PFindViewById("p_logo_l");
            if(p_logo_l != null){
                p_logo_l.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        try {
                            // Takes the play800_cid meta-data, strips every "C" ("C123" becomes
                            // "123") and toasts it after VERSION; a missing key or bundle ends in
                            // the catch.
                            String cid = PTools.getMetaDataBundle(PSDKHelper.getActivity()).getString("play800_cid").replace("C", "");
                            PTools.showToast(PSDKHelper.getActivity(),PConstant.VERSION+","+cid);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        // Returning false leaves the long-press unconsumed.
                        return false;
                    }
                });
            }

        }

        if (mPresenter == null) {
            mPresenter = createPresenter();
        }

        if (mView == null) {
            mView = createView();
        }

        // Binding happens only when both factories return non-null, so a subclass may return null
        // from either to skip it.
        if (mPresenter != null && mView != null) {
            mPresenter.attachView(mView);
        }

        // Runs after attachView so subclass setup can already use mPresenter.
        initView();
        initEvent();
    }

    /**
     * 解除并销毁Presenter
     */
    private void onPresenterDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }
    }

    public void show() {
        if (thisDialog != null){
            thisDialog.show();
        }
    }
    /**
     * 关闭Dialog
     */
    public void dismiss(){
        // Nulling the dialog makes later show and dismiss calls no-ops; the presenter teardown is
        // itself null-guarded, so repeated dismiss is harmless.
        if (thisDialog != null){
            thisDialog.dismiss();
            thisDialog = null;
        }
        onPresenterDestroy();
    }

    /**
     * 隐藏返回键
     */
    protected void hideBackButton(){
        if(p_title_back != null){
            p_title_back.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showLoading() {
        // Only prints a marker string to standard output; no loading UI is shown.
        System.out.print("p_login_popu_open");
    }

    /**
     * 获得需要显示的布局
     */
    protected abstract String getContentLayout();

    /**
     * 构建Presenter对象
     */
    protected abstract P  createPresenter();

    /**
     * 构建View对象
     */
    protected abstract V  createView();

    /**
     * 初始化View
     */
    protected abstract void initView();

    protected abstract void initEvent();

    protected abstract void goBack();
}
