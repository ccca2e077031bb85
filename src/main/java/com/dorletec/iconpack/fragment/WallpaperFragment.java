package com.dorletec.iconpack.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorletec.iconpack.info.MenuItemInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import renrelin.iconpack.activity.WallpaperPreviewActivity;
import renrelin.iconpack.material.dream.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the wallpapers shipped under assets/wallpapers, in as many columns as the
 * "wallpaper_column" preference says. Tapping one opens its preview.
 */
public class WallpaperFragment extends Fragment {

	public RecyclerView wallpaperRecyclerView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		wallpaperRecyclerView = (RecyclerView) inflater.inflate(R.layout.wallpaper_content, container, false);
		// The preference file and its key are both named wallpaper_column; when nothing is stored
		// the grid has 2 columns.
		int columns = getActivity().getSharedPreferences("wallpaper_column", Context.MODE_PRIVATE).getInt("wallpaper_column", 2);
		wallpaperRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), columns));
		wallpaperRecyclerView.setAdapter(new WallpaperAdapter(getWallpaperList()));
		return wallpaperRecyclerView;
	}

	/**
	 * One entry per file under assets/wallpapers: its image loader address and its name.
	 */
	private List<MenuItemInfo> getWallpaperList() {
		List<MenuItemInfo> list = new ArrayList<MenuItemInfo>();
		try {
			// AssetManager.list returns the names of the entries directly under assets/wallpapers,
			// not full paths.
			for (String file : getActivity().getAssets().list("wallpapers")) {
				MenuItemInfo info = new MenuItemInfo();
				info.path = "assets://wallpapers/" + file;
				// Drops only the last extension: "sea.night.jpg" becomes "sea.night", and a name
				// with no dot stays whole.
				info.menuText = file.replaceFirst("\\.[^.]*$", "");
				list.add(info);
			}
		} catch (IOException e) {
			// A failed listing is only printed, and the grid shows whatever was added before the
			// failure, possibly nothing.
			e.printStackTrace();
		}
		return list;
	}

	private class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.MyViewHolder> {
		private List<MenuItemInfo> mList;
		/**
		 * One options object serves every thumbnail: a placeholder while loading, ic_empty when
		 * loading fails, and decoded images kept in memory for rebinding.
		 */
		private DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.app_default_wallpaper_thumb)
				.showImageOnFail(R.drawable.ic_empty).cacheInMemory(true).build();

		WallpaperAdapter(List<MenuItemInfo> list) {
			mList = list;
		}

		@Override
		public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new MyViewHolder(LayoutInflater.from(getActivity()).inflate(R.layout.wallpaper_item, parent, false));
		}

		@Override
		public void onBindViewHolder(MyViewHolder holder, int position) {
			// final so the click listener can capture it; each bind installs a new listener, so a
			// recycled holder always opens its current entry.
			final MenuItemInfo info = mList.get(position);
			ImageLoader.getInstance().displayImage(info.path, holder.thumb, options);
			holder.name.setText(info.menuText);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(), WallpaperPreviewActivity.class);
					intent.putExtra("wallpaperUrl", info.path);
					intent.putExtra("wallpaperName", info.menuText);
					startActivity(intent);
				}
			});
		}

		@Override
		public int getItemCount() {
			return mList.size();
		}

		class MyViewHolder extends RecyclerView.ViewHolder {
			ImageView thumb;
			TextView name;

			MyViewHolder(View view) {
				super(view);
				thumb = (ImageView) view.findViewById(R.id.wallpaper_thumb);
				name = (TextView) view.findViewById(R.id.wallpaper_name);
			}
		}
	}
}
