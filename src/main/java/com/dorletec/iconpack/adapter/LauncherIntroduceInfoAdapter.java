/*
 * Feeds a RecyclerView one card per LauncherIntroduceInfo of the given list. onCreateViewHolder
 * inflates the card, MyViewHolder finds its two text views once, and onBindViewHolder fills them
 * from the entry at that position. The list is held, not copied, so a bind shows whatever the list
 * holds at that moment.
 */
package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorletec.iconpack.info.LauncherIntroduceInfo;

import renrelin.iconpack.material.dream.R;

import java.util.List;

/**
 * The introduction cards of ApplyActivity: one card per entry, with its title and text.
 */
public class LauncherIntroduceInfoAdapter extends RecyclerView.Adapter<LauncherIntroduceInfoAdapter.MyViewHolder> {
    private Context mContext;
    private List<LauncherIntroduceInfo> mList;

    public LauncherIntroduceInfoAdapter(Context context, List<LauncherIntroduceInfo> list) {
        this.mContext = context;
        mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the card the parent's layout
        // params but leaves attaching it to RecyclerView.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.launcher_introduce_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.title.setText(mList.get(position).introduceTitle);
        holder.content.setText(mList.get(position).introduceContent);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;

        public MyViewHolder(View view) {
            super(view);
            // The views are looked up once per holder, so rebinding a recycled card only sets
            // text.
            title = (TextView) view.findViewById(R.id.introduce_title);
            content = (TextView) view.findViewById(R.id.introduce_content);
        }
    }
}
