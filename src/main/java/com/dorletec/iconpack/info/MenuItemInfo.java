/*
 * Mutable holder for one menu entry's image, colors, text, path, wallpaper bitmap, package name
 * and resource id.
 */
package com.dorletec.iconpack.info;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class MenuItemInfo {
    public Drawable menuImage;
    public int menuTextColor;
    public int menuDividerColor;
    public String menuText;
    public String path;
    public Bitmap wallpaperBitmap;
    public String packageName;
    public int resId;

    /**
     * Accessors mirror the public resId field.
     */
    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }
}
