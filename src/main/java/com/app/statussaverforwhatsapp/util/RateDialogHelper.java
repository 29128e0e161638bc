/*
 * Decides, on each call, whether to show the rating dialog. It counts calls and records the first
 * call's time in the default preferences, then prompts once both thresholds are reached, unless
 * the user chose "no thanks".
 */
package com.app.statussaverforwhatsapp.util;

import android.app.Activity;

public class RateDialogHelper {


    public static int launchesUntilPrompt = 4;
    public static int daysUntilPrompt = 5;


    public static void maybeShowRateDialog(Activity activity) {

        // The opt-out check comes before counting, so no launches are counted once the user has
        // opted out.
        boolean shouldNotPromptAgain = AppUtils.getBooleanPref(activity,"dont_show_rate_dialog_again",false);
        if (shouldNotPromptAgain) {
            return;
        }


        // Each call adds one and stores the total, so this should run once per launch.
        long launchCount = AppUtils.getLongPref(activity, "app_launch_count", 0) + 1;
        AppUtils.setLongPref(activity, "app_launch_count", launchCount);


        long firstLaunchTime = AppUtils.getLongPref(activity, "app_first_launch", 0);
        // A stored value of 0 means no first launch has been recorded yet, so the current time is
        // saved.
        if (firstLaunchTime == 0) {
            firstLaunchTime = System.currentTimeMillis();
            AppUtils.setLongPref(activity, "app_first_launch", firstLaunchTime);
        }



        // With the defaults, prompting starts at the fourth call, once 5×24×60×60×1000 =
        // 432,000,000 ms have passed. It repeats on every later call until the opt-out flag is
        // set.
        if (launchCount >= launchesUntilPrompt) {
            if (System.currentTimeMillis() >= firstLaunchTime +
                    (daysUntilPrompt * 24 * 60 * 60 * 1000)) {
                AppUtils.showRateDialog(activity,true);
            }
        }
    }
}
