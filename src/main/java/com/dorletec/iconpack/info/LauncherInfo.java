/*
 * Gathers the details of one home-screen launcher: the constructor copies a title, package name,
 * description, color and several help texts out of parallel private arrays at a given index,
 * decodes a bundled icon from the app's assets, and asks the package manager whether that package
 * provides a home activity. The results land in public fields that callers read directly once the
 * object is built. The static package-name constants feed the packages array each time an instance
 * is created.
 */
package com.dorletec.iconpack.info;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class LauncherInfo {
    /**
     * Package names of the launchers, public and not final; they are copied into packages when
     * each instance is created, so a value changed before construction is the one the installed
     * check compares against.
     */
    public static String Mpkg = "com.dorletec.launcher.marshmallow";
    public static String Actionpkg = "com.actionlauncher.playstore";
    public static String ADWpkg = "org.adw.launcher";
    public static String ADWEXpkg = "org.adwfreak.launcher";
    public static String Apexpkg = "com.anddoes.launcher";
    public static String Atompkg = "com.dlto.atom.launcher";
    public static String Aviatepkg = "com.tul.aviate";
    public static String Cyanogenpkg = "org.cyanogenmod.theme.chooser";
    public static String Epicpkg = "com.epic.launcher";
    public static String EverythingMepkg = "me.everything.launcher";
    public static String Gopkg = "com.gau.go.launcherex";
    public static String Holopkg = "";
    public static String HoloHDpkg = "";
    public static String Inspirepkg = "com.bam.android.inspirelauncher";
    public static String KKpkg = "com.kk.launcher";
    public static String Lpkg = "com.l.launcher";
    public static String LGpkg = "";
    public static String Lucidpkg = "com.powerpoint45.launcher";
    public static String Minipkg = "com.jiubang.go.mini.launcher";
    public static String NLauncherpkg = "me.craftsapp.nlauncher";
    public static String NLauncherPropkg = "me.craftsapp.nlauncher.pro";
    public static String Nemuspkg = "com.nemustech.launcher";
    public static String Nextpkg = "com.gtp.nextlauncher";
    public static String Ninepkg = "com.gridappsinc.launcher.free";
    public static String Novapkg = "com.teslacoilsw.launcher";
    public static String Spkg = "com.s.launcher";
    public static String Smartpkg = "ginlemon.flowerfree";
    public static String SmartPropkg = "ginlemon.flowerpro";
    public static String Solopkg = "home.solo.launcher.free";
    public static String TSFpkg = "com.tsf.shell";
    public static String Themerpkg = "com.mycolorscreen.themer";
    public static String Uniconpkg = "sg.ruqqq.Unicon";
    /**
     * The public fields below are filled once by the constructor and read directly by callers;
     * nothing in this class updates them later.
     */
    public String launcherTitle;
    /**
     * Equals the position passed to the constructor, which is the index into every private array
     * below.
     */
    public int id;
    public String packageName;
    public String launcherDescribe;
    /**
     * A 32-bit ARGB value taken from colors; the leading FF byte of every entry makes it fully
     * opaque.
     */
    public int color;
    public String aboutLauncherContent;
    public String howToUseLauncherContent;
    public String changeWallpaperContent;
    public String changeFoldersContent;
    /**
     * Stays null when the asset cannot be opened or decoded, so code that draws it needs a null
     * check.
     */
    public Bitmap launcherIcon;
    /**
     * True only when a home activity of packageName was found during construction; it is not
     * refreshed if the launcher is installed or removed afterwards.
     */
    public boolean isInstall;
    /**
     * Taken from the Context passed to the constructor and used there only to open the icon file.
     */
    private AssetManager assets = null;
    /**
     * Instance field initializers run on every construction, so this array holds the static
     * constants' values at that moment; the constructor indexes it with position like every array
     * below.
     */
    private String[] packages = {Mpkg, Actionpkg, ADWpkg, ADWEXpkg, Apexpkg, Atompkg, Aviatepkg, Cyanogenpkg, Epicpkg, EverythingMepkg, Gopkg, Holopkg, HoloHDpkg, Inspirepkg, KKpkg, Lpkg, LGpkg, Lucidpkg, Minipkg, NLauncherpkg, NLauncherPropkg, Nemuspkg, Nextpkg, Ninepkg, Novapkg, Spkg, Smartpkg, SmartPropkg, Solopkg, TSFpkg, Themerpkg, Uniconpkg};
    /**
     * Display titles, read at the same index as packages.
     */
    private String[] names = {"M Launcher", "Action Launcher", "ADW Launcher", "ADW EX Launcher", "Apex Launcher", "Atom Launcher", "Aviate Launcher", "Cyanogen", "Epic Launcher", "EverythingMe Launcher", "Go Launcher", "Holo Launcher", "Holo Launcher HD", "Inspire Launcher", "KK Launcher", "L Launcher", "LG Home", "Lucid Launcher", "Mini Launcher", "N Launcher", "N Launcher Pro", "Nemus Launcher", "Next Launcher", "Nine Launcher", "Nova Launcher", "S Launcher", "Smart Launcher", "Smart Launcher Pro", "Solo Launcher", "TSF Launcher", "Themer", "Unicon"};
    /**
     * File names resolved under the assets folder icons/; for example, index 1 opens
     * icons/app_card_action.png.
     */
    private String[] icons = {"ic_launcher_home.png", "app_card_action.png", "app_card_adw.png", "app_card_adwex.png", "app_card_apex.png", "app_card_atom.png", "app_card_aviate.png", "app_launcher_cm12.png", "ic_epic_launcher.png", "app_card_everythingme.png", "app_card_go.png", "ic_holo_launcher.png", "ic_holo_launcher_hd.png", "app_card_inspire.png", "app_card_kk.png", "ic_l_launcher.png", "ic_lg_home.png", "app_card_lucid.png", "ic_mini_launcher.png", "ic_nlauncher.png", "ic_nlauncher_pro.png", "ic_nemus_launcher.png", "app_card_next.png", "app_card_nine.png", "app_card_nova.png", "ic_s_launcher.png", "app_card_smart.png", "ic_smart_launcher_pro.png", "app_card_solo.png", "app_card_tsf.png", "app_card_themer.png", "app_card_unicon.png"};
    private String[] describes = {"Applies app icons", "Applies app icons.Requires Plus version", "Applies app icons,app drawer,docks,search widget and folder backgrounds", "Applies app icons,app drawer,docks,search widget and folder backgrounds", "Applies app icons,app drawer,docks and folder backgrounds", "Applies app icons and app drawer", "Applies app icons", "", "Applies app icons", "", "Applies app icons,docks,appdrawer and home menu", "", "", "Applies app icons,docks and folder backgrounds", "Applies app icons", "", "", "Applies app icons", "", "", "Applies app icons,app drawer,docks and folder backgrounds", "Applies app icons", "RECOMMENDED LAUNCHER.Applies app icons,docks and folder backgrounds", "", "Apply app icons,app drawer elements and dock", "Apply app icons,app drawer elements and dock", "Apply app icons and dock", "Apply app icons,app drawer,dock,folder widget and contact widget", "", "", "", ""};
    /**
     * Opaque ARGB accent colors, copied into color at the same index.
     */
    private int[] colors = {0xFF0088F8, 0xFFFF493D, 0xFF0088F8, 0xFFFF493D, 0xFF56A6EB, 0xFFFEA437, 0xFF498FFF, 0xFF5167F9, 0xFF7E51FF, 0xFF2F9CF3, 0xFF2196F3, 0xFF2597F2, 0xFF67B11F, 0xFF471A07, 0xFF99CC01, 0xFF4EB9E6, 0xFFFCC828, 0xFFF57C00, 0xFF00BCD4, 0xFF267FBD, 0xFF4CAF50, 0xFF607DA4, 0xFF3D5BCB, 0xFF2175B6, 0xFFF6313A, 0xFF00BCD4, 0xFF2EB3D9, 0xFF04B1FF, 0xFFFF5745, 0xFF1F93E6, 0xFFFF5745, 0xFF1F93E6};
    /**
     * Copied into aboutLauncherContent at the same index.
     */
    private String[] aboutLauncher = {"M Launcher", "Use icon packs,scale icons and change individual icons", "Mix and match your skins,icons,folders,etc.Icons editor to create your own customized shortcuts or edit existing ones", "Mix and match your skins,icons,folders,etc.Icons editor to create your own customized shortcuts or edit existing ones", "Customizable icons and labels for shortcuts and folders.Choose different folder preview styles and background.Advanced theme engin(icon packs,skins,etc.)", "Theme Maker:Easy way to make my own Atom theme with my gallery and theme images.Icon Customization:Mix and match icons and gallery images among themes.", "See different apps based on your current context and time of day.Use icon packs", "Change literally everything about your device's appearance.Cyanogen OS goes far beyond wallpaper and fonts to enable incredibly deep levels of customization", "Epic Launcher", "Goodle Now Launcher", "Decorate every corner of your screen with updated themes & wallpapers.Get theme from theme store!Theme store & APP center brings you fashion & fun", "Holo Launcher", "Holo HD Launcher", "Homescreen customization,Custom icons and folders size.Custom appdrawer,icons and folders styles.Support for Nova,ADW,Apex and all launchers icons pack and theme", "Have 300+ of launcher options to tune your devices.KK Launcher also supports color theme:Customize icons color,shape,mask,size as you want easily", "L Launcher", "LG Launcher", "Icon theme support,Icon editing,Many customization settings", "Mini Launcher", "N Launcher", "N Launcher Pro", "Nemus Launcher", "Build unique icon style by changing its size,angle,style and label(Icon Editor).Combine all good parts from different themes into a single theme you really love(Theme Mix Mode)", "Users can further transform their desktop by downloading an array of stunning Nine Launcher themes that feature creative,bright and unique icon border variations and shelves", "Nova Launcher replaces your home screen with one you control and can customize.Change icons,layouts,animations and more", "S Launcher", "Highly personalizable.Tons of themes and lockscreen,support for almost all iconpack.Integrated lockscreen with notifications", "This Launcher allows me to skin most aspects of launcher", "It is a small yet fast launcher that boosts your mobile phone preformances.Solo Launcher saves your memory space,makes your phone use smooth and fun", "Batch icon selecting for home screens,folders and dock bar.Pioneering icon editing tool,Ability to customize icon pack image,upon image,text label style,etc.", "", ""};
    /**
     * Step-by-step instructions copied into howToUseLauncherContent; some entries use \n\n to
     * separate a note from the steps, so the text carries line breaks.
     */
    private String[] howToUseLauncher = {"M Launcher", "Press and hold the icon on homescreen->Edit->Click icon->Select from icon pack->The Icon Pack->Choose icon\n\nYou cannot use categorized icon picker in my app with this launcher", "Double tap the icon on homescreen,Edit->Click icon->Select Picture->The Icon Pack->Choose icon\n\nThis will launch my categorized icon picker so you can easily find the icon you are looking for", "Double tap the icon on homescreen,Edit->Click icon->Select Picture->The Icon Pack->Choose icon\n\nThis will launch my categorized icon picker so you can easily find the icon you are looking for", "Press and hold the icon on homescreen,Edit->Click icon->Select Picture->The Icon Pack->Choose icon\n\nThis will launch my apps categorized icon picker so you can easily find the icon you are looking for", "Press and hold the icon on homescreen,Click icon at top->Select from icon pack->Choose theme->Choose icon\n\nYou cannot use categorized icon picker in my app with this launcher", "It is not possible to change homescreen icons", "It is not possible to change homescreen icons", "Epic Launcher", "Google Now Launcher", "Press and hold the icon on homescreen->Replace->Press picture icon(top right)->The Icon Pack->Choose icon->No Crop->Okay", "Holo Launcher", "Holo HD Launcher", "press and hold the icon->Drag to Edit->Click icon->The Icon Pack->Choose icon\n\nYou cannot use categorized icon picker in my app with this launcher.However you can use search built into this launcher", "press and hold the icon on homescreen->Edit->Click icon->From icon pack->The Icon Pack->Choose icon\n\nYou cannot use categorized icon picker in my app with this launcher.However you can use search built into this launcher", "L Launcher", "LG Launcher", "press and hold the icon on homescreen util circle is complete->Edit->Click icon->Icon theme->The Icon Pack->Choose icon\n\nYou cannot use categorized icon picker in my app with this launcher.", "Mini Launcher", "N Launcher", "N Launcher Pro", "Nemus Launcher", "Press and hold the icon on homescreen,select the icon that looks peeled in corner->Press picture icons(top right)->The Icon Pack->Choose icon->No Crop\n\nThis will launch my apps categorized icon picker so you can easily find the icon you are looking for", "Icons cannnot be changed to ones included in my theme", "Press and hold the icon on homescreen,Edit->Click on the icon->The Icon Pack->Press arrow icon(upper right)->Choose icon->Done\n\nThis will launch my apps categorized icon picker so you can easily find the icon you are looking for", "S Launcher", "press and hold the icon on homescreen->Edit icon->From icon packs->The Icon Pack->Choose icon\n\nYou cannot use categorized icon picker in my app with this launcher.However you can use search built into this launcher", "press and hold the icon on homescreen->Edit icon->From icon packs->The Icon Pack->Choose icon\n\nYou cannot use categorized icon picker in my app with this launcher.However you can use search built into this launcher", "press and hold the icon on homescreen->DIY->Press gallery icon(upper right)->Select from gallery->The Icon Pack->Choose icon->Scale out to not crop icon->Save->OK", "press and hold the icon on homescreen->Edit->Click the icon->The Icon Pack->Choose icon->Scale out to not crop icon->OK->Click check icon", "", ""};
    /**
     * Copied into changeWallpaperContent at the same index.
     */
    private String[] changeWallpapers = {"M Launcher", "Press and hold homescreen,Select wallpaper and choose The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper and choose The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper and choose The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper and choose The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper and choose The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper and choose The Icon Pack->Open Drawer->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper and choose The Icon Pack->Choose wallpaper->Click apply", "Epic Launcher", "Google Now Launcher", "Press and hold homescreen,Select wallpaper->Local->More->The Icon Pack->Open Drawer->Choose wallpaper->Click apply", "Holo Launcher", "Holo HD Launcher", "Press and hold homescreen,Select wallpaper and choose Image->The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen->Add->Wallpaper tab->System list->The Icon Pack->Choose wallpaper->Click apply", "L Launcher", "LG Launcher", "Press and hold homescreen,Select change wallpaper and choose The Icon Pack->Choose wallpaper->Click apply", "Mini Launcher", "N Launcher", "N Launcher Pro", "Nemus Launcher", "Press and hold homescreen,Select wallpaper->Scroll right and choose The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper->Click icon with plus sign(bottom right)->choose The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper->Apps and Themes->The Icon Pack->Choose wallpaper->Click apply", "S Launcher", "Press and hold homescreen,Change wallpaper->From apps-> The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Change wallpaper->From apps-> The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper->Local->Select from gallery->The Icon Pack->Choose wallpaper->Click apply", "Press and hold homescreen,Select wallpaper->Gallery apps->The Icon Pack->Choose wallpaper->Click apply", "", ""};
    /**
     * Copied into changeFoldersContent at the same index.
     */
    private String[] changeFolders = {"M Launcher", "Folders cannot be changed to ones included in my theme", "In ADW settings click folders->Icon Background->Choose one of the options", "In ADW settings click folders->Icon Background->Choose one of the options", "In Apex settings click folders->Folder icon background->Custom->The Icon Pack->Go to misc section->Choose folder background", "Folders cannot be changed to ones included in my theme", "Folders cannot be changed to ones included in my theme", "Folders cannot be changed to ones included in my theme", "Epic Launcher", "Google Now Launcher", "Press and hold folder on homescreen->Replace->Press picture icon(top right)->The Icon Pack->Go to misc section->Choose folder background->No Crop->Okay", "Holo Launcher", "Holo HD Launcher", "In Inspire settings click folder settings->Folder icon background->Custom->The Icon Pack->Go to misc section->Choose folder background\n\nThis is only available in Inspire Prime", "Press and hold the icon->Edit->Click on the icon->choose Icon Packs->Slide to The Icon Pack->Choose icon->Press check icon", "L Launcher", "LG Launcher", "Folders cannot be changed to ones included in my theme", "Mini Launcher", "N Launcher", "N Launcher Pro", "Nemus Launcher", "Press and hold folder on homescreen->select the icon that looks peeled in corner->Press picture icon(top right)->The Icon Pack->Go to misc section->Choose folder background->No Crop->Okay", "Folders cannot be changed to ones included in my theme", "Press and hold the folder on homescreen->Edit->Click on the icon->The Icon Pack->Press arrow icon(upper right)->Go to misc section->Done\n\nThis will launch my apps categorized icon picker so you can easily find the icon you are looking for", "S Launcher", "Folders cannot be changed to ones included in my theme", "Folders cannot be changed to ones included in my theme", "Folders cannot be changed to ones included in my theme", "Folders cannot be changed to ones included in my theme", "", ""};

    /**
     * Builds the entry for one launcher. position selects the same slot in every array, so it must
     * be a valid index for all of them, or an ArrayIndexOutOfBoundsException is thrown before the
     * icon or install check run. id keeps the position so it can index these arrays again.
     * Example: position 0 gives title "M Launcher", package Mpkg and icon
     * "icons/ic_launcher_home.png".
     */
    public LauncherInfo(Context context, int position) {
        launcherTitle = names[position];
        id = position;
        packageName = packages[position];
        launcherDescribe = describes[position];
        color = colors[position];
        aboutLauncherContent = aboutLauncher[position];
        howToUseLauncherContent = howToUseLauncher[position];
        changeWallpaperContent = changeWallpapers[position];
        changeFoldersContent = changeFolders[position];

        // Declared outside the try so it can still be checked and closed after decoding, whether
        // or not open succeeded.
        InputStream inputStream = null;
        assets = context.getAssets();
        try {
            // A missing or unreadable file throws IOException, which is only logged; inputStream
            // then stays null and construction continues.
            inputStream = assets.open("icons/" + icons[position]);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // decodeStream returns null for a null stream or undecodable data, so a failed open leaves
        // launcherIcon null instead of throwing.
        launcherIcon = BitmapFactory.decodeStream(inputStream);
        // The stream is closed only after decoding has consumed it; the null check skips the case
        // where open failed.
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Set before the lookup so the flag stays false when the query returns an empty list or
        // nothing matches.
        isInstall = false;
        // ACTION_MAIN with CATEGORY_HOME is the intent a home-screen app answers, so the query
        // lists the launchers present on the device.
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_HOME);
        // MATCH_DEFAULT_ONLY keeps only activities that also declare CATEGORY_DEFAULT, so a home
        // activity without that category is not counted as installed.
        List<ResolveInfo> resList = context.getPackageManager().queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo r : resList) {
            // Exact, case-sensitive comparison of package names; the first match ends the loop
            // because one hit settles the flag.
            if (r.activityInfo.packageName.equals(packageName)) {
                isInstall = true;
                break;
            }
        }

    }
}
