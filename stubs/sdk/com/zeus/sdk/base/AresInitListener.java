// Stand-in for the publisher's platform SDK (not served by any registry).
package com.zeus.sdk.base;

import com.zeus.sdk.param.AresToken;

public interface AresInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, AresToken token);

    void onSwitchAccount(AresToken token);

    void onLogout();

    void onPayResult(int code, String msg);
}
