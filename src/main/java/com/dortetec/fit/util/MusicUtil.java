/*
 * Finds installed media player apps and tracks the user's chosen one in preferences.
 * getMusicPlayLists first adds the app found by one fixed package name among launcher activities,
 * if present. It then appends each app that has a media button broadcast receiver, skipping
 * package names already listed. getSelectedMusic matches the stored package against that list, and
 * if it is not found, falls back to the first entry and saves it. isAppRunning and the usage stats
 * method inspect running processes and recent use, and log what they find.
 */
package com.dortetec.fit.util;

import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import com.dortetec.fit.HugFitApplication;
import com.dortetec.fit.model.MusicPlayData;
import com.dortetec.fit.preference.AppPreference;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class MusicUtil {

    public static ArrayList<MusicPlayData> getMusicPlayLists() {
        return getMusicPlayLists(true);
    }

    /**
     * Passing canLoadIcon as false skips loading icons; getSelectedMusic does this because it
     * needs only names and package names.
     */
    public static ArrayList<MusicPlayData> getMusicPlayLists(boolean canLoadIcon) {
        PackageManager packageManager = HugFitApplication.getInstance().getPackageManager();
        ArrayList<MusicPlayData> list = new ArrayList<>();
        if (queryFilterAppInfo() != null) list.add(queryFilterAppInfo());
        List<ResolveInfo> shareApps = getShareApps(HugFitApplication.getInstance());
        for(int i=0;i<shareApps.size();i++){
            boolean isAvail = false;
            ResolveInfo app = shareApps.get(i);
            MusicPlayData mData = new MusicPlayData();
            if (canLoadIcon) mData.setPlayIcon(app.loadIcon(packageManager));
            mData.setPlayName(app.loadLabel(packageManager).toString());
            mData.setPackageName(app.activityInfo.packageName);
            // Matching on package name means an app with several media button receivers, or the
            // app already added first, appears only once, and the earlier entry is kept.
            for (MusicPlayData mpData : list)
                if (mpData.getPackageName().equals(app.activityInfo.packageName)) isAvail = true;
            if (!isAvail) list.add(mData);
        }
        return list;
    }

    /**
     * Returns the label for the stored package. When that package is missing from the list, the
     * first entry's label and package are saved as the new choice. An empty list returns an empty
     * string and saves nothing.
     */
    public static String getSelectedMusic() {
        List<MusicPlayData> musicPlayDatas = MusicUtil.getMusicPlayLists(false);
        String getMusicPlayPackageName = AppPreference.getInstance().getString("music_play_package_name");
        Trace.i("getMusicPlayPackageName:"+getMusicPlayPackageName);
        String musicName = "";
        if (musicPlayDatas != null && !musicPlayDatas.isEmpty()) {
            boolean isFind = false;
            for (MusicPlayData musicPlayData : musicPlayDatas) {
                if (musicPlayData.getPackageName().equals(getMusicPlayPackageName)) {
                    musicName = musicPlayData.getPlayName();
                    isFind = true;
                    break;
                }
            }
            if (!isFind) {
                try {
                    musicName = musicPlayDatas.get(0).getPlayName();
                    AppPreference.getInstance().putString("music_play_name", musicName);
                    AppPreference.getInstance().putString("music_play_package_name", musicPlayDatas.get(0).getPackageName());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        Trace.i("musicName:"+musicName);
        return musicName;
    }

    /**
     * Scans launcher activities for one fixed package name and returns its icon, label and
     * package, or null when no launcher activity has that package.
     */
    private static MusicPlayData queryFilterAppInfo() {
        PackageManager packageManager = HugFitApplication.getInstance().getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);
        if ( pkgAppsList != null && pkgAppsList.size() > 0) {
            for (ResolveInfo resolveInfo : pkgAppsList) {
                if (resolveInfo.activityInfo.packageName.equals("com.google.android.music")) {
                    MusicPlayData musicPlayData = new MusicPlayData();
                    musicPlayData.setPlayIcon(resolveInfo.activityInfo.loadIcon(packageManager));
                    musicPlayData.setPlayName(resolveInfo.activityInfo.loadLabel(packageManager).toString());
                    musicPlayData.setPackageName(resolveInfo.activityInfo.packageName);
                    return musicPlayData;
                }
            }
        }
        return null;
    }

    /**
     * Compares each running process name with packageName, so a match needs a process named
     * exactly after the package; it returns false when the manager returns no process list.
     */
    public static boolean isAppRunning(final Context context, final String packageName) {
        ActivityManager m = (ActivityManager) HugFitApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = m.getRunningAppProcesses();
        boolean isAppRunning = false;
        if (procInfos != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : procInfos) {
                Trace.i("Executed app Application executed : "+processInfo.pkgList[0]+"\t\t ID: " + processInfo.pid + "\n");
                if (processInfo.processName.equals(packageName)) {
                    isAppRunning = true;
                    break;
                }
            }
        }
        return isAppRunning;
    }

    /**
     * Reads daily usage stats for the last 60 seconds and keys them by last use time in a sorted
     * map, so lastKey is the most recent. It logs that package and returns nothing. Entries that
     * share a last use time overwrite each other, so the one iterated last is kept.
     */
    public static void getTopActivtyFromLolipopOnwards(Context ctx) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) ctx.getSystemService(Context.USAGE_STATS_SERVICE);
            long time = System.currentTimeMillis();
            List<UsageStats> stats = mUsageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, time - 1000 * 60, time);
            if (stats != null) {
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                for (UsageStats usageStats : stats) {
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);
                }
                if (mySortedMap != null && !mySortedMap.isEmpty()) {
                    String topPackageName = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                    Log.e("TopPackage Name", topPackageName);
                }
            }
        }
    }

    /* returns a list of applications which receive MEDIA_BUTTON events
    */
    public static List<ResolveInfo> getShareApps(Context ctx) {
        List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
        Intent intent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        PackageManager pm = ctx.getPackageManager();
        // GET_RESOLVED_FILTER asks the package manager to fill in the matching intent filter on
        // each returned ResolveInfo.
        mApps = pm.queryBroadcastReceivers(intent, PackageManager.GET_RESOLVED_FILTER);
        return mApps;
    }

}
