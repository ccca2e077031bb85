/*
 * Adapts a list of GridItem to a StickyGridHeadersGridView. getView shows each item's drawable
 * resource, getHeaderId groups items by their section number, and getHeaderView titles a group
 * with the category of the item at the given position. The constructor also takes over the grid's
 * item clicks and opens a RealDialog with the tapped item's resource id and drawable name.
 */
package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.iconpack.customview.RealDialog;
import com.dorletec.iconpack.info.GridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import renrelin.iconpack.material.dream.R;

import java.util.List;

/**
 * Icon grid: one cell per item with its drawable, under a header per section showing the
 * category's title. Tapping an icon opens its preview.
 */
public class StickyGridAdapter extends ArrayAdapter<GridItem> implements StickyGridHeadersSimpleAdapter {
    public StickyGridAdapter(Context context, List<GridItem> list, StickyGridHeadersGridView gridView) {
        super(context, 0, list);
        // Because the listener is set here, the grid's clicks are handled by this adapter; a
        // listener set on the grid later replaces it.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridItem item = getItem(position);
                new RealDialog(getContext(), item.getResId(), item.getDrawableName()).show();
            }
        });
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as given; the cast below needs the root view of grid_item to
        // be an ImageView.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_item, parent, false);
        }
        ((ImageView) convertView).setImageResource(getItem(position).getResId());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Items that share a section number share one header.
        return getItem(position).getSection();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The cast below needs the root view of grid_header to be a TextView.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.grid_header, parent, false);
        }
        ((TextView) convertView).setText(getItem(position).getCategory());
        return convertView;
    }
}
