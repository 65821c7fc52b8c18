package app.crash;

import com.facebook.internal.FeatureManager;

import crashreport.CrashReportHandler;
import crashshield.CrashShieldInstaller;
import threadcheck.ThreadCheckInstaller;

final class CrashShieldCallback implements FeatureManager.Callback {
   public static final CrashShieldCallback INSTANCE = new CrashShieldCallback();

   @Override
   public final void onCompleted(boolean enabled) {
      // Shield and thread check are installed only after crash reporting is on; their own flags
      // are read directly, not through callbacks.
      if(enabled) {
         CrashReportHandler.Companion.enable();
         if(FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
            CrashShieldAnalyzer.enable();
            CrashShieldInstaller.enable();
         }

         if(FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
            ThreadCheckInstaller.enable();
         }
      }

   }
}
