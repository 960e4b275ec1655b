// Stands in for the vendor band SDK (a device): the events the band reports through onSysEvt.
package com.solmeza.multi.nativeprotocol;

/**
 * Each event has a base (1 bind, 2 setting done, 3 sync, 4 a key pressed on the band) and a
 * unique index.
 */
public enum ProtocolEvt {
    BIND_EVT_BIND(1), BIND_EVT_UNBIND(1),
    SET_EVT_CLOCK(2), SET_EVT_USERINFO(2), SET_EVT_UNITS(2),
    SYNC_EVT_CONFIG_SYNC_COMPLETE(3), SYNC_EVT_HEALTH_PROGRESS(3), SYNC_EVT_HEALTH_SYNC_COMPLETE(3),
    SYNC_EVT_ACTIVITY_SYNC_COMPLETE(3),
    CTRL_EVT_FIND_PHONE(4), CTRL_EVT_FIND_PHONE_CANCEL(4),
    CTRL_EVT_PHOTO_OPEN(4), CTRL_EVT_TAKE_PHOTO(4), CTRL_EVT_PHOTO_CLOSE(4),
    CTRL_EVT_MUSIC_PLAY_PAUSE(4), CTRL_EVT_MUSIC_NEXT(4), CTRL_EVT_MUSIC_PREV(4),
    CTRL_EVT_VOLUME_UP(4), CTRL_EVT_VOLUME_DOWN(4),
    CTRL_EVT_REJECT_CALL(4);

    final int base;

    ProtocolEvt(int base) {
        this.base = base;
    }

    public int toIndex() {
        return ordinal();
    }

    public static ProtocolEvt valueOf(int index) {
        return values()[index];
    }
}
