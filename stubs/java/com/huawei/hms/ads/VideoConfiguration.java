package com.huawei.hms.ads;

/**
 * Stand-in for the HUAWEI Ads SDK's video options; the stand-in plays no video.
 */
public class VideoConfiguration {

    public static class Builder {
        /**
         * Ignored, unlike the SDK, which keeps it.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
