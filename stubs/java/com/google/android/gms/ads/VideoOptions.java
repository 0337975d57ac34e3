// Stand-in for the Google Mobile Ads VideoOptions (not served by any registry here): only the members
// the app calls; a placeholder ad plays no video, so it keeps no option.
package com.google.android.gms.ads;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder() {
        }

        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
