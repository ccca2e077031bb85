/*
 * Binds a list of menu entries, each with an image and a label, into rows. Tapping a row passes
 * that entry's package name to RuiUtils.openPlayStore. The list is kept by reference and read
 * again at click time, so its contents must still match the bound positions.
 */
package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletec.iconpack.info.MenuItemInfo;
import com.dorletec.iconpack.util.RuiUtils;

import renrelin.iconpack.material.dream.R;

import java.util.List;

public class HomeContentAdapter extends RecyclerView.Adapter<HomeContentAdapter.MyViewHolder>{
    private Context mContext;
    /**
     * Assigned and not copied, so the caller's list and this adapter share the same entries.
     */
    private List<MenuItemInfo> mList;

    public HomeContentAdapter(Context context,List<MenuItemInfo> list){
        this.mContext=context;
        mList = list;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Row views come from home_content_item_layout and are not attached here; RecyclerView
        // adds them.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_content_item_layout,parent,false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.themeImage.setImageDrawable(mList.get(position).menuImage);
        holder.themeName.setText(mList.get(position).menuText);
        holder.parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The package name is read when the click happens, not when the row is bound.
                String packageName = mList.get(position).packageName;
                RuiUtils.openPlayStore(mContext,packageName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the clickable parent, image and label views so that binding does no lookups by id.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout parentView;
        ImageView themeImage;
        TextView themeName;
        public MyViewHolder(View view){
            super(view);
            parentView = (RelativeLayout) view.findViewById(R.id.theme_image_parent_view);
            themeImage = (ImageView) view.findViewById(R.id.theme_image);
            themeName = (TextView) view.findViewById(R.id.theme_name);
        }
    }

}
