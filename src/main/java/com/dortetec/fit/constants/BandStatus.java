package com.dortetec.fit.constants;

public enum BandStatus {
    /** Don't have any state, use for initial statuses */
    NONE(-1),
    /** Service ready go for write */
    SERVICE_DISCOVERED(0),
    /** Connected to GATT Server */
    CONNECTED(1),
    /** Connecting to GATT Server */
    CONNECTING(2),
    /** Disconnected from GATT Server */
    DISCONNECTED(3),
    /** If config done meaning everything is initilized **/
    CONFIG_DONE(4),
    /**
     * Numeric values must stay unique, because valueOf returns the first match.
     */
    SYNC_ALL(5), FAILED(6), NOT_IN_RANGE(7);

    private final Integer value;

    public Integer getValue() {
        return value;
    }

    BandStatus(Integer value) {
        this.value = value;
    }

    /**
     * Finds a status by its numeric value. Any unmatched value returns NONE, because NONE is
     * declared first.
     */
    public BandStatus valueOf(int value) {
        for (int i = 0; i < values().length; i++) {
            if (values()[i].value == value) {
                return values()[i];
            }
        }

        return values()[0];
    }
}
