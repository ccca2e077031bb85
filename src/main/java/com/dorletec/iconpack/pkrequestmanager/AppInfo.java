/*
 * Plain holder for one requestable app. Name, component and icon are fixed at construction, and
 * the selected flag, which starts false, is the only state that changes; RequestAdapter draws it
 * and PkRequestManager reads it when sending.
 */
package com.dorletec.iconpack.pkrequestmanager;

import android.graphics.drawable.Drawable;

/**
 * One installed app that can be requested: its name, its component ("package/activity"), its
 * icon, and whether the user has selected it.
 */
public class AppInfo {
    private String name;
    private String component;
    private Drawable icon;
    private boolean selected;

    public AppInfo(String name, String component, Drawable icon) {
        this.name = name;
        this.component = component;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getComponent() {
        return component;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
