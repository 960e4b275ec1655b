/*
 * Shows a day, week or month summary of steps, sleep, heart rate or sport activity, chosen by the
 * intent's string "extra", and lets the user page through dates. readArgs picks the BaseSummary
 * subclass that loads and draws the data, setup hands it the grid and chart views, and init wires
 * the controls and shows today; onCreate keeps this order. Buttons and swipes move the bound date
 * by the current scope, never past today, and next stays disabled while the shown period includes
 * today. Daily sleep instead steps between recorded sleep dates that the summary reports back
 * through a listener.
 */
package com.dortetec.fit.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.dortetec.fit.R;
import com.dortetec.fit.band.SyncManager;
import com.dortetec.fit.constants.EnumConstants;
import com.dortetec.fit.databinding.ActivitySummaryBinding;
import com.dortetec.fit.listener.SleepDateChangeListener;
import com.dortetec.fit.model.SummaryScope;
import com.dortetec.fit.preference.AppPreference;
import com.dortetec.fit.service.FitService;
import com.dortetec.fit.summary.BaseSummary;
import com.dortetec.fit.summary.HRSummary;
import com.dortetec.fit.summary.SleepSummary;
import com.dortetec.fit.summary.SportsSummary;
import com.dortetec.fit.summary.StepsSummary;
import com.dortetec.fit.util.DateUtil;
import com.dortetec.fit.util.StringUtil;
import com.dortetec.fit.widget.OnSwipeTouchListener;

import java.util.Calendar;
import java.util.Date;

public class SummaryActivity extends BaseActivity {

    private ActivitySummaryBinding activitySummaryBinding;
    private BaseSummary baseSummary;
    /**
     * Cycles day, week and month through setNext; the binding's scope is set from it on every
     * switch, so the two stay equal.
     */
    private SummaryScope summaryScope = new SummaryScope();
    private boolean isSleep = false;
    /**
     * Sleep dates as reported by the summary's cpn callback; 0 means no neighbour in that
     * direction, and navigate resets a neighbour to 0 once it has moved to it.
     */
    private long currentSleepDate = 0;
    private long previousSleepDate = 0;
    private long nextSleepDate = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySummaryBinding = DataBindingUtil.setContentView(this, R.layout.activity_summary);
        activitySummaryBinding.setColor(ContextCompat.getColor(context, R.color.white));
        readArgs();
        setup();
        init();
    }

    @Override
    public void resume() {
        FitService.add(context);
    }

    @Override
    public void pause() {
        FitService.remove(context);
    }

    private void init() {
        activitySummaryBinding.setSummaryScope(summaryScope.getCurrent());
        // Swipe left goes forward in time and swipe right goes back, matching the next and
        // previous buttons.
        activitySummaryBinding.swipeDetectorView.setOnTouchListener(new OnSwipeTouchListener(context) {
            @Override
            public void onSwipeLeft() {
                SummaryActivity.this.next();
            }

            @Override
            public void onSwipeRight() {
                SummaryActivity.this.previous();
            }
        });

        activitySummaryBinding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        activitySummaryBinding.previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previous();
            }
        });
        activitySummaryBinding.next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                next();
            }
        });
        activitySummaryBinding.switchScope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // setNext advances the scope, which then drives the button label and the chart's
                // bottom-axis text.
                EnumConstants.Scope scope = summaryScope.setNext();
                activitySummaryBinding.setSummaryScope(scope);
                switch (scope) {
                    case DAY:
                        activitySummaryBinding.switchScope.setText(getString(R.string.day));
                        baseSummary.setBottomText(!isSleep ? getString(R.string.hour_of_day) : getString(R.string.time_of_sleep));
                        break;
                    case WEEK:
                        activitySummaryBinding.switchScope.setText(getString(R.string.week));
                        baseSummary.setBottomText(getString(R.string.day_of_week));
                        break;
                    case MONTH:
                        activitySummaryBinding.switchScope.setText(getString(R.string.month));
                        baseSummary.setBottomText(getString(R.string.day_of_month));
                        break;
                }
                // Keeps a date to work from when none is bound yet.
                if (activitySummaryBinding.getSummaryDate() == null) {
                    activitySummaryBinding.setSummaryDate(DateUtil.today());
                }
                // For daily sleep the buttons come from the cpn callback, so date-based enabling
                // is skipped.
                if (!(isSleep && scope == EnumConstants.Scope.DAY)) {
                    Calendar calendar = DateUtil.calToday();
                    calendar.setTime(activitySummaryBinding.getSummaryDate());
                    process(calendar, scope);
                }
                update();
            }
        });
        // Starts at today, where only going back is possible, hence next starts disabled.
        activitySummaryBinding.setSummaryDate(DateUtil.today());
        update();
        buttonsUpdate(false, true);
    }

    /**
     * Disabled buttons are dimmed to half opacity.
     */
    private void buttonsUpdate(boolean pNext, boolean pPrevious) {
        activitySummaryBinding.previous.setEnabled(pPrevious);
        activitySummaryBinding.previous.setAlpha(pPrevious ? 1f : 0.5f);
        activitySummaryBinding.next.setEnabled(pNext);
        activitySummaryBinding.next.setAlpha(!pNext ? 0.5f : 1f);
    }

    private void update() {
        // The else belongs to the inner if, so both branches run only when a summary was created.
        if (baseSummary != null)
            if (isSleep && activitySummaryBinding.getSummaryScope() == EnumConstants.Scope.DAY) {
                // Daily sleep is loaded by the current sleep date and reports back through the
                // listener, instead of using the bound date.
                baseSummary.update(activitySummaryBinding.getSummaryScope(), currentSleepDate, sleepDateChangeListener);
            } else {
                baseSummary.update(activitySummaryBinding.getSummaryScope(), activitySummaryBinding.getSummaryDate());
            }
    }

    private void readArgs() {
        if (getIntent() != null) {
            // Swipe detection is shown by default and hidden only for sport activity.
            activitySummaryBinding.swipeDetectorView.setVisibility(View.VISIBLE);
            Bundle bundle = getIntent().getExtras();
            isSleep = false;
            // The extra is compared with localized strings, so the caller must pass the same
            // resource text; any other or empty value falls through to the error toast and finish.
            if (bundle != null && !StringUtil.isEmpty(bundle.getString("extra", null))) {
                if (getString(R.string.steps).equals(bundle.getString("extra", null))) {
                    baseSummary = new StepsSummary(context, getLifecycle());
                    activitySummaryBinding.toolbarTitle.setText(baseSummary.getTitle());
                    activitySummaryBinding.setColor(baseSummary.getColor());
                    // Only the steps summary offers the first-run help overlay.
                    isRanBefore();
                    return;
                } else if (getString(R.string.sleep).equals(bundle.getString("extra", null))) {
                    baseSummary = new SleepSummary(context, getLifecycle());
                    activitySummaryBinding.toolbarTitle.setText(baseSummary.getTitle());
                    activitySummaryBinding.setColor(baseSummary.getColor());
                    isSleep = true;
                    return;
                } else if (getString(R.string.heart_rate).equals(bundle.getString("extra", null))) {
                    baseSummary = new HRSummary(context, getLifecycle());
                    activitySummaryBinding.toolbarTitle.setText(baseSummary.getTitle());
                    activitySummaryBinding.setColor(baseSummary.getColor());
                    return;
                } else if (getString(R.string.activity).equals(bundle.getString("extra", null))) {
                    // Starts a sport sync before building the summary; this mode has no swipe
                    // navigation.
                    SyncManager.getInstance().syncSport(context);
                    activitySummaryBinding.swipeDetectorView.setVisibility(View.GONE);
                    baseSummary = new SportsSummary(context, getLifecycle());
                    activitySummaryBinding.toolbarTitle.setText(baseSummary.getTitle());
                    activitySummaryBinding.setColor(baseSummary.getColor());
                    return;
                }
            }
        }
        toastView(getString(R.string.something_went_wrong_error));
        finish();
    }

    private void setup() {
        if (baseSummary != null) {
            // Gives the summary the views it draws into; the bottom text starts as the day scope's
            // label.
            baseSummary.setRecyclerView(activitySummaryBinding.summaryView);
            baseSummary.setChart(activitySummaryBinding.graphView);
            baseSummary.setBottomText(!isSleep ? getString(R.string.hour_of_day) : getString(R.string.time_of_sleep));
        }
    }

    private void next() {
        navigate(1);
    }

    private void previous() {
        navigate(-1);
    }

    /**
     * pValue is +1 for next and -1 for previous.
     */
    private void navigate(int pValue) {
        if (activitySummaryBinding != null) {
            Calendar calendar = DateUtil.calToday();
            if (activitySummaryBinding.getSummaryDate() != null) calendar.setTime(activitySummaryBinding.getSummaryDate());
            // Daily sleep moves between the recorded sleep dates reported by the summary
            if (isSleep && activitySummaryBinding.getSummaryScope() == EnumConstants.Scope.DAY) {
                // Both buttons are enabled first, then the side with no neighbour is disabled.
                buttonsUpdate(true, true);
                if (pValue == 1) {
                    if (nextSleepDate != 0) {
                        baseSummary.update(activitySummaryBinding.getSummaryScope(), nextSleepDate, sleepDateChangeListener);
                        currentSleepDate = nextSleepDate;
                        // Clearing the used neighbour stops a second tap from reloading the same
                        // date before cpn reports new neighbours.
                        nextSleepDate = 0;
                    } else {
                        buttonsUpdate(false, true);
                    }
                } else if (pValue == -1) {
                    if (previousSleepDate != 0) {
                        baseSummary.update(activitySummaryBinding.getSummaryScope(), previousSleepDate, sleepDateChangeListener);
                        currentSleepDate = previousSleepDate;
                        previousSleepDate = 0;
                    } else {
                        buttonsUpdate(true, false);
                    }
                }
            } else {
                // Day steps by one day, week by 7 days and month by one calendar month, with the
                // chart's axis text kept in line with the scope.
                switch (summaryScope.getCurrent()) {
                    case DAY:
                        calendar.add(Calendar.DAY_OF_YEAR, pValue);
                        baseSummary.setBottomText(!isSleep ? getString(R.string.hour_of_day) : getString(R.string.time_of_sleep));
                        break;
                    case WEEK:
                        calendar.add(Calendar.DAY_OF_YEAR, (pValue * 7));
                        baseSummary.setBottomText(getString(R.string.day_of_week));
                        break;
                    case MONTH:
                        calendar.add(Calendar.MONTH, pValue);
                        baseSummary.setBottomText(getString(R.string.day_of_month));
                        break;
                }
                // Moving past today snaps back to today: from yesterday in week scope, next lands
                // six days ahead and is replaced by today.
                if (DateUtil.isAfterDay(calendar, Calendar.getInstance())) {
                    calendar = DateUtil.calToday();
                }
                activitySummaryBinding.setSummaryDate(calendar.getTime());
                // Recomputes the button states before the summary loads the new period.
                process(calendar, summaryScope.getCurrent());
                baseSummary.update(activitySummaryBinding.getSummaryScope(), activitySummaryBinding.getSummaryDate());
            }
        }
    }

    /**
     * Previous is always enabled; next is enabled only when the calendar's day, week or month is
     * not the current one, so under month scope any date in last month enables next.
     */
    private void process(Calendar pCalendar, EnumConstants.Scope pScope) {
        if (pScope == EnumConstants.Scope.DAY) {
            buttonsUpdate(!DateUtil.isToday(pCalendar), true);
        } else if (pScope == EnumConstants.Scope.WEEK) {
            buttonsUpdate(!DateUtil.isInCurrentWeek(pCalendar), true);
        } else if (pScope == EnumConstants.Scope.MONTH) {
            buttonsUpdate(!DateUtil.isCurrentMonth(pCalendar), true);
        }
    }

    private void isRanBefore() {
        // The flag stays false until the user taps OK, so the help overlay shows on every visit
        // before that.
        boolean isRanBefore = AppPreference.getInstance().getBoolean("summary_ran_before", false);
        activitySummaryBinding.helpLayout.setVisibility(isRanBefore ? View.GONE : View.VISIBLE);
        activitySummaryBinding.helpOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreference.getInstance().putBoolean("summary_ran_before", true);
                activitySummaryBinding.helpLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Lets the sleep summary push back the date it shows and the neighbouring sleep dates; cpn
     * enables each button only when a neighbour exists.
     */
    private SleepDateChangeListener sleepDateChangeListener = new SleepDateChangeListener() {
        @Override
        public void onChanged(Date pDate) {
            // Keeps the bound date equal to the sleep date on screen, so a later scope switch
            // starts from it.
            activitySummaryBinding.setSummaryDate(pDate);
        }

        @Override
        public void cpn(long current, long previous, long next) {
            currentSleepDate = current;
            previousSleepDate = previous;
            nextSleepDate = next;
            buttonsUpdate(next != 0, previous != 0);
        }
    };
}
