/*
 * Shows the payment-method picker for one order: product name and price from PayInfo, and a list
 * with one row per PayDetail of the PayTypeModel. Tapping a row asks PayPresenter to create a pay
 * URL for the model's order id and that row's type. toPay then closes the dialog and opens
 * PayViewActivity with the URL and both order ids. payFailure and goBack report a failed payment
 * to the SDK listener with the caller's order id. The inner adapter picks each row's icon and
 * label from its numeric pay type.
 */
package com.jalralio.sdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalralio.sdk.activity.PayViewActivity;
import com.jalralio.sdk.base.PBase;
import com.jalralio.sdk.base.PBaseAdapter;
import com.jalralio.sdk.callback.PListener;
import com.jalralio.sdk.common.PSDKHelper;
import com.jalralio.sdk.model.PayInfo;
import com.jalralio.sdk.model.PayResult;
import com.jalralio.sdk.model.PayTypeModel;
import com.jalralio.sdk.presenter.PayPresenter;
import com.jalralio.sdk.utils.LogUtils;
import com.jalralio.sdk.utils.PTools;
import com.jalralio.sdk.view.PayView;

import java.util.List;

public class PayUI extends PBase<PayView,PayPresenter> implements PayView,AdapterView.OnItemClickListener{
	
	private ListView p_pay_list;
	private TextView p_pay_name;
	private TextView p_pay_price;
	private PayInfo payInfo = null;
	private PayTypeModel payTypeModel;
	
	/**
	 * Name and price are set only for a non-null payInfo, with the price shown as "¥ " followed by
	 * the amount; the list gets an adapter only when pay_detail is non-null.
	 */
	public PayUI(PayInfo payInfo, PayTypeModel payTypeModel) {
		this.payInfo = payInfo;
		this.payTypeModel = payTypeModel;
		if(payInfo!=null){
			p_pay_name.setText(payInfo.getProductName());
			p_pay_price.setText("¥ "+payInfo.getMoney());
		}
		if(payTypeModel.pay_detail!=null){
			p_pay_list.setAdapter(new PayTypeAdapter(PSDKHelper.getActivity(),payTypeModel.pay_detail));
		}
	}
	
	@Override
	protected PayPresenter createPresenter() {
		return new PayPresenter();
	}
	
	@Override
	protected PayView createView() {
		return this;
	}
	
	@Override
	protected void initView() {
		p_pay_name= this.thisDialog.PFindViewById("p_pay_name");
		p_pay_price= this.thisDialog.PFindViewById("p_pay_price");
		p_pay_list =this.thisDialog.PFindViewById("p_pay_list");
	}
	
	@Override
	protected void initEvent() {
		p_pay_list.setOnItemClickListener(this);
	}
	
	@Override
	protected String getContentLayout() {
		return "p_pay_main";
	}
	
	@Override
	protected void goBack() {
		// Leaving the picker counts as a failed payment, reported with the caller's order id from
		// payInfo.
		PSDKHelper.getListener().PayListener(PListener.PEnum.WX_PAY_FAILURE,"支付失败",payInfo.getOrder());
	}
	
	@Override
	public void payFailure() {
		LogUtils.d("Point", "payFailure_Failure to create url");
		PSDKHelper.getListener().PayListener(PListener.PEnum.WX_PAY_FAILURE,"支付失败",payInfo.getOrder());
	}
	
	
	@Override
	public void toPay(PayResult result) {
		dismiss();
		LogUtils.d("Point", "toPay_Start payment");
		// cp_order_id is the caller's own order from PayInfo, while order_id and pay_url come from
		// the server's PayResult.
		Intent intent = new Intent(PSDKHelper.getActivity(), PayViewActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putString("cp_order_id", payInfo.getOrder());
		mBundle.putString("pay_url", result.getPay_url());
		mBundle.putString("order_id", result.getOrder_id());
		intent.putExtras(mBundle);
		PSDKHelper.getActivity().startActivity(intent);
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// pay_type is stored as a string and parsed, so "02" is sent on as "2"; a non-numeric
		// value throws NumberFormatException.
		int pay_type = Integer.parseInt(payTypeModel.pay_detail.get(position).pay_type);
		if (payTypeModel != null) {
			LogUtils.d("Point", "onItemClick_Start create url");
			mPresenter.createPayUrl(payTypeModel.order_id,""+pay_type);
		}
	}
	
	
	private class PayTypeAdapter extends PBaseAdapter<PayTypeModel.PayDetail> {
		
		public PayTypeAdapter(Context mContext, List<PayTypeModel.PayDetail> list) {
			super(mContext, list);
		}
		
		@Override
		public View getView(int position, View view, ViewGroup viewGroup) {
			ViewHolder holder;
			// Each row layout is inflated once and its two children are looked up by resource name
			// into a ViewHolder; recycled views reuse the holder kept in their tag.
			if (view == null) {
				holder = new ViewHolder();
				view = View.inflate(mContext, PTools.getResId(mContext, "layout", "p_pay_list"), null);
				holder.payTypeIcon = (ImageView) view.findViewById(PTools.getResId(mContext, "id", "p_pay_list_icon"));
				holder.payTypeDesc = (TextView) view.findViewById(PTools.getResId(mContext, "id", "p_pay_list_desc"));
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The icon and label are set for every row, so a recycled view shows this row's.
			int pay_type = Integer.parseInt(list.get(position).pay_type);
			// type 1 gets no icon or description; even types are Alipay, odd types WeChat
			if (1 != pay_type) {
				if (pay_type % 2 == 0) {
					holder.payTypeIcon.setBackgroundResource(PTools.getResId(mContext, "drawable", "p_pay_list_ali"));
					holder.payTypeDesc.setText(TextUtils.isEmpty(list.get(position).desc) ? "支付宝支付" : list.get(position).desc);
				} else if (pay_type % 2 == 1) {
					holder.payTypeIcon.setBackgroundResource(PTools.getResId(mContext, "drawable", "p_pay_list_wx"));
					holder.payTypeDesc.setText(TextUtils.isEmpty(list.get(position).desc) ? "微信支付" : list.get(position).desc);
				}
			} else {
				// Resource id 0 removes any background a recycled row still carried.
				holder.payTypeIcon.setBackgroundResource(0);
				holder.payTypeDesc.setText("");
			}
			return view;
		}
		
		/**
		 * Caches a row's two child views so they are not looked up again for each bind.
		 */
		class ViewHolder {
			public TextView payTypeDesc;
			public ImageView payTypeIcon;
		}
	}
}
