package com.huawei.hms.ads;

/**
 * Stand-in for the HUAWEI Ads SDK's ad request parameters; the stand-in needs none.
 */
public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
