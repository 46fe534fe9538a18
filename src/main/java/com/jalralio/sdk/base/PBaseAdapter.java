/*
 * Backs a list view with a caller-supplied list: count, item lookup and row id all read that list
 * by position, leaving row building to subclasses.
 */
package com.jalralio.sdk.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter base over a list of items; subclasses build the rows.
 */
public abstract class PBaseAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> list;

    public PBaseAdapter(Context mContext, List<T> list) {
        this.mContext = mContext;
        this.list = list;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }
}
