/*
 * Keeps the launcher's saved app lists in step with package installs and removals on the device.
 * When a package is added or removed, the app manager's list is rebuilt from the installed apps
 * plus the built-in set. Then, for any of six known apps whose package name matches, each of the
 * three category lists in Config swaps that app's entry. A placeholder entry stands in while the
 * app is absent and a real launchable entry replaces it when the app is present. Each changed list
 * is saved, and an "APKSuccess" event is pushed to the main window.
 */
package com.app.tv.dins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welbetec.tv.data.Config;
import com.welbetec.tv.data.ConfigFile;
import com.welbetec.tv.resolver.ActivityMessageResolver;

import ni.common.util.Log;
import ni.library.android.app.AppContext;
import ni.library.android.app.AppManager;
import ni.library.utils.AppUtils;

public class UpdateApplicationIntentReceiver extends BroadcastReceiver
{
	/**
	 * Real entries, written as package name, a hyphen, then activity class name. These are the
	 * values stored in Config's category lists while the app is installed.
	 */
	private final String app_ali_R = "com.qipo"+"-"+"com.qipo.activity.VideoPlayerActivity";
	private final String app_tuzi_R = "com.luxtone.tuzi3"+"-"+"com.luxtone.tuzi3.activity.Main";
	private final String app_moretv_R = "com.moretv.tvapp"+"-"+"com.moretv.tvapp.MoreTVWebActivity";
	private final String app_taijie_R = "com.togic.livevideo"+"-"+"com.togic.launcher.MainActivity";
	private final String app_dianshi_R = "com.elinkway.tvlive"+"-"+"com.elinkway.tvlive.MainActivity";
	private final String app_longlong_R = "xlcao.sohutv4"+"-"+"xlcao.sohutv4.ui.MeleTVMainActivity";
	
	/**
	 * Package names matched as substrings against the package named in the broadcast, to decide
	 * which app's entries to swap.
	 */
	private final String app_ali_P = "com.qipo";
	private final String app_tuzi_P = "com.luxtone.tuzi3";
	private final String app_moretv_P = "com.moretv.tvapp";
	private final String app_taijie_P = "com.togic.livevideo";
	private final String app_dianshi_P = "com.elinkway.tvlive";
	private final String app_longlong_P = "xlcao.sohutv4";
    
	// Placeholder entries used while the corresponding app is not installed
	private final String app_ali = "com.qipo"+"-"+"com.qipo.activity.VideoPlayerActivity"+".dummy";
	private final String app_tuzi = "com.luxtone.tuzi3"+"-"+"com.luxtone.tuzi3.activity.Main"+".dummy";
	private final String app_moretv = "com.moretv.tvapp"+"-"+"com.moretv.tvapp.MoreTVWebActivity"+".dummy";
	private final String app_taijie = "com.togic.livevideo"+"-"+"com.togic.launcher.MainActivity"+".dummy";
	private final String app_dianshi = "com.elinkway.tvlive"+"-"+"com.elinkway.tvlive.MainActivity"+".dummy";
	private final String app_longlong = "xlcao.sohutv4"+"-"+"xlcao.sohutv4.ui.MeleTVMainActivity"+".dummy";

	@Override
	public void onReceive( Context context, Intent intent ) {
		// The broadcast data is a package URI, so its scheme-specific part is the bare package
		// name, for example "com.qipo" from "package:com.qipo".
		String action = intent.getAction();
		String packageName = intent.getData().getSchemeSpecificPart();
		
		AppManager manager = AppContext.getInstance()
				.getAppManager();
		
		// The three action checks are independent ifs, so each broadcast runs only the branch
		// matching its own action.
		if ( Intent.ACTION_PACKAGE_ADDED.equals( action ) ) {
			Log.d("UPDATE");
			Update( manager, packageName );
		}
		if ( Intent.ACTION_PACKAGE_REMOVED.equals( action ) ) {
			Log.d("ChangeUpdate");
			ChangeUpdate( manager, packageName );
		}
		// A replaced package gets no list rebuild or entry swap here; only the refresh event is
		// pushed.
		if(Intent.ACTION_PACKAGE_REPLACED.equals(action))
		{
			AppUtils.pushEventCommand( MainActivity.sAppwindow, "APKSuccess", null, null );
		}
	}
	
	
	/**
	 * Handles removal by rebuilding the manager's app list, then putting placeholders in place of
	 * the real entries of a matching known app. The manager must be cleared and relisted before
	 * BuildinSet adds its built-in apps.
	 */
	public void ChangeUpdate( AppManager manager, String PACKAGENAME )
	{
		// Clear first so that listApps does not append to entries left from an earlier pass.
		manager.clearApps();
		manager.setIgnoredApps( ActivityMessageResolver.IGNORE_PACKAGES );
		manager.listApps( true, true );
		manager.updateAppsTitle( AppContext.getInstance()
				.getApplicationContext() );	
		
		BuildinSet.buildinApps( manager );
		
		// Matching uses contains, so any package whose name includes this string triggers the
		// swap, not only an exact match.
		if(PACKAGENAME.contains(app_ali_P))
		{
			// Only a list that currently holds the real entry changes, so a second removal
			// broadcast for the same app saves nothing. The new entry is inserted at index 0
			// before the old one is removed, which moves the app to the front. For example, [X,
			// app_ali_R, Y] becomes [app_ali, X, app_ali_R, Y] and then [app_ali, X, Y].
			if(Config.tv_apps.contains(app_ali_R))
			{
				Config.tv_apps.add( 0 , app_ali);
				Config.tv_apps.remove(app_ali_R);
				// Only the list that changed is written; its category name ("tv", "video" or
				// "game") selects what is saved.
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_ali_R))
			{
				Config.video_apps.add( 0 , app_ali);
				Config.video_apps.remove(app_ali_R);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_ali_R))
			{
				Config.game_apps.add( 0 , app_ali);
				Config.game_apps.remove(app_ali_R);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		
		// Each app block below follows the same three-list pattern, so one broadcast can change
		// several lists and save each of them separately.
		if(PACKAGENAME.contains(app_dianshi_P))
		{
			if(Config.tv_apps.contains(app_dianshi_R))
			{
				Config.tv_apps.add( 0 , app_dianshi);
				Config.tv_apps.remove(app_dianshi_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_dianshi_R))
			{
				Config.video_apps.add( 0 , app_dianshi);
				Config.video_apps.remove(app_dianshi_R);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_dianshi_R))
			{
				Config.game_apps.add( 0 , app_dianshi);
				Config.game_apps.remove(app_dianshi_R);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		if(PACKAGENAME.contains(app_longlong_P))
		{
			if(Config.tv_apps.contains(app_longlong_R))
			{
				Config.tv_apps.add( 0 , app_longlong);
				Config.tv_apps.remove(app_longlong_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_longlong_R))
			{
				Config.video_apps.add( 0 , app_longlong);
				Config.video_apps.remove(app_longlong_R);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_longlong_R))
			{
				Config.game_apps.add( 0 , app_longlong);
				Config.game_apps.remove(app_longlong_R);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		
		if(PACKAGENAME.contains(app_moretv_P))
		{
			if(Config.tv_apps.contains(app_moretv_R))
			{
				Config.tv_apps.add( 0 , app_moretv);
				Config.tv_apps.remove(app_moretv_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_moretv_R))
			{
				Config.video_apps.add( 0 , app_moretv);
				Config.video_apps.remove(app_moretv_R);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_moretv_R))
			{
				Config.game_apps.add( 0 , app_moretv);
				Config.game_apps.remove(app_moretv_R);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		
		if(PACKAGENAME.contains(app_tuzi_P))
		{
			if(Config.tv_apps.contains(app_tuzi_R))
			{
				Config.tv_apps.add( 0 , app_tuzi);
				Config.tv_apps.remove(app_tuzi_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_tuzi_R))
			{
				Config.video_apps.add( 0 , app_tuzi);
				Config.video_apps.remove(app_tuzi_R);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_tuzi_R))
			{
				Config.game_apps.add( 0 , app_tuzi);
				Config.game_apps.remove(app_tuzi_R);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		
		if(PACKAGENAME.contains(app_taijie_P))
		{
			if(Config.tv_apps.contains(app_taijie_R))
			{
				Config.tv_apps.add( 0 , app_taijie);
				Config.tv_apps.remove(app_taijie_R);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_taijie_R))
			{
				Config.video_apps.add( 0 , app_taijie);
				Config.video_apps.remove(app_taijie_R);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_taijie_R))
			{
				Config.game_apps.add( 0 , app_taijie);
				Config.game_apps.remove(app_taijie_R);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		// Pushed after every removal, whether or not a list changed, so the main window reloads
		// the rebuilt app data.
		AppUtils.pushEventCommand( MainActivity.sAppwindow, "APKSuccess", null, null );
	}
	/**
	 * Handles installation and mirrors ChangeUpdate: after the same rebuild, each list holding a
	 * known app's placeholder gets the real entry at the front instead. It runs only on the added
	 * action, so a list with no placeholder for the app is left untouched.
	 */
	public void Update( AppManager manager, String PACKAGENAME )
	{
		// This is the same rebuild sequence as in ChangeUpdate, and it needs the same order:
		// clear, set ignored packages, list, retitle, then add built-in apps.
		manager.clearApps();
		manager.setIgnoredApps( ActivityMessageResolver.IGNORE_PACKAGES );
		manager.listApps( true, true );
		manager.updateAppsTitle( AppContext.getInstance()
				.getApplicationContext() );	
		
		BuildinSet.buildinApps( manager );
		
		if(PACKAGENAME.contains(app_ali_P))
		{
			// Only the placeholder triggers the swap, so if the real entry is already present no
			// duplicate is inserted. For example, [app_ali, X] becomes [app_ali_R, app_ali, X] and
			// then [app_ali_R, X].
			if(Config.tv_apps.contains(app_ali))
			{
				Config.tv_apps.add( 0 , app_ali_R);
				Config.tv_apps.remove(app_ali);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_ali))
			{
				Config.video_apps.add( 0 , app_ali_R);
				Config.video_apps.remove(app_ali);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_ali))
			{
				Config.game_apps.add( 0 , app_ali_R);
				Config.game_apps.remove(app_ali);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		
		// Each remaining block repeats the placeholder-to-real swap for its own app, checking all
		// three lists on its own.
		if(PACKAGENAME.contains(app_dianshi_P))
		{
			if(Config.tv_apps.contains(app_dianshi))
			{
				Config.tv_apps.add( 0 , app_dianshi_R);
				Config.tv_apps.remove(app_dianshi);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_dianshi))
			{
				Config.video_apps.add( 0 , app_dianshi_R);
				Config.video_apps.remove(app_dianshi);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_dianshi))
			{
				Config.game_apps.add( 0 , app_dianshi_R);
				Config.game_apps.remove(app_dianshi);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		if(PACKAGENAME.contains(app_longlong_P))
		{
			if(Config.tv_apps.contains(app_longlong))
			{
				Config.tv_apps.add( 0 , app_longlong_R);
				Config.tv_apps.remove(app_longlong);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_longlong))
			{
				Config.video_apps.add( 0 , app_longlong_R);
				Config.video_apps.remove(app_longlong);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_longlong))
			{
				Config.game_apps.add( 0 , app_longlong_R);
				Config.game_apps.remove(app_longlong);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		
		if(PACKAGENAME.contains(app_moretv_P))
		{
			if(Config.tv_apps.contains(app_moretv))
			{
				Config.tv_apps.add( 0 , app_moretv_R);
				Config.tv_apps.remove(app_moretv);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_moretv))
			{
				Config.video_apps.add( 0 , app_moretv_R);
				Config.video_apps.remove(app_moretv);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_moretv))
			{
				Config.game_apps.add( 0 , app_moretv_R);
				Config.game_apps.remove(app_moretv);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		
		if(PACKAGENAME.contains(app_tuzi_P))
		{
			if(Config.tv_apps.contains(app_tuzi))
			{
				Config.tv_apps.add( 0 , app_tuzi_R);
				Config.tv_apps.remove(app_tuzi);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_tuzi))
			{
				Config.video_apps.add( 0 , app_tuzi_R);
				Config.video_apps.remove(app_tuzi);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_tuzi))
			{
				Config.game_apps.add( 0 , app_tuzi_R);
				Config.game_apps.remove(app_tuzi);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		
		if(PACKAGENAME.contains(app_taijie_P))
		{
			if(Config.tv_apps.contains(app_taijie))
			{
				Config.tv_apps.add( 0 , app_taijie_R);
				Config.tv_apps.remove(app_taijie);
				ConfigFile.SaveSiteinfoToXml("tv");
			}
			if(Config.video_apps.contains(app_taijie))
			{
				Config.video_apps.add( 0 , app_taijie_R);
				Config.video_apps.remove(app_taijie);
				ConfigFile.SaveSiteinfoToXml("video");
			}
			if(Config.game_apps.contains(app_taijie))
			{
				Config.game_apps.add( 0 , app_taijie_R);
				Config.game_apps.remove(app_taijie);
				ConfigFile.SaveSiteinfoToXml("game");
			}
		}
		// Sent after any swaps are saved, so the main window reads the updated lists and the new
		// manager state.
		AppUtils.pushEventCommand( MainActivity.sAppwindow, "APKSuccess", null, null );
	}

}
