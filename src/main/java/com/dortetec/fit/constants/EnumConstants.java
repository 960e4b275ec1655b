package com.dortetec.fit.constants;

/**
 * Enums shared by the models, summaries and charts.
 */
public class EnumConstants {

    /**
     * Period a summary or chart covers. SummaryScope cycles DAY, WEEK, MONTH in this order.
     */
    public enum Scope {
        DAY, WEEK, MONTH
    }

    public enum Gender {
        MALE, FEMALE
    }

    /**
     * Stored in the "lifestyle" preference as 0, 1 and 2, in this order (see LifeStyle).
     */
    public enum LifeStyleType {
        SEDENTARY, ACTIVE, VERYACTIVE
    }

    public enum MeasuringSystem {
        METRIC, IMPERIAL
    }

    /**
     * A set of weekdays is kept as the sum of their bit values. The declaration order is the
     * order of the band's boolean week arrays and of the server's week lists, which start on
     * Monday (see DataUtil.total), so it must not change.
     */
    public enum WEEK {
        MONDAY(1, "Mon"),
        TUESDAY(2, "Tue"),
        WEDNESDAY(4, "Wed"),
        THURSDAY(8, "Thu"),
        FRIDAY(16, "Fri"),
        SATURDAY(32, "Sat"),
        SUNDAY(64, "Sun");
        public final int value;
        public final String name;

        WEEK(int value, String name) {
            this.value = value;
            this.name = name;
        }
    }
}
