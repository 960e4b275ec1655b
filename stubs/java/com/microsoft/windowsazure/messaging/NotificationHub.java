// Stands in for the Azure notification hub client (not served by any registry). The hub service
// itself is a map in this process: it keeps this device's registration on each hub.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A client of one hub, named by its path. This device has at most one registration per hub:
 * registering again keeps it, unregistering removes it.
 */
public class NotificationHub {

    /** hub path → this device's registration */
    private static final Map<String, Registration> REGISTRATIONS = new HashMap<>();

    private final String notificationHubPath;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        this.notificationHubPath = notificationHubPath;
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        synchronized (REGISTRATIONS) {
            Registration registration = REGISTRATIONS.get(notificationHubPath);
            if (registration == null) {
                registration = new Registration(UUID.randomUUID().toString());
                REGISTRATIONS.put(notificationHubPath, registration);
            }
            return registration;
        }
    }

    /**
     * Removes this device's registration, if it has one.
     */
    public void unregister() throws Exception {
        synchronized (REGISTRATIONS) {
            REGISTRATIONS.remove(notificationHubPath);
        }
    }

    /**
     * The registrations a hub holds now (what a sender of pushes would target).
     */
    public static Set<Registration> getRegistrations(String notificationHubPath) {
        synchronized (REGISTRATIONS) {
            Registration registration = REGISTRATIONS.get(notificationHubPath);
            return registration == null ? Collections.<Registration>emptySet() : Collections.singleton(registration);
        }
    }
}
