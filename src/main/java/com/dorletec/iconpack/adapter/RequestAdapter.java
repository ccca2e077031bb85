package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.iconpack.pkrequestmanager.AppInfo;

import renrelin.iconpack.material.dream.R;

import java.util.List;

/**
 * One cell per installed app with its icon and name; a selected app shows the check mark.
 */
public class RequestAdapter extends BaseAdapter {
    private Context mContext;
    private List<AppInfo> mApps;

    public RequestAdapter(Context context, List<AppInfo> apps) {
        this.mContext = context;
        mApps = apps;
    }

    @Override
    public int getCount() {
        return mApps.size();
    }

    @Override
    public Object getItem(int position) {
        return mApps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.request_item, parent, false);
        }
        AppInfo app = mApps.get(position);
        ((ImageView) convertView.findViewById(R.id.request_icon)).setImageDrawable(app.getIcon());
        ((TextView) convertView.findViewById(R.id.request_name)).setText(app.getName());
        convertView.findViewById(R.id.request_checked)
                .setVisibility(app.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
