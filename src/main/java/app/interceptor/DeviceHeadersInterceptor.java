/*
 * OkHttp interceptor that copies each outgoing request and adds device, app, location and tenant
 * headers read from AppPreferences at call time. It then passes the request on down the chain.
 */
package app.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import app.model2.Language;

import app.util.StringUtils;
import app.util.Utilities;

public class DeviceHeadersInterceptor
  implements Interceptor
{
  private final AppPreferences preferences;
  
  public DeviceHeadersInterceptor(AppPreferences preferences)
  {
    this.preferences = preferences;
  }
  
  public Response intercept(Chain chain)
    throws IOException
  {
    // X-ACTIVE-REFRESH is "true" only when the app reports that it has started activities.
    boolean bool = InShortsApp.getInstance().hasStartedActivities();
    String activeRefresh = "false";
    if (bool) {
      activeRefresh = "true";
    }
    // addHeader appends rather than replaces, so any same-named headers already on the request
    // stay. A missing district or sub-district falls back to an empty string, and a missing tenant
    // falls back to English.
    Request.Builder builder = chain.request().newBuilder().addHeader("X-DEVICE-ID", this.preferences.getDeviceId()).addHeader("X-APP-LOCATION", Utilities.firstNonNull(this.preferences.getCurrentDistrict(), "")).addHeader("X-OS-TYPE", "ANDROID").addHeader("X-OS-VERSION", String.valueOf(Build.VERSION.SDK_INT)).addHeader("X-APP-VERSION", String.valueOf(5085807)).addHeader("X-APP-NAME", "mini").addHeader("x-selected-tenant", Utilities.firstNonNull(this.preferences.getTenant(), Language.ENGLISH).getEnglishName()).addHeader("X-SUB-DISTRICT-CODE", Utilities.firstNonNull(this.preferences.getCurrentSubDistrict(), "")).addHeader("x-app-id", String.valueOf(this.preferences.getAppTag())).addHeader("X-ACTIVE-REFRESH", activeRefresh);
    String androidId = this.preferences.getAndroidId();
    // OkHttp rejects header values with non-printable or non-ASCII characters. The Android ID is
    // therefore sent only when it is non-empty and passes that check.
    if ((!TextUtils.isEmpty(androidId)) && (StringUtils.isPrintableAscii(androidId))) {
      builder.addHeader("X-ANDROID-ID", androidId);
    }
    return chain.proceed(builder.build());
  }
}
