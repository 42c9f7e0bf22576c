// Stand-in for the publisher's platform SDK (not served by any registry): the stand-in has no
// login, so no token is ever made.
package com.zeus.sdk.param;

public class AresToken {
}
