/*
 * Shows a dropdown popup under an anchor view that lists saved accounts, using one shared
 * instance. Callers set it up with the chainable setData, setWidthPX and setCallBack, which are
 * ignored while the popup is visible, and then call showPopupWindow. Tapping a row passes its
 * UserEntity to the callback and hides the popup. Tapping a row's delete icon removes that user
 * from PDBHelper and from the same list, and the popup hides once the list is empty.
 */
package com.jalralio.sdk.custom;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalralio.sdk.callback.PPopCallBack;
import com.jalralio.sdk.common.PDBHelper;
import com.jalralio.sdk.model.UserEntity;
import com.jalralio.sdk.utils.PTools;

import java.util.List;

/**
 * 封装实现的账户列表
 */
public class AccountPoPuHelper extends PopupWindow {

	private ListView listview = null;
	private Context mContext = null;
	private static AccountPoPuHelper instance = null;
	/**
	 * This is the list object the caller passed to setData, not a copy, so edits made by the
	 * adapter and by hidePopupWindow reach the caller's list.
	 */
	private List<UserEntity> list;
	private PPopCallBack callBack = null;



    private AccountPoPuHelper(Context mContext) {
        super(mContext);
        initPop(mContext);
    }
    public AccountPoPuHelper(Context mContext, AttributeSet attrs, int defStyleAttr) {
        super(mContext, attrs, defStyleAttr);
        initPop(mContext);
    }
    public AccountPoPuHelper(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initPop(mContext);
    }
    /**
     * The first call builds the popup with that call's Context. Later calls return the same popup
     * whatever Context they pass, until onDestroy resets the static field.
     */
    public static AccountPoPuHelper getInstance(Context mActivity){
        if(instance==null){
            synchronized (AccountPoPuHelper.class){
                if(instance==null){
                    instance= new AccountPoPuHelper(mActivity);
                }
            }
        }
        return instance;
    }
	private void initPop(Context mContext){
		this.mContext=mContext;
		
		setBackgroundDrawable(new BitmapDrawable());
		// The popup is neither focusable nor outside-touchable, so the window underneath keeps
		// input focus and a tap outside does not close the popup.
		setFocusable(false);
		setOutsideTouchable(false);
		setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		View view = View.inflate(mContext, PTools.getResId(mContext, "layout", "p_account_list_pop"), null);
		listview = (ListView)view.findViewById(PTools.getResId(mContext, "id", "p_account_list"));
        listview.setVerticalScrollBarEnabled(false);
		setContentView(view);
	}
	/**
	 * 设置数据源
	 * @param list
	 */
	public AccountPoPuHelper setData(List<UserEntity> list){
        // A null list is ignored, and the list cannot be swapped while the popup is shown, because
        // the live adapter holds the current list.
        if(list!=null&&!isPopupShowing()) {
            this.list = list;
        }
        return this;
	}
	/**
	 * 动态设置listview的宽度
	 * @param widthPx
	 */
	public AccountPoPuHelper setWidthPX(int widthPx){
		if(listview!=null&&!isPopupShowing()){
			LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
					widthPx, LinearLayout.LayoutParams.WRAP_CONTENT);
			listview.setLayoutParams(linearParams);
		}
        return this;
	}
	
	
	/**
	 * 回调结果
	 * @param listener
	 */
	public AccountPoPuHelper setCallBack(PPopCallBack listener){
        if(!isPopupShowing()) {
            callBack = listener;
        }
        return this;
	}

	/**
     * 显示popWindow
     */
    public void showPopupWindow(View anchor) {
        // A missing anchor, list or list view, or a popup that is already showing, leads to hiding
        // instead, so calling this twice in a row opens the popup and then closes it.
        if(anchor==null||list==null||listview==null||isPopupShowing()){
            hidePopupWindow();
        }else {
            listview.setAdapter(new MyListAdapter(mContext,list));
            showAsDropDown(anchor);
            update();
        }
    }

    public boolean isPopupShowing(){
        return isShowing();
    }


    public void hidePopupWindow() {
        if (isPopupShowing()) {
            dismiss();
            // The list is cleared and dropped only when a callback is also set, and clearing it
            // empties the caller's own list.
            if (list != null&&callBack!=null) {
                list.clear();
                list=null;
                callBack=null;
            }
        }
    }

    public void onDestroy(){
		hidePopupWindow();
		if(list!=null){
			list.clear();
		}
		list=null;
		listview = null;
		callBack = null;
		mContext = null;
		// Clearing the static field makes the next getInstance call build a new popup with a fresh
		// Context.
		instance= null;
	}


	private class MyListAdapter extends BaseAdapter {
		private List<UserEntity> list =null;
		private Context mContext = null;
		View view;
		ViewHolder holder;
		
		public MyListAdapter(Context context,List<UserEntity> lis) {
			this.list = lis;
			this.mContext=context;
		}
        @Override
		public int getCount() {
			return list.size();
		}
        @Override
		public Object getItem(int position) {
			return list.get(position);
		}
        @Override
		public long getItemId(int position) {
			return position;
		}
        @Override
		public View getView(final int position, View convertView,
                            ViewGroup parent) {
	    	// Rows are recycled through the ViewHolder kept in the view's tag, and only new rows
	    	// inflate p_account_list_item.
	    	if(convertView!=null){
				view = convertView;
	    		holder = (ViewHolder) view.getTag();
	    	}else{
	    		view = View.inflate(mContext, PTools.getResId(mContext, "layout", "p_account_list_item"), null);
		    	holder = new ViewHolder();
		 		holder.delete = (ImageView)view.findViewById(PTools.getResId(mContext, "id", "p_account_list_item_close"));
				holder.tv_msg = (TextView)view.findViewById(PTools.getResId(mContext, "id", "p_account_list_item_tv"));
				holder.delete.setTag(view);
				view.setTag(holder);	
	    	}
	 		holder.tv_msg.setText(list.get(position).getAccount());
	 		// Listeners are attached again on every bind, so each one captures the row's current
	 		// position.
	 		holder.delete.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					try {
                        // The database row is deleted before the list entry. If either step
                        // throws, the exception is printed and the later steps, including the
                        // redraw, are skipped.
                        PDBHelper.getInstance().DelUser(list.get(position).getUid());
					 	list.remove(position);
					 	// After a removal the later items shift down one place, and rebinding
					 	// refreshes the positions their listeners captured.
					 	notifyDataSetChanged();
					 	update();
					 	if(list.size()<1){
					 		hidePopupWindow();
					 	}	
					 } catch (Exception e) {
						 if(e!=null){
							 e.printStackTrace();
						 }
					 }	
				}
			});
	 		view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					 try {
						 // If no callback was set, this call throws, the exception is printed and
						 // the popup stays open.
						 callBack.onClick(list.get(position));	
						 hidePopupWindow();
					 } catch (Exception e) {
						 if(e!=null){
							 e.printStackTrace();
						 }
					 }		
				}
			});
	 		return view;
		}
	}
	
	class ViewHolder {
		TextView tv_msg;
		ImageView delete;
	}
}
