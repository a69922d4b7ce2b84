/*
 * Feeds a list widget from a list of maps, one AccountItemView per row. getView reuses the
 * recycled row it is given, or builds a new one, and fills its label from that entry's map.
 */
package com.symetor.pay.keyboard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 账号适配器
 */
public final class AccountAdapter extends BaseAdapter {

	private List data;
	private Context context;
	
	public AccountAdapter(Context context, List data) {
		this.data = data;
		this.context = context;
	}

	public final int getCount() {
		return data.size();
	}

	public final Object getItem(int position) {
		return data.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = new AccountItemView(context);
		}
		// Each entry must be a Map or null. A null entry skips binding, so a recycled row keeps
		// the text it showed before.
		Map item = (Map) data.get(position);
		if (item != null) {
			AccountItemView itemView = null;
			// A recycled view of another type is returned unbound instead of failing on the cast.
			if (view instanceof AccountItemView) {
				itemView = (AccountItemView) view;
			}
			if (itemView != null) {
				itemView.bindItem(item);
			}
		}
		return view;
	}

}
