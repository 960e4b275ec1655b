/*
 * Keeps one app-wide list of EventsListener objects and sends each event to every subscriber: back
 * presses, a signal that location is on, and requests for location. The list is copy-on-write, so
 * a listener can subscribe or unsubscribe while an event is being sent without breaking the loop.
 */
package com.dortetec.fit.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventsHandler {
    private static List<EventsListener> eventsListeners = new CopyOnWriteArrayList<>();

    /**
     * Every listener is asked, with no early exit. The result is true if any one of them blocks
     * the back press.
     */
    public static boolean onBackPressed() {
        boolean status = false;
        for (EventsListener eventListener : eventsListeners) {
            if (eventListener.blockBack())
                status = true;
        }
        return status;
    }

    public static void subscribe(EventsListener eventListener) {
        // The contains check keeps each listener in the list at most once, even if subscribe is
        // called again on every resume.
        if (!eventsListeners.contains(eventListener))
            eventsListeners.add(eventListener);
    }

    public static void unsubscribe(EventsListener eventListener) {
        eventsListeners.remove(eventListener);
    }

    public static void location() {
        for (EventsListener eventsListener : eventsListeners) {
            eventsListener.locationOn();
        }
    }

    public static void requestLocation() {
        for (EventsListener eventsListener : eventsListeners) {
            eventsListener.requestLocation();
        }
    }
}
