// Stand-in for Tapjoy's SDK, which no registry here serves: what TapjoyConnect answers.
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
    void getFullScreenAdResponse();

    void getFullScreenAdResponseFailed(int error);
}
