// Stand-in for AppsFlyer's AppsFlyerConversionListener (com.appsflyer). The served SDK
// (com.appsflyer:af-android-sdk) can't run here: its init needs Xiaomi's and Google's install
// referrer libraries, which no registry here serves, and it reports to AppsFlyer's servers.
package com.appsflyer;

import java.util.Map;

public interface AppsFlyerConversionListener {
    void onConversionDataSuccess(Map<String, Object> conversionData);

    void onConversionDataFail(String error);

    void onAppOpenAttribution(Map<String, String> attributionData);

    void onAttributionFailure(String error);
}
