package app.crash;

import com.facebook.internal.FeatureManager;

import sdk.SdkSettings;

public final class CrashReporting {
   public static final CrashReporting INSTANCE = new CrashReporting();

   /**
    * Does nothing unless instrumentation is enabled; otherwise each feature check later calls its
    * own callback with the result.
    */
   public static final void registerCallbacks() {
      if(SdkSettings.isInstrumentEnabled()) {
         FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, CrashShieldCallback.INSTANCE);
         FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, ErrorReportCallback.INSTANCE);
         FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, AnrReportCallback.INSTANCE);
      }
   }

   private CrashReporting() {
   }
}
