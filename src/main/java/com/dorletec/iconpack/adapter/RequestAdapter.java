/*
 * Builds grid cells for a list of AppInfo and reads each app's icon, name and selected state when
 * the cell is bound. Changing an app's selection and notifying the adapter therefore redraws its
 * check mark.
 */
package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.iconpack.pkrequestmanager.AppInfo;

import renrelin.iconpack.material.dream.R;

import java.util.List;

/**
 * One cell per installed app with its icon and name; a selected app shows the check mark.
 */
public class RequestAdapter extends ArrayAdapter<AppInfo> {
    public RequestAdapter(Context context, List<AppInfo> apps) {
        // Resource id 0 is never used, because getView inflates request_item itself.
        super(context, 0, apps);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.request_item, parent, false);
        }
        AppInfo app = getItem(position);
        ((ImageView) convertView.findViewById(R.id.request_icon)).setImageDrawable(app.getIcon());
        ((TextView) convertView.findViewById(R.id.request_name)).setText(app.getName());
        // Visibility is set in both directions because a recycled cell may still show the previous
        // app's mark.
        convertView.findViewById(R.id.request_checked)
                .setVisibility(app.isSelected() ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
