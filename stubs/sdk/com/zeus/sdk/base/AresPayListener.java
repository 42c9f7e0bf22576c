// Stand-in for the publisher's platform SDK (not served by any registry).
package com.zeus.sdk.base;

public interface AresPayListener {
    void onResult(int code, String msg);
}
