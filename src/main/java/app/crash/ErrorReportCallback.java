/*
 * Turns on the error report handler when its feature check completes as enabled; otherwise
 * reporting stays off.
 */
package app.crash;

import com.facebook.internal.FeatureManager;

import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

final class ErrorReportCallback implements FeatureManager.Callback {
   public static final ErrorReportCallback INSTANCE = new ErrorReportCallback();

   @Override
   public final void onCompleted(boolean enabled) {
      if(enabled) {
         ErrorReportHandler.enable();
      }

   }
}
