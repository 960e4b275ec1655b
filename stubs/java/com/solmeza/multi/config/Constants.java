// Stands in for the vendor band SDK (a device): its constants.
package com.solmeza.multi.config;

public class Constants {

    public static final int SPORT_TYPE_WALK = 1;
    public static final int SPORT_TYPE_RUN = 2;
    public static final int SPORT_TYPE_CYCLING = 3;
    public static final int SPORT_TYPE_ONFOOT = 4;
    public static final int SPORT_TYPE_FITNESS = 5;
    public static final int SPORT_TYPE_TREADMILL = 6;
    public static final int SPORT_TYPE_BASKETBALL = 7;
    public static final int SPORT_TYPE_BADMINTON = 8;

    public static final int VERTICAL_SCREEN_MODE = 0;
    public static final int HORIZONTAL_SCREEN_MODE = 1;

    public static final int HEARTRATE_MODE_MANUAL = 0;
    public static final int HEARTRATE_MODE_AUTOMATIC = 1;
}
