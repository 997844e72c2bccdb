// Stand-in for Tapjoy's SDK, which no registry here serves: what TapjoyConnect answers.
package com.tapjoy;

public interface TapjoyNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
