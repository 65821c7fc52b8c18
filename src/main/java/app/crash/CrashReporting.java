/*
 * Registers three feature-check callbacks, for crash, error and ANR reporting, but only when
 * automatic app-event logging is on in the Facebook SDK. Each callback turns on its handlers once
 * its feature is reported enabled.
 */
package app.crash;

import com.facebook.internal.FeatureManager;

import com.facebook.FacebookSdk;

public final class CrashReporting {
   public static final CrashReporting INSTANCE = new CrashReporting();

   public static final void registerCallbacks() {
      if(FacebookSdk.getAutoLogAppEventsEnabled()) {
         FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashShieldCallback.INSTANCE);
         FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ErrorReportCallback.INSTANCE);
         FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, AnrReportCallback.INSTANCE);
      }
   }

   private CrashReporting() {
   }
}
