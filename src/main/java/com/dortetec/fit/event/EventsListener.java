/*
 * Callbacks that EventsHandler sends to each subscribed listener.
 */
package com.dortetec.fit.event;

public interface EventsListener {
    boolean blockBack();

    void locationOn();

    void requestLocation();
}
