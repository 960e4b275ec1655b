/*
 * Derives calorie and schedule values from stored preferences. Resting calories scale the saved
 * daily BMR by how much of the day has passed, and total folds seven day flags into one summed
 * value.
 */
package com.dortetec.fit.util;

import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.preference.AppPreference;

import java.util.Calendar;
import java.util.List;

public class DataUtil {


    public static int getRestingCalories() {
        int bmr = AppPreference.getInstance().getInt("bmr", 0);
        // A missing or zero bmr preference gives 0 without doing the time calculation.
        return bmr != 0 ? getFinalBmr(bmr) : 0;
    }

    // share of the daily BMR for the minutes elapsed today
    private static int getFinalBmr(int bmr) {
        // Example: bmr 1440 at 10:30 gives 1440/1440 = 1 per minute times 630 minutes, so 630;
        // ceil rounds any fraction up.
        return (int) Math.ceil((bmr / 1440.0F) * (((60 * Calendar.getInstance().get(Calendar.HOUR_OF_DAY)) + Calendar.getInstance().get(Calendar.MINUTE))));
    }

    /**
     * Position 0 is Monday through position 6 Sunday; entries past index 6 are counted but never
     * added, and a null or empty list gives 0.
     */
    public static int total(List<Boolean> weekDays){
        int total = 0;
        int count=0;
        if (weekDays != null){
            for (Boolean isSelected:weekDays){
                if (count == 0 && isSelected) total += EnumConstants.WEEK.MONDAY.value;
                if (count == 1 && isSelected) total += EnumConstants.WEEK.TUESDAY.value;
                if (count == 2 && isSelected) total += EnumConstants.WEEK.WEDNESDAY.value;
                if (count == 3 && isSelected) total += EnumConstants.WEEK.THURSDAY.value;
                if (count == 4 && isSelected) total += EnumConstants.WEEK.FRIDAY.value;
                if (count == 5 && isSelected) total += EnumConstants.WEEK.SATURDAY.value;
                if (count == 6 && isSelected) total += EnumConstants.WEEK.SUNDAY.value;
                count++;
            }
        }
        return total;
    }

}
