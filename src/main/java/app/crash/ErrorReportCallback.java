package app.crash;

import com.facebook.internal.FeatureManager;

import errorreport.ErrorReportInstaller;

final class ErrorReportCallback implements FeatureManager.Callback {
   public static final ErrorReportCallback INSTANCE = new ErrorReportCallback();

   @Override
   public final void onCompleted(boolean enabled) {
      // Error reporting is installed only when the check reports enabled; false does nothing.
      if(enabled) {
         ErrorReportInstaller.enable();
      }

   }
}
