/*
 * Static binding adapters that layouts call by attribute name to turn raw model values into text,
 * images and progress. Texts come from string resources and Locale-aware formatters, and counts go
 * through formatNumber for digit grouping. The leaderboard adapters read the LeaderboardSteps map
 * of date keys to step counts. They skip null counts, show 0 when the object or its map is
 * missing, and never read their metric argument.
 */
package com.dortetec.fit.binding;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortetec.fit.R;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.model.LeaderboardSteps;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.DrawableUtil;
import com.dortetec.fit.util.IntUtil;
import com.dortetec.fit.widget.ActiveMinsProgressView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Binding adapters of the dashboard, settings, summary and leaderboard layouts. A battery or
 * firmware value below 0 means unknown (band not connected) and shows nothing.
 */
public class HugFitBindings {

    /**
     * Below 0 both the text and the icon are cleared. Otherwise a level of 80 shows the percent
     * text with 80 and the drawable DrawableUtil picks for 80.
     */
    @BindingAdapter("dashboard_battery")
    public static void setDashboardBattery(TextView view, int battery) {
        if (battery < 0) {
            view.setText(null);
            view.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            view.setText(view.getContext().getString(R.string.core_battery_percent, battery));
            view.setCompoundDrawablesWithIntrinsicBounds(DrawableUtil.getDrawableBattery(view.getContext(), battery), null, null, null);
        }
    }

    @BindingAdapter("battery")
    public static void setBattery(TextView view, int battery) {
        // Same rule as dashboard_battery, text only.
        view.setText(battery < 0 ? null : view.getContext().getString(R.string.core_battery_percent, battery));
    }

    @BindingAdapter("version")
    public static void setVersion(TextView view, int version) {
        view.setText(version < 0 ? null : view.getContext().getString(R.string.core_version, String.valueOf(version)));
    }

    @BindingAdapter("image_resource")
    public static void setImageResource(ImageView view, int resId) {
        // Lets a layout bind a resource id taken from an expression.
        view.setImageResource(resId);
    }

    /**
     * A round picture; without one the default avatar is shown.
     */
    @BindingAdapter("image_big")
    public static void setImageBig(ImageView view, Bitmap bitmap) {
        if (bitmap == null) {
            view.setImageResource(R.drawable.core_avatar);
        } else {
            RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(view.getResources(), bitmap);
            drawable.setCircular(true);
            view.setImageDrawable(drawable);
        }
    }

    @BindingAdapter("last_sync")
    public static void setLastSync(TextView view, Date lastSync) {
        if (lastSync == null) {
            view.setText(R.string.core_never_synced);
        } else {
            // hh with a gives a 12-hour clock, for example 03:05 PM, in the default locale.
            view.setText(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(lastSync));
        }
    }

    /**
     * The tile value: sleep minutes as hours and minutes, anything else as a number, followed by
     * the tile's unit, in the tile's colour.
     */
    @BindingAdapter({"goal_achieved", "goal_metrics", "goal_color", "goal_type"})
    public static void setDashboardGoal(TextView view, int achieved, String metrics, int color, String type) {
        Context context = view.getContext();
        // The type is compared with the localized sleep string, so only the sleep tile gets the
        // hours-and-minutes form. For another tile, 12345 becomes 12,345 in an English locale.
        String value = context.getString(R.string.sleep).equals(type) ? DateUtil.convertForGraphLabel(achieved) : formatNumber(achieved);
        // A blank unit adds nothing, and " km " adds " km", giving 12,345 km.
        if (metrics != null && metrics.trim().length() > 0) {
            value = value + " " + metrics.trim();
        }
        view.setText(value);
        view.setTextColor(color);
    }

    @BindingAdapter("minutes")
    public static void setMinutes(TextView view, int activeMins) {
        // Exactly 1 takes the singular text; 0 and every other count take the plural.
        view.setText(activeMins == 1 ? R.string.min : R.string.mins);
    }

    @BindingAdapter("daily_target")
    public static void setDailyTarget(TextView view, int target) {
        view.setText(view.getContext().getString(R.string.core_daily_target, target));
    }

    @BindingAdapter({"finished_target", "finished_active_mins"})
    public static void setFinishedText(TextView view, int target, int activeMins) {
        view.setText(view.getContext().getString(R.string.core_finished, IntUtil.getAsPer(activeMins, target)));
    }

    @BindingAdapter({"progress_target", "progress_active_mins"})
    public static void setActiveMinsProgress(ActiveMinsProgressView view, int target, int activeMins) {
        view.setProgress(activeMins, target);
    }

    /**
     * The period shown by a summary: the day, the Sunday to Saturday week, or the month.
     */
    @BindingAdapter({"summary_date", "summary_scope"})
    public static void setSummaryDate(TextView view, Date date, EnumConstants.Scope scope) {
        // Either value missing clears the text instead of showing a stale period.
        if (date == null || scope == null) {
            view.setText(null);
            return;
        }
        switch (scope) {
            case DAY:
                view.setText(new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(date));
                break;
            case WEEK:
                SimpleDateFormat dayMonth = new SimpleDateFormat("dd MMM", Locale.getDefault());
                // The week bounds come from DateUtil, and only the end date carries the year.
                view.setText(String.format("%s - %s", dayMonth.format(DateUtil.weekStartDate(date)),
                        new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(DateUtil.weekEndDate(date))));
                break;
            case MONTH:
                view.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date));
                break;
        }
    }

    // The leaderboard texts below are step counts, which have no unit in either measuring system.

    @BindingAdapter({"today_steps", "metric"})
    public static void setTodaySteps(TextView view, LeaderboardSteps leaderboardSteps, int metric) {
        long steps = 0;
        if (leaderboardSteps != null && leaderboardSteps.getWeekData() != null) {
            // The key is today's date in the server format; a missing day counts as 0.
            Long today = leaderboardSteps.getWeekData().get(DateUtil.convertToServerDateFormat(DateUtil.today()));
            steps = today != null ? today : 0;
        }
        view.setText(formatNumber(steps));
    }

    @BindingAdapter({"total_steps", "metric"})
    public static void setDetailTotalSteps(TextView view, LeaderboardSteps leaderboardSteps, int metric) {
        view.setText(formatNumber(weekTotal(leaderboardSteps)));
    }

    @BindingAdapter({"best_day", "metric"})
    public static void setDetailBestDay(TextView view, LeaderboardSteps leaderboardSteps, int metric) {
        // best starts at 0, so a week with no entries or only null counts shows 0.
        long best = 0;
        if (leaderboardSteps != null && leaderboardSteps.getWeekData() != null) {
            for (Long steps : leaderboardSteps.getWeekData().values()) {
                if (steps != null && steps > best) {
                    best = steps;
                }
            }
        }
        view.setText(formatNumber(best));
    }

    /**
     * The week's total divided by the days the week data holds.
     */
    @BindingAdapter({"avg_steps", "metric"})
    public static void setDetailAvgSteps(TextView view, LeaderboardSteps leaderboardSteps, int metric) {
        long average = 0;
        if (leaderboardSteps != null && leaderboardSteps.getWeekData() != null && leaderboardSteps.getWeekData().size() > 0) {
            // Integer division drops the remainder, so 7 days totalling 10,000 give 1,428. Entries
            // with null counts still count as days.
            average = weekTotal(leaderboardSteps) / leaderboardSteps.getWeekData().size();
        }
        view.setText(formatNumber(average));
    }

    private static long weekTotal(LeaderboardSteps leaderboardSteps) {
        long total = 0;
        if (leaderboardSteps != null && leaderboardSteps.getWeekData() != null) {
            // Null counts are skipped, so one missing day does not stop the sum.
            for (Map.Entry<String, Long> entry : leaderboardSteps.getWeekData().entrySet()) {
                if (entry.getValue() != null) {
                    total += entry.getValue();
                }
            }
        }
        return total;
    }

    private static String formatNumber(long value) {
        // %,d groups digits for the default locale, so 1234567 shows as 1,234,567 in English.
        return String.format(Locale.getDefault(), "%,d", value);
    }
}
