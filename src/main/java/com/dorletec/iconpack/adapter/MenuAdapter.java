/*
 * Renders MenuItemInfo rows and keeps one selected row index, which setSelectIndex changes and
 * getView compares each position against. getView reuses a recycled row when it is given one and
 * rewrites every attribute, so nothing from the previous row survives.
 */
package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.iconpack.info.MenuItemInfo;

import renrelin.iconpack.material.dream.R;

import java.util.List;

/**
 * Rows of a menu list: each shows its image and text in its text colour, a divider below when a
 * divider colour is set, and the selected row on a highlighted background.
 */
public class MenuAdapter extends ArrayAdapter<MenuItemInfo> {
    /**
     * -1 matches no position, so no row is highlighted until setSelectIndex is called.
     */
    private int selectIndex = -1;

    public MenuAdapter(Context context, List<MenuItemInfo> list) {
        super(context, 0, list);
    }

    /**
     * Only stores the index; the rows show it the next time the list redraws, for example after
     * notifyDataSetChanged.
     */
    public void setSelectIndex(int index) {
        selectIndex = index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.menu_item, parent, false);
        }
        MenuItemInfo info = getItem(position);
        ((ImageView) convertView.findViewById(R.id.menu_image)).setImageDrawable(info.menuImage);
        TextView text = (TextView) convertView.findViewById(R.id.menu_text);
        text.setText(info.menuText);
        text.setTextColor(info.menuTextColor);
        View divider = convertView.findViewById(R.id.menu_divider);
        // A divider colour of 0 hides the divider, and any other value shows it in that colour.
        divider.setVisibility(info.menuDividerColor != 0 ? View.VISIBLE : View.GONE);
        divider.setBackgroundColor(info.menuDividerColor);
        // Unselected rows are set back to transparent, so a recycled row that was highlighted
        // loses the highlight.
        convertView.setBackgroundColor(position == selectIndex
                ? getContext().getResources().getColor(R.color.menu_selected) : Color.TRANSPARENT);
        return convertView;
    }
}
