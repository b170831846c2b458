/*
 * Feeds a list view from a list of maps, one row per map, inflating a wifilistview row or reusing
 * a recycled one. The list sits in a static field, so the constructor and setList replace it for
 * every instance, and getList lets other code read or swap the rows that any adapter shows.
 */
package com.welbetec.agate.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.tv.dins.R;

import java.util.List;
import java.util.Map;

/* The rows of the Wi-Fi list: the "title" text and the "wifilevel" and "wifistate" drawables. */
public class WifiAdapter extends BaseAdapter {
	private static List<Map<String, Object>> sList;
	private final LayoutInflater mInflater;

	public WifiAdapter(Context context, List<Map<String, Object>> list) {
		mInflater = LayoutInflater.from(context);
		sList = list;
	}

	public static List<Map<String, Object>> getList() {
		return sList;
	}

	public static void setList(List<Map<String, Object>> list) {
		sList = list;
	}

	@Override
	public int getCount() {
		return sList.size();
	}

	@Override
	public Object getItem(int position) {
		return sList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so a row's id changes when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused safely because every field below is set again, so nothing from
		// its earlier position stays visible.
		View view = convertView != null ? convertView : mInflater.inflate(R.layout.wifilistview, parent, false);
		// Each map must hold a String under "title" and Integer drawable ids under "wifilevel" and
		// "wifistate"; a missing id fails when it is unboxed.
		Map<String, Object> map = sList.get(position);
		((TextView) view.findViewById(R.id.title)).setText((String) map.get("title"));
		((ImageView) view.findViewById(R.id.wifilevel)).setImageResource((Integer) map.get("wifilevel"));
		((ImageView) view.findViewById(R.id.wifistate)).setImageResource((Integer) map.get("wifistate"));
		return view;
	}
}
