/*
 * Holds the vendor and purpose booleans from Didomi as Status objects, copied into new maps when
 * constructed.
 */
package io.didomi.sdk;

import java.util.HashMap;
import java.util.Map;

/** Stand-in: what the user allowed, vendor by vendor and purpose by purpose, at one moment. */
public class CurrentUserStatus {
    public static class Status {
        private final boolean enabled;

        Status(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }

    private final Regulation regulation;
    private final Map<String, Status> vendors = new HashMap<>();
    private final Map<String, Status> purposes = new HashMap<>();

    CurrentUserStatus(Regulation regulation, Map<String, Boolean> vendors, Map<String, Boolean> purposes) {
        this.regulation = regulation;
        vendors.forEach((id, enabled) -> this.vendors.put(id, new Status(enabled)));
        purposes.forEach((id, enabled) -> this.purposes.put(id, new Status(enabled)));
    }

    public Regulation getRegulation() {
        return regulation;
    }

    public Map<String, Status> getVendors() {
        return vendors;
    }

    public Map<String, Status> getPurposes() {
        return purposes;
    }
}
