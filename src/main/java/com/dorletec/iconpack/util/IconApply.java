/*
 * Hands this icon pack's package name to one of thirty-two home-screen launchers, chosen by an
 * integer index, or opens that launcher's store page when it is missing. A caller builds the
 * object with a Context and the index, then calls applyTheme, which switches on the index to one
 * private method per launcher. Most methods ask the PackageManager for the launcher's launch
 * intent and treat null as "not installed". Others start an intent directly and treat
 * ActivityNotFoundException as "not installed". The hand-off is an activity start, a broadcast, or
 * a broadcast followed by opening the launcher, depending on the target, and some caught failures
 * are reported through makeToast.
 */
package com.dorletec.iconpack.util;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.dorletec.iconpack.info.LauncherInfo;

import renrelin.iconpack.material.dream.R;

/**
 * Keeps only the context and the index between construction and applyTheme, so repeated applyTheme
 * calls on one instance always take the same branch of the switch.
 */
public class IconApply {
	/**
	 * Used for every package lookup, activity start, broadcast, string lookup and toast. Most
	 * starts here add no new-task flag, and the platform needs that flag when the context is not
	 * an Activity, so an Activity context is assumed.
	 */
	private Context context;
	/**
	 * Index into the switch in applyTheme; the cases cover 0 through 31, and the value is never
	 * changed after construction.
	 */
	private int id;


	/**
	 * Stores both arguments without checking them; an out-of-range id is accepted here and only
	 * later matches no case.
	 */
	public IconApply(Context context, int id) {
		this.context = context;
		this.id=id;
	}

	/**
	 * Each case breaks after its call, so exactly one launcher method runs per call. An id outside
	 * 0..31, such as 32 or -1, matches no case and the call returns having done nothing. Example:
	 * id 3 runs applyAdwExTheme, which may in turn run applyAdwTheme on failure.
	 */
	public void applyTheme() {
		switch (id) {
		case 0:
			applyMLauncherTheme();
			break;
		case 1:
			applyActionLauncherTheme();
			break;
		case 2:
			applyAdwTheme();
			break;
		case 3:
			applyAdwExTheme();
			break;
		case 4:
			applyApexTheme();
			break;
		case 5:
			applyAtomLauncherTheme();
			break;
		case 6:
			applyAviateLauncherTheme();
			break;
		case 7:
			applyCyanogenLauncherTheme();
			break;
		case 8:
			applyEpicLauncherTheme();
			break;
		case 9:
			applyEverythingMeLauncherTheme();
			break;
		case 10:
			applyGoTheme();
			break;
		case 11:
			applyHoloLauncherTheme();
			break;
		case 12:
			applyHoloHDLauncherTheme();
			break;
		case 13:
			applyInspireLauncherTheme();
			break;
		case 14:
			applyKKLauncherTheme();
			break;
		case 15:
			applyLLauncherTheme();
			break;
		case 16:
			applyLGLauncherTheme();
			break;
		case 17:
			applyLucidLauncherTheme();
			break;
		case 18:
			applyMiniLauncherTheme();
			break;
		case 19:
			applyNLauncherTheme();
			break;
		case 20:
			applyNLauncherProTheme();
			break;
		case 21:
			applyNemusLauncherTheme();
			break;
		case 22:
			applyNextLauncherTheme();
			break;
		case 23:
			applyNineLauncherTheme();
			break;
		case 24:
			applyNovaTheme();
			break;
		case 25:
			applySLauncherTheme();
			break;
		case 26:
			applySmartTheme();
			break;
		case 27:
			applySmartProLauncherTheme();
			break;
		case 28:
			applySoloLauncherTheme();
			break;
		case 29:
			applyTSFLauncherTheme();
			break;
		case 30:
			applyThemerLauncherTheme();
			break;
		case 31:
			applyUniconLauncherTheme();
			break;
		}
	}


	/**
	 * Uses the launch intent only as an install check, then starts a separate set-theme action
	 * carrying this app's package name. Neither start is inside a try, so an
	 * ActivityNotFoundException from either one goes to the caller.
	 */
	private void applyMLauncherTheme() {
		//Marshmallow Launcher
		PackageManager pm321 = context.getPackageManager();
		// getLaunchIntentForPackage returns null when the package has no launchable activity,
		// which is how this method and most below choose between applying and opening the store
		// page.
		Intent i321 = pm321.getLaunchIntentForPackage(LauncherInfo.Mpkg);
		if(i321!=null) {
			//Applying theme
			Intent intent321 = new Intent("com.dorletec.launcher.marshmallow.SET_THEME");
			intent321.putExtra("com.dorletec.launcher.marshmallow.theme.NAME", context.getPackageName());
			context.startActivity(intent321);
		} else {
			//install Mlauncher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Mpkg)));
		}
	}

	/**
	 * Same flow as applyMLauncherTheme, with this launcher's own action and extra key.
	 */
	private void applyNLauncherTheme() {
		//N Launcher
		PackageManager pm307 = context.getPackageManager();
		Intent i307 = pm307.getLaunchIntentForPackage(LauncherInfo.NLauncherpkg);
		if(i307!=null) {
			//Applying theme
			Intent intent307 = new Intent("me.craftsapp.nlauncher.SET_THEME");
			intent307.putExtra("me.craftsapp.nlauncher.theme.NAME", context.getPackageName());
			context.startActivity(intent307);
		} else {
			//install N Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.NLauncherpkg)));
		}
	}

	/**
	 * Sends exactly the action and extra used by applyNLauncherTheme; only the package checked for
	 * install and the store page differ.
	 */
	private void applyNLauncherProTheme() {
		//N Launcher Pro
		PackageManager pm308 = context.getPackageManager();
		Intent i308 = pm308.getLaunchIntentForPackage(LauncherInfo.NLauncherPropkg);
		if(i308!=null) {
			//Applying theme
			Intent intent308 = new Intent("me.craftsapp.nlauncher.SET_THEME");
			intent308.putExtra("me.craftsapp.nlauncher.theme.NAME", context.getPackageName());
			context.startActivity(intent308);
		} else {
			//install N Launcher Pro
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.NLauncherPropkg)));
		}
	}

	/**
	 * Attaches the icon pack extra to the launcher's own launch intent instead of a separate
	 * action, so applying is just opening the launcher with that extra.
	 */
	private void applyActionLauncherTheme() {
		//Action Launcher
		try {

			PackageManager pm11 = context.getPackageManager();
			Intent i11 = pm11.getLaunchIntentForPackage(LauncherInfo.Actionpkg);
			if(i11!=null) {
				i11.putExtra("apply_icon_pack", context.getPackageName());
				context.startActivity(i11);
			} else {
				context.startActivity(new Intent(
						"android.intent.action.VIEW",
						Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Actionpkg)));
			}
		} catch (ActivityNotFoundException ex) {
			// Catches a failure of either start above, prints the trace and shows a long toast; no
			// store page is opened from here.
			ex.printStackTrace();
			makeToast("Action Launcher is not installed!");
		}
	}

	/**
	 * Wraps the set-theme intent in a chooser, so the user picks the receiving app when more than
	 * one matches; the second createChooser argument is only the chooser's title text.
	 */
	private void applyAdwTheme() {
		//Applying theme
		try {

			PackageManager pm12 = context.getPackageManager();
			Intent i12 = pm12.getLaunchIntentForPackage(LauncherInfo.ADWpkg);
			if(i12!=null) {
				Intent intent12 = new Intent("org.adw.launcher.SET_THEME");
				intent12.putExtra("org.adw.launcher.theme.NAME", context.getPackageName());
				context.startActivity(Intent.createChooser(intent12, "ADW Not Installed"));
			} else {
				context.startActivity(new Intent(
						"android.intent.action.VIEW",
						Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.ADWpkg)));
			}
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			makeToast("ADW Launcher is not installed!");
		}
	}

	/**
	 * Differs from applyAdwTheme in the installed package it checks; its action and extra key are
	 * built by appending suffixes to the base launcher's package constant.
	 */
	private void applyAdwExTheme() {
		//Applying theme
		try {
			PackageManager pm13 = context.getPackageManager();
			Intent i13 = pm13.getLaunchIntentForPackage(LauncherInfo.ADWEXpkg);
			if(i13!=null) {
				Intent intent13 = new Intent(LauncherInfo.ADWpkg+".SET_THEME");
				intent13.putExtra(LauncherInfo.ADWpkg+".theme.NAME", context.getPackageName());
				context.startActivity(Intent.createChooser(intent13, "ADW EX Not Installed"));
			} else {
				context.startActivity(new Intent(
						"android.intent.action.VIEW",
						Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.ADWEXpkg)));
			}
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			makeToast("ADW EX is not installed!");
			// After the toast, falls back to applyAdwTheme, which makes its own install check and
			// catches its own ActivityNotFoundException, so nothing from that fallback is rethrown
			// here.
			applyAdwTheme();
		} 

	} 

	/**
	 * Uses two catch levels: the inner one covers only the set-theme start, so a failure there
	 * toasts without opening the store; the outer one covers the store-page start in the else
	 * branch.
	 */
	private void applyApexTheme() {
		//Applying theme
		try {
			PackageManager pm14 = context.getPackageManager();
			Intent i14 = pm14.getLaunchIntentForPackage(LauncherInfo.Apexpkg);
			if(i14!=null) {
				Intent intent14 = new Intent("com.anddoes.launcher.SET_THEME");
				intent14.putExtra("com.anddoes.launcher.THEME_PACKAGE_NAME", context.getPackageName());
				// The new-task flag lets this start succeed when the context is not an Activity.
				intent14.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					context.startActivity(intent14);
				} catch (ActivityNotFoundException ex) {
					ex.printStackTrace();
					makeToast("Apex Launcher is not installed!");
				}
			} else {
				context.startActivity(new Intent(
						"android.intent.action.VIEW",
						Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Apexpkg)));
			}
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			makeToast("Apex Launcher is not installed!");

		}

	}

	/**
	 * Starts the theme-settings action with no install check at all; if nothing handles it, the
	 * thrown ActivityNotFoundException sends the user to the store page instead.
	 */
	private void applyAtomLauncherTheme() {
		//Atom Launcher
		try {
			Intent intent20 = new Intent("com.dlto.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
			if(intent20!=null) {
				intent20.putExtra("packageName", context.getPackageName());
				context.startActivity(intent20);
			}
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Atompkg)));
		}
	}

	/**
	 * Same pattern as applyAtomLauncherTheme: the set-theme action is started blind, and only its
	 * failure to resolve counts as "not installed".
	 */
	private void applyAviateLauncherTheme() {
		//Aviate Launcher
		try {
			Intent intent16 = new Intent("com.tul.aviate.SET_THEME");
			if(intent16!=null) {
				intent16.putExtra("THEME_PACKAGE",context.getPackageName());
				context.startActivity(intent16);
			}
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Aviatepkg)));
		}
	}

	/**
	 * Install is judged by the launcher package, but the intent targets an explicit theme-chooser
	 * component in a different package, passing this app's package name as pkgName.
	 */
	private void applyCyanogenLauncherTheme() {
		//Cyanogen Launcher
		PackageManager pm31 = context.getPackageManager();
		Intent i31 = pm31.getLaunchIntentForPackage(LauncherInfo.Cyanogenpkg);
		if(i31!=null) {
			//Applying theme
			Intent intent31 = new Intent(Intent.ACTION_MAIN);
			intent31.setComponent(new ComponentName("org.cyanogenmod.theme.chooser" , "org.cyanogenmod.theme.chooser.ChooserActivity"));
			intent31.putExtra("pkgName", context.getPackageName());
			context.startActivity( intent31);
		} else {
			//install Cyanogen Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Cyanogenpkg)));
		}
	}

	/**
	 * Targets an explicit component inside the launcher package; if that component cannot be
	 * found, the start throws and the catch opens the store page.
	 */
	private void applyEpicLauncherTheme() {
		//Epic Launcher
		try {
			Intent intent21 = new Intent(Intent.ACTION_MAIN);
			if(intent21!=null) {
				intent21.setComponent(new ComponentName("com.epic.launcher","com.epic.launcher.s"));
				intent21.putExtra("THEME_PACKAGE", context.getPackageName());
				context.startActivity(intent21);
			}
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Epicpkg)));
		}
	}

	/**
	 * Broadcasts the theme choice and then opens the launcher through its launch intent.
	 * sendBroadcast returns without waiting for receivers, so the launcher may start while the
	 * broadcast is still being delivered. The package name is written inline here instead of
	 * coming from LauncherInfo.
	 */
	private void applyGoTheme() {
		//GO Launcher
		try {
			PackageManager pm24 = context.getPackageManager();
			Intent i24 = pm24.getLaunchIntentForPackage("com.gau.go.launcherex");
			if(i24!=null) {
				Intent intent24 = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
				intent24.putExtra("type",1);
				intent24.putExtra("pkgname", context.getPackageName());
				context.sendBroadcast(intent24);
				context.startActivity(i24);
			} else {
				context.startActivity(new Intent(
						"android.intent.action.VIEW",
						Uri.parse("https://play.google.com/store/apps/details?id=com.gau.go.launcherex")));
			}
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
			makeToast("Go is not installed!");
		}

	}

	/**
	 * Applies by broadcast and then opens the launcher, like applyGoTheme, but with no try block,
	 * so a failed start here reaches the caller.
	 */
	private void applyEverythingMeLauncherTheme() {
		//Everything.me Launcher
		PackageManager pm22 = context.getPackageManager();
		Intent i22 = pm22.getLaunchIntentForPackage(LauncherInfo.EverythingMepkg);
		if(i22!=null) {
			//Applying theme
			Intent intent22 = new Intent("me.everything.launcher.SET_THEME");
			intent22.putExtra("me.everything.launcher.PACKAGE", context.getPackageName());
			context.sendBroadcast(intent22);
			context.startActivity(i22);
		} else {
			//install Everything.me Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.EverythingMepkg)));
		}
	}

	/**
	 * Opens the launcher's settings activity by explicit component, with no action and no extras,
	 * so no pack name is passed; the exception from a missing component is the only install check.
	 */
	private void applyHoloLauncherTheme() {
		//Holo Launcher
		try {
			Intent intent25 = new Intent();
			intent25.setComponent(new ComponentName("com.mobint.hololauncher" , "com.mobint.hololauncher.SettingsActivity"));
			context.startActivity(intent25);
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Holopkg)));
		}
	}

	/**
	 * Same as applyHoloLauncherTheme; the component's package differs while the activity class
	 * name stays the same.
	 */
	private void applyHoloHDLauncherTheme() {
		//Holo HD Launcher
		try {
			Intent intent26 = new Intent();
			intent26.setComponent(new ComponentName("com.mobint.hololauncher.hd" , "com.mobint.hololauncher.SettingsActivity"));
			context.startActivity(intent26);
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.HoloHDpkg)));
		}
	}

	/**
	 * Broadcast-then-open flow like applyEverythingMeLauncherTheme, passing the package under the
	 * icon_pack_name key.
	 */
	private void applyInspireLauncherTheme() {
		//Inspire Launcher
		PackageManager pm30 = context.getPackageManager();
		Intent i30 = pm30.getLaunchIntentForPackage(LauncherInfo.Inspirepkg);
		if(i30!=null) {
			//Applying theme
			Intent intent30 = new Intent("com.bam.android.inspirelauncher.action.ACTION_SET_THEME");
			intent30.putExtra("icon_pack_name", context.getPackageName());
			context.sendBroadcast(intent30);
			context.startActivity(i30);
		} else {
			//install Inspire Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Inspirepkg)));
		}
	}

	/**
	 * Passes both the package name and a display name read from the theme_title string resource,
	 * so the launcher receives the pack's title as well as its package.
	 */
	private void applyKKLauncherTheme() {
		//KK Launcher
		PackageManager pm10 = context.getPackageManager();
		Intent i10 = pm10.getLaunchIntentForPackage(LauncherInfo.KKpkg);
		if(i10!=null) {
			Intent intent10 = new Intent("com.kk.launcher.APPLY_ICON_THEME");
			intent10.putExtra("com.kk.launcher.theme.EXTRA_PKG", context.getPackageName());
			intent10.putExtra("com.kk.launcher.theme.EXTRA_NAME", context.getString(R.string.theme_title));
			context.startActivity(intent10);
		} else {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.KKpkg)));
		}
	}

	/**
	 * Same as applyKKLauncherTheme but without the display-name extra.
	 */
	private void applyLLauncherTheme() {
		//L Launcher
		PackageManager pm19 = context.getPackageManager();
		Intent i19 = pm19.getLaunchIntentForPackage(LauncherInfo.Lpkg);
		if(i19!=null) {
			//Applying theme
			Intent intent19 = new Intent("com.l.launcher.APPLY_ICON_THEME");
			intent19.putExtra("com.l.launcher.theme.EXTRA_PKG", context.getPackageName());
			context.startActivity(intent19);
		} else {
			//install L Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Lpkg)));
		}
	}

	private void applyLGLauncherTheme() {

	}

	/**
	 * Once the install check passes, starts the apply action with the package name under the
	 * icontheme key.
	 */
	private void applyLucidLauncherTheme() {
		//Lucid Launcher
		PackageManager pm29 = context.getPackageManager();
		Intent i29 = pm29.getLaunchIntentForPackage(LauncherInfo.Lucidpkg);
		if(i29!=null) {
			//Applying theme
			Intent intent29 = new Intent("com.powerpoint45.action.APPLY_THEME");
			intent29.putExtra("icontheme", context.getPackageName());
			context.startActivity(intent29);
		} else {
			//install Lucid Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Lucidpkg)));
		}
	}

	/**
	 * Reuses the launch intent but swaps its component for the launcher's settings activity,
	 * keeping the launch intent's other flags and extras; no icon pack name is sent.
	 */
	private void applyMiniLauncherTheme() {
		//Mini Launcher
		PackageManager pm17 = context.getPackageManager();
		Intent i17 = pm17.getLaunchIntentForPackage(LauncherInfo.Minipkg);
		if(i17!=null) {
			i17.setComponent(new ComponentName("com.jiubang.go.mini.launcher", "com.jiubang.go.mini.launcher.setting.MiniLauncherSettingActivity"));
			//Applying theme
			context.startActivity(i17);
		} else {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Minipkg)));
		}
	}

	/**
	 * Same reuse as applyMiniLauncherTheme: the component becomes a settings activity inside the
	 * launcher package, and no pack name is attached.
	 */
	private void applyNemusLauncherTheme() {
		//Nemus Launcher
		PackageManager pm18 = context.getPackageManager();
		Intent i18 = pm18.getLaunchIntentForPackage(LauncherInfo.Nemuspkg);
		if(i18!=null) {
			//Applying theme
			i18.setComponent(new ComponentName(
					LauncherInfo.Nemuspkg, 
					"com.nemustech.spareparts.SettingMainActivity"
					));
			context.startActivity(i18);
		} else {
			//install Nemus Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Nemuspkg)));
		}
	}

	/**
	 * Sends the same action and extras as applyGoTheme, but install is checked against
	 * LauncherInfo.Nextpkg, and that package is the one opened afterwards.
	 */
	private void applyNextLauncherTheme() {
		//Next Launcher
		PackageManager pm23 = context.getPackageManager();
		Intent i23 = pm23.getLaunchIntentForPackage(LauncherInfo.Nextpkg);
		if(i23!=null) {
			Intent intent23 = new Intent("com.gau.go.launcherex.MyThemes.mythemeaction");
			intent23.putExtra("type",1);
			intent23.putExtra("pkgname", context.getPackageName());
			context.sendBroadcast(intent23);
			//Applying theme
			context.startActivity(i23);
		} else {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Nextpkg)));
		}
	}

	/**
	 * Broadcasts the pack name together with a launch extra set to true, then also opens the
	 * launcher itself through its launch intent.
	 */
	private void applyNineLauncherTheme() {
		//Nine Launcher
		PackageManager pm15 = context.getPackageManager();
		Intent i15 = pm15.getLaunchIntentForPackage(LauncherInfo.Ninepkg);
		if(i15!=null) {
			Intent intent15 = new Intent("com.gridappsinc.launcher.action.THEME");
			intent15.putExtra("iconpkg", context.getPackageName());
			intent15.putExtra("launch", true);
			context.sendBroadcast(intent15);
			context.startActivity(i15);
		} else {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Ninepkg)));
		}
	}

	/**
	 * setPackage limits resolution of the apply action to that single package, so no other app can
	 * answer it. The new-task flag lets the start work from a non-Activity context, and the type
	 * extra is always the fixed string shown.
	 */
	private void applyNovaTheme() {
		//Nova Launcher
		PackageManager pm13 = context.getPackageManager();
		Intent i13 = pm13.getLaunchIntentForPackage(LauncherInfo.Novapkg);
		if(i13!=null) {
			//Applying theme
			Intent intent13 = new Intent("com.teslacoilsw.launcher.APPLY_ICON_THEME");
			intent13.setPackage("com.teslacoilsw.launcher");
			intent13.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_TYPE","GO");
			intent13.putExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE", context.getPackageName());
			intent13.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent13);
		} else {
			//install Nova Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Novapkg)));
		}
	}

	/**
	 * Puts the package and display name on the launcher's own launch intent, as
	 * applyActionLauncherTheme does, and adds the new-task flag.
	 */
	private void applySLauncherTheme() {
		//S Launcher
		PackageManager pm12 = context.getPackageManager();
		Intent i12 = pm12.getLaunchIntentForPackage(LauncherInfo.Spkg);
		if(i12!=null) {
			//Applying theme
			i12.putExtra("com.s.launcher.theme.EXTRA_PKG", context.getPackageName());
			// Reads the same theme_title resource that other methods read through
			// context.getString.
			i12.putExtra("com.s.launcher.theme.EXTRA_NAME", context.getResources().getString(R.string.theme_title));
			i12.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i12);
		}
		//install S Launcher
		else {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Spkg)));
		}
	}

	/**
	 * Checks the free package first and the pro one second, sending the same implicit set-theme
	 * action to whichever is found. If neither launch intent exists, the free package's store page
	 * opens.
	 */
	private void applySmartTheme() {
		PackageManager pm28 = context.getPackageManager();
		PackageManager pm29 = context.getPackageManager();
		Intent i28 = pm28.getLaunchIntentForPackage("ginlemon.flowerfree");
		Intent i29 = pm29.getLaunchIntentForPackage("ginlemon.flowerpro");
		if(i28!=null) {
			//Applying theme
			Intent intent28 = new Intent("ginlemon.smartlauncher.setGSLTHEME");
			intent28.putExtra("package", context.getPackageName());
			context.startActivity(intent28);
		} 
		else if(i29!=null) {
			//Applying theme
			Intent intent29 = new Intent("ginlemon.smartlauncher.setGSLTHEME");
			intent29.putExtra("package", context.getPackageName());
			context.startActivity(intent29);
		}
		else {
			//install Smart Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id=ginlemon.flowerfree")));
		}
	}

	/**
	 * Identical to applySmartTheme except in the fallback: with neither package installed, id 26
	 * opens the free package's page while this method, id 27, opens the pro package's page.
	 */
	private void applySmartProLauncherTheme() {
		//Smart Pro Launcher
		PackageManager pm29 = context.getPackageManager();
		PackageManager pm30 = context.getPackageManager();
		Intent i29 = pm29.getLaunchIntentForPackage("ginlemon.flowerfree");
		Intent i30 = pm30.getLaunchIntentForPackage("ginlemon.flowerpro");
		if(i29!=null) {
			//Applying theme
			Intent intent29 = new Intent("ginlemon.smartlauncher.setGSLTHEME");
			intent29.putExtra("package", context.getPackageName());
			context.startActivity(intent29);
		} 
		else if(i30!=null) {
			//Applying theme
			Intent intent30 = new Intent("ginlemon.smartlauncher.setGSLTHEME");
			intent30.putExtra("package", context.getPackageName());
			context.startActivity(intent30);
		}
		else {
			//install Smart Pro Launcher
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id=ginlemon.flowerpro")));
		}
	}

	/**
	 * Broadcasts the theme name and package before the install check, so the broadcast goes out
	 * even when the launcher is absent; afterwards the launcher itself is opened.
	 */
	private void applySoloLauncherTheme() {
		//Solo Launcher
		try {
			Intent ii = new Intent("home.solo.launcher.free.APPLY_THEME");
			ii.putExtra("EXTRA_THEMENAME", context.getString(R.string.theme_title));
			ii.putExtra("EXTRA_PACKAGENAME",context.getPackageName());
			context.sendBroadcast(ii);
			PackageManager pm15 = context.getPackageManager();
			Intent i15 = pm15.getLaunchIntentForPackage(LauncherInfo.Solopkg);
			// Not installed: fall through to the store page
			if (i15 == null) {
				// Throwing here reuses the catch block's store-page start, so a null launch intent
				// and a failed start end in the same place.
				throw new ActivityNotFoundException();
			}
			context.startActivity(i15);
		} catch (ActivityNotFoundException e) { 
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Solopkg)));
		}
	}

	/**
	 * Sends an explicit-component ACTION_MAIN intent as a broadcast, not an activity start, and
	 * carries no package extra; then opens the launcher, or the store page through the thrown
	 * exception.
	 */
	private void applyTSFLauncherTheme() {
		//TSF Launcher
		try {
			Intent intent18 = new Intent(Intent.ACTION_MAIN);
			intent18.setComponent(new ComponentName( "com.tsf.shell","com.tsf.shell.ShellActivity"));
			context.sendBroadcast(intent18);
			PackageManager pm18 = context.getPackageManager();
			Intent i18 = pm18.getLaunchIntentForPackage(LauncherInfo.TSFpkg);
			// Not installed: fall through to the store page
			if (i18 == null) {
				throw new ActivityNotFoundException();
			}
			context.startActivity(i18);
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.TSFpkg)));
		}
	}

	/**
	 * Starts whichever launcher-category main activity the package declares, letting the platform
	 * pick the entry point; when none resolves, the catch opens the store page. No icon pack name
	 * is passed.
	 */
	private void applyThemerLauncherTheme() {
		//Themer Launcher
		try {
			Intent intent27 = new Intent(Intent.ACTION_MAIN);
			intent27.addCategory(Intent.CATEGORY_LAUNCHER);
			intent27.setPackage("com.mycolorscreen.themer");
			context.startActivity(intent27);
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Themerpkg)));
		}
	}

	/**
	 * Same as applyThemerLauncherTheme, aimed at a different package.
	 */
	private void applyUniconLauncherTheme() {
		//Unicon Launcher
		try {
			Intent intent14 = new Intent(Intent.ACTION_MAIN);
			intent14.addCategory(Intent.CATEGORY_LAUNCHER);
			intent14.setPackage("sg.ruqqq.IconThemer");
			context.startActivity(intent14);
		} catch (ActivityNotFoundException ex) {
			context.startActivity(new Intent(
					"android.intent.action.VIEW",
					Uri.parse("https://play.google.com/store/apps/details?id="+LauncherInfo.Uniconpkg)));
		}
	}

	/**
	 * Shows str as a long toast; called only from catch blocks to report a failed start.
	 */
	private void makeToast(String str) {
		Toast.makeText(context, str, Toast.LENGTH_LONG).show();
	}


}
