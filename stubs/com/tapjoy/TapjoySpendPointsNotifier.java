// Stand-in for Tapjoy's SDK, which no registry here serves: what TapjoyConnect answers.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
    void getSpendPointsResponse(String currencyName, int pointTotal);

    void getSpendPointsResponseFailed(String error);
}
