// Stand-in for the Google Mobile Ads VideoOptions (not served by any registry here): only the members
// the app calls; it just holds the start-muted flag, nothing is fetched.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean _startMuted;

    private VideoOptions(boolean startMuted) {
        _startMuted = startMuted;
    }

    public static final class Builder {
        private boolean _startMuted = true;

        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            _startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(_startMuted);
        }
    }
}
