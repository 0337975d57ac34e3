// Stand-in for the Google Mobile Ads AdRequest (not served by any registry here): only the members
// the app calls; it just records test device ids, nothing is fetched.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AdRequest {
    private final List<String> _testDevices;

    private AdRequest(List<String> testDevices) {
        _testDevices = Collections.unmodifiableList(new ArrayList<String>(testDevices));
    }

    public static final class Builder {
        private final List<String> _testDevices = new ArrayList<String>();

        public Builder() {
        }

        public Builder addTestDevice(String deviceId) {
            _testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(_testDevices);
        }
    }
}
