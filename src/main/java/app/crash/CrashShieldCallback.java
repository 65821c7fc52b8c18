/*
 * Handles the CrashReport feature check. When enabled, it turns on the crash handler, then the
 * exception analyzer and crash shield if CrashShield is also enabled, and the thread check handler
 * if ThreadCheck is enabled.
 */
package app.crash;

import com.facebook.internal.FeatureManager;

import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;

final class CrashShieldCallback implements FeatureManager.Callback {
   public static final CrashShieldCallback INSTANCE = new CrashShieldCallback();

   @Override
   public final void onCompleted(boolean enabled) {
      if(enabled) {
         CrashHandler.Companion.enable();
         // The two sub-features are only consulted after the crash handler is on, so neither runs
         // without it.
         if(FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
            ExceptionAnalyzer.enable();
            CrashShieldHandler.enable();
         }

         if(FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
            ThreadCheckHandler.enable();
         }
      }

   }
}
