// Stand-in for Tapjoy's SDK, which no registry here serves: what TapjoyConnect answers.
package com.tapjoy;

public interface TapjoyOffersNotifier {
    void getOffersResponse();

    void getOffersResponseFailed(String error);
}
