/*
 * Shows a list of launchers in a RecyclerView, each row with the launcher's icon, title, installed
 * marker and colour, and opens ApplyActivity for the row that is tapped. The list passed to the
 * constructor is kept by reference, so its size gives the item count, and its entries are read
 * both when a row is bound and when it is clicked. Each holder looks up its row views once when
 * the row is inflated, and binding only sets values on those views.
 */
package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorletec.iconpack.info.LauncherInfo;

import renrelin.iconpack.activity.ApplyActivity;
import renrelin.iconpack.material.dream.R;

import java.util.ArrayList;

public class ApplyContentAdapter extends RecyclerView.Adapter<ApplyContentAdapter.MyViewHolder> {
    private Context context;
    /**
     * The constructor replaces this empty list with its argument, so a null argument makes
     * getItemCount throw a NullPointerException.
     */
    private ArrayList<LauncherInfo> infos = new ArrayList<>();
    public ApplyContentAdapter(Context context, ArrayList<LauncherInfo> list){
        this.context=context;
        infos = list;
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.launcherIcon.setImageBitmap(infos.get(position).launcherIcon);
        holder.launcherTitle.setText(infos.get(position).launcherTitle);
        // Visibility is set in both branches because holders are recycled: a row reused from an
        // installed launcher would otherwise keep showing the marker.
        if (infos.get(position).isInstall){
            holder.launcherInstallImage.setVisibility(View.VISIBLE);
        }else {
            holder.launcherInstallImage.setVisibility(View.GONE);
        }
        // The same colour value is used for the info area's background and for the title text.
        holder.launcherInfoRel.setBackgroundColor(infos.get(position).color);
        holder.launcherTitle.setTextColor(infos.get(position).color);
        holder.launcherClickRel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,ApplyActivity.class);
                // The "position" extra carries the launcher's own id, not the adapter position.
                intent.putExtra("position",infos.get(position).id);
                intent.putExtra("launcherTitle",infos.get(position).launcherTitle);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed only so the row gets RecyclerView layout params; attachToRoot is
        // false because RecyclerView adds the view itself.
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.apply_list_item,parent,false));
        return holder;
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        LinearLayout launcherClickRel;
        RelativeLayout launcherInfoRel;
        ImageView launcherIcon;
        ImageView launcherInstallImage;
        TextView launcherTitle;
        public MyViewHolder(View view) {
            super(view);
            launcherClickRel = (LinearLayout) view.findViewById(R.id.launcher_click_rel);
            launcherInfoRel = (RelativeLayout) view.findViewById(R.id.launcher_info_rel);
            launcherIcon = (ImageView) view.findViewById(R.id.launcher_icon);
            launcherInstallImage = (ImageView) view.findViewById(R.id.launcher_install_image);
            launcherTitle = (TextView) view.findViewById(R.id.launcher_title);
        }
    }
}
