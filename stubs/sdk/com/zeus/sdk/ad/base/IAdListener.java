// Stand-in for the publisher's ad SDK (not served by any registry).
package com.zeus.sdk.ad.base;

public interface IAdListener {
    void onInitResult(int code, String msg);

    void onAward(String amount);
}
