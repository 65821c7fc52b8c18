package app.notification;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

/**
 * Reads dimensions for views, the screen's size class and the app's install facts. Built once in
 * InShortsApp.onCreate and handed out by getViewModelFactory().
 */
public class ResourceHelper {

    /** Text size class of the screen, from its shorter side in dp (xxs under 320 dp). */
    public enum FontScale { xxs, xs, s, m, l }

    public enum Source { PLAY_STORE, OTHER }

    public static class AppInfo {
        public Source source;
        public String versionName;
        public int versionCode;
        public String flavor;
    }

    private final Context context;
    private final AppPreferences preferences;

    public ResourceHelper(Context context, AppPreferences preferences) {
        this.context = context.getApplicationContext();
        this.preferences = preferences;
    }

    public float getDimension(Context context, int id) {
        return context.getResources().getDimension(id);
    }

    public float getFloatDimen(Context context, int id) {
        return getDimension(context, id);
    }

    public int getDimensionPixelSize(Context context, int id) {
        return context.getResources().getDimensionPixelSize(id);
    }

    public int getDimensionPixels(Context context, int id) {
        return getDimensionPixelSize(context, id);
    }

    public int getPixelSize(Context context, int id) {
        return getDimensionPixelSize(context, id);
    }

    public int getDimensionPixelOffset(Context context, int id) {
        return context.getResources().getDimensionPixelOffset(id);
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public float getScreenDensity() {
        return metrics().density;
    }

    public FontScale getFontScale() {
        float shortDp = Math.min(getScreenWidth(), getScreenHeight()) / getScreenDensity();
        if (shortDp < 320) return FontScale.xxs;
        if (shortDp < 360) return FontScale.xs;
        if (shortDp < 400) return FontScale.s;
        if (shortDp < 600) return FontScale.m;
        return FontScale.l;
    }

    public AppInfo getAppInfo() {
        AppInfo info = new AppInfo();
        PackageManager pm = context.getPackageManager();
        info.source = "com.android.vending".equals(pm.getInstallerPackageName(context.getPackageName()))
                ? Source.PLAY_STORE : Source.OTHER;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            info.versionName = packageInfo.versionName;
            info.versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // The app has one build; its edition is the region the user reads.
        info.flavor = preferences.getRegion().name();
        return info;
    }

    /** A height from a dimension resource, in whole pixels (PollView). */
    public int getHeight(Context context, int id) {
        return getDimensionPixelSize(context, id);
    }

    /** A margin or padding from a dimension resource, in pixels (PollView). */
    public int getSpacing(Context context, int id) {
        return getDimensionPixelOffset(context, id);
    }

    /** A text size from a dimension resource, in pixels (PollView). */
    public float getFontSize(Context context, int id) {
        return getDimension(context, id);
    }

    /** Whether the bucketing config turned immersive (full-screen) mode on (BaseFeedActivity). */
    public boolean isImmersiveModeEnabled() {
        return Boolean.TRUE.equals(preferences.getBucketingImmersive());
    }
}
