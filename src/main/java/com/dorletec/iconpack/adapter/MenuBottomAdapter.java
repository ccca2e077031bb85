/*
 * Shows each string through ArrayAdapter's own row view, which needs the root of menu_bottom_item
 * to be a TextView; the row text is the string itself.
 */
package com.dorletec.iconpack.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import renrelin.iconpack.material.dream.R;

import java.util.List;

/**
 * One text row per entry of the drawer's bottom list.
 */
public class MenuBottomAdapter extends ArrayAdapter<String> {

    public MenuBottomAdapter(Context context, List<String> list) {
        super(context, R.layout.menu_bottom_item, list);
    }
}
