/*
 * Maps between sport type codes from the band library, their icons and English labels, and list
 * positions 0 to 7.
 */
package com.dortetec.fit.util;

import com.dortetec.fit.R;
import com.solmeza.multi.config.Constants;

public class ActivityUtil {

    public static int getActivityIcon(int type) {

        // Chained comparisons, so the first match wins; any code outside the eight types gets the
        // generic start-new-activity icon.
        return (type == Constants.SPORT_TYPE_RUN ? R.drawable.add_sel_run :
                type == Constants.SPORT_TYPE_WALK ? R.drawable.add_sel_walk :
                        type == Constants.SPORT_TYPE_CYCLING ? R.drawable.add_sel_bike :
                                type == Constants.SPORT_TYPE_ONFOOT ? R.drawable.add_sel_hike : // For Android Hike Activity
                                        type == Constants.SPORT_TYPE_FITNESS ? R.drawable.add_sel_workout :
                                                type == Constants.SPORT_TYPE_TREADMILL ? R.drawable.add_sel_treadmill :
                                                        type == Constants.SPORT_TYPE_BASKETBALL ? R.drawable.add_sel_basketball :
                                                                type == Constants.SPORT_TYPE_BADMINTON ? R.drawable.add_sel_badminton :
                                                                        R.drawable.ic_start_new_activity);

    }

    public static int getActivityId(int title) {

        // Positions follow Walk, Run, Bike, Hike, Workout, Treadmill, Basketball, Badminton, an
        // order unlike the comparison chains in the other two methods; e.g. position 1 gives the
        // run type, not walk.
        switch (title) {
            case 0:
                return Constants.SPORT_TYPE_WALK;
            case 1:
                return Constants.SPORT_TYPE_RUN;
            case 2:
                return Constants.SPORT_TYPE_CYCLING;
            case 3:
                return Constants.SPORT_TYPE_ONFOOT;
            case 4:
                return Constants.SPORT_TYPE_FITNESS;
            case 5:
                return Constants.SPORT_TYPE_TREADMILL;
            case 6:
                return Constants.SPORT_TYPE_BASKETBALL;
            case 7:
                return Constants.SPORT_TYPE_BADMINTON;
        }

        // Any position outside 0 to 7 gives 0.
        return 0;
    }

    public static String getActivityType(int type) {

        // Codes outside the eight types give null, so callers that show the label must handle it.
        return type == Constants.SPORT_TYPE_RUN ? "Run" :
                type == Constants.SPORT_TYPE_WALK ? "Walk" :
                        type == Constants.SPORT_TYPE_CYCLING ? "Bike" :
                                type == Constants.SPORT_TYPE_ONFOOT ? "Hike" : // For Android Hike Activity
                                        type == Constants.SPORT_TYPE_FITNESS ? "Workout" :
                                                type == Constants.SPORT_TYPE_TREADMILL ? "Treadmill" :
                                                        type == Constants.SPORT_TYPE_BASKETBALL ? "Basketball" :
                                                                type == Constants.SPORT_TYPE_BADMINTON ? "Badminton" : null;
    }

}
