// Stands in for the Azure notification hub client (not served by any registry): one device's
// registration on a hub.
package com.microsoft.windowsazure.messaging;

import java.util.Collections;
import java.util.Set;

public class Registration {

    private final String registrationId;
    private final String pnsHandle;
    private final Set<String> tags;

    Registration(String registrationId, String pnsHandle, Set<String> tags) {
        this.registrationId = registrationId;
        this.pnsHandle = pnsHandle;
        this.tags = Collections.unmodifiableSet(tags);
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public String getPNSHandle() {
        return pnsHandle;
    }

    public Set<String> getTags() {
        return tags;
    }
}
