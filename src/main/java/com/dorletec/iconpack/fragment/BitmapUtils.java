/*
 * Holds the wallpaper folder path, built once when the class loads, and tests whether a file of
 * the given name exists in it; a missing folder also gives false.
 */
package com.dorletec.iconpack.fragment;

import android.os.Environment;

import java.io.File;

/**
 * Where saved wallpapers go: beside the icon requests, under external storage's "/mytheme".
 */
public class BitmapUtils {
    public static final String WALLPAPER_PATH =
            Environment.getExternalStorageDirectory().getAbsolutePath() + "/mytheme/wallpapers";

    public static boolean isWallpaperExists(String fileName) {
        return new File(WALLPAPER_PATH, fileName).exists();
    }
}
