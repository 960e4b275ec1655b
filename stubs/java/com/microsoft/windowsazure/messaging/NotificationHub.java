// Stands in for the Azure notification hub client (not served by any registry). The hub service
// itself is a map in this process: it keeps each registration's id, device handle and tags.
package com.microsoft.windowsazure.messaging;

import android.content.Context;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * A client of one hub, named by its path. This device has at most one registration per hub:
 * registering again replaces its handle and tags, unregistering removes it.
 */
public class NotificationHub {

    /** hub path → registration id → registration */
    private static final Map<String, Map<String, Registration>> HUBS = new HashMap<>();
    /** hub path → this device's registration id */
    private static final Map<String, String> DEVICE_REGISTRATIONS = new HashMap<>();

    private final String notificationHubPath;

    public NotificationHub(String notificationHubPath, String connectionString, Context context) {
        this.notificationHubPath = notificationHubPath;
    }

    public Registration register(String pnsHandle, String... tags) throws Exception {
        synchronized (HUBS) {
            Map<String, Registration> hub = hub(notificationHubPath);
            String id = DEVICE_REGISTRATIONS.get(notificationHubPath);
            if (id == null) {
                id = UUID.randomUUID().toString();
                DEVICE_REGISTRATIONS.put(notificationHubPath, id);
            }
            Registration registration = new Registration(id, pnsHandle, new HashSet<>(Arrays.asList(tags)));
            hub.put(id, registration);
            return registration;
        }
    }

    /**
     * Removes this device's registration, if it has one.
     */
    public void unregister() throws Exception {
        synchronized (HUBS) {
            String id = DEVICE_REGISTRATIONS.remove(notificationHubPath);
            if (id != null) {
                hub(notificationHubPath).remove(id);
            }
        }
    }

    /**
     * The registrations a hub holds now (what a sender of pushes would target).
     */
    public static Set<Registration> getRegistrations(String notificationHubPath) {
        synchronized (HUBS) {
            return new HashSet<>(hub(notificationHubPath).values());
        }
    }

    private static Map<String, Registration> hub(String path) {
        Map<String, Registration> hub = HUBS.get(path);
        if (hub == null) {
            hub = new HashMap<>();
            HUBS.put(path, hub);
        }
        return hub;
    }
}
