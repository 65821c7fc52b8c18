/*
 * Feature-check callback that starts the ANR report uploader when its feature check completes as
 * enabled; a disabled result does nothing.
 */
package app.crash;

import anr.AnrReportUploader;

import com.facebook.internal.FeatureManager;

final class AnrReportCallback implements FeatureManager.Callback {
   public static final AnrReportCallback INSTANCE = new AnrReportCallback();

   @Override
   public final void onCompleted(boolean enabled) {
      if(enabled) {
         AnrReportUploader.start();
      }

   }
}
