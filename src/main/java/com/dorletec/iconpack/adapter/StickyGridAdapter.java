package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
public class StickyGridAdapter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
    private Context mContext;
    private List<GridItem> mList;

    public StickyGridAdapter(Context context, List<GridItem> list, StickyGridHeadersGridView gridView) {
        this.mContext = context;
        mList = list;
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GridItem item = mList.get(position);
                new RealDialog(mContext, item.getResId(), item.getDrawableName()).show();
            }
        });
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, parent, false);
        }
        ((ImageView) convertView).setImageResource(mList.get(position).getResId());
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        return mList.get(position).getSection();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_header, parent, false);
        }
        ((TextView) convertView).setText(mList.get(position).getCategory());
        return convertView;
    }
}
