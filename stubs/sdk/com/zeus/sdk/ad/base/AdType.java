// Stand-in for the publisher's ad SDK (not served by any registry).
package com.zeus.sdk.ad.base;

public enum AdType {
    VIDEO, INTERSTITIAL
}
