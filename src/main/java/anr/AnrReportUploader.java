package anr;

import com.facebook.internal.Utility;

import collections.CollectionUtils;
import collections.IntValueIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crash.CrashReport;
import app.crash.ReportFiles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ranges.RangeUtils;

import sdk.ApiRequest;
import sdk.ApiResponse;
import sdk.SdkSettings;

import shield.CrashShield;

/**
 * Uploads stored ANR reports and then starts TableBuilder. The static flag limits this to one run
 * while the class stays loaded.
 */
public final class AnrReportUploader {
    //要触发 AnrReportUploader 的 start 函数 去上传报告

    public static final AnrReportUploader INSTANCE = new AnrReportUploader();

    private static final AtomicBoolean started = new AtomicBoolean(false);

    private AnrReportUploader() {
    }

    public static final synchronized void start() {
        if (CrashShield.isDisabled(AnrReportUploader.class)) {
            return;
        }
        try {
            // getAndSet lets only the first caller through. The flag is set before uploading, so a
            // failed upload is not retried by a later call.
            if (started.getAndSet(true)) {
                return;
            }
            if (SdkSettings.isAutoUploadEnabled()) {
                uploadReports();
            }
            // TableBuilder starts whether or not automatic upload is enabled.
            TableBuilder.start();
        } catch (Throwable th) {
            CrashShield.handleThrowable(th, AnrReportUploader.class);
        }
    }

    public static final void uploadReports() {
        if (CrashShield.isDisabled(AnrReportUploader.class)) {
            return;
        }
        try {
            // When Utility.isDataProcessingRestricted() returns true, nothing is read or sent.
            if (Utility.isDataProcessingRestricted()) {
                return;
            }
            File[] reportFiles = ReportFiles.listReportFiles();
            ArrayList<CrashReport> reports = new ArrayList<>(reportFiles.length);
            for (File file : reportFiles) {
                reports.add(CrashReport.Loader.load(file));
            }
            Collection<CrashReport> usableReports = new ArrayList<>();
            for (CrashReport report : reports) {
                // Only reports whose isValid() returns true are sent or later cleared.
                if (report.isValid()) {
                    usableReports.add(report);
                }
            }
            // Sorting by compareWith decides which reports fill the five slots. With 8 valid
            // reports, sorted indices 0 to 4 are sent.
            List<CrashReport> validReports = CollectionUtils.sortedWith(usableReports, ReportComparator.INSTANCE);
            JSONArray reportsArray = new JSONArray();
            // Send at most five reports
            IntValueIterator it = RangeUtils.until(0, Math.min(validReports.size(), 5)).iterator();
            while (it.hasNext()) {
                reportsArray.put(validReports.get(it.nextInt()));
            }
            ReportFiles.sendReports("anr_reports", reportsArray, new ApiRequest.Callback() {
                @Override
                public final void onCompleted(ApiResponse response) {
                    try {
                        if (response.getError() == null) {
                            JSONObject json = response.getJsonObject();
                            if (json != null) {
                                if (json.getBoolean("success")) {
                                    // This clears every entry of validReports, not only those put
                                    // in the array. With 8 valid reports, all 8 are cleared after
                                    // 5 are sent.
                                    for (CrashReport report : validReports) {
                                        report.clear();
                                    }
                                }
                            }
                        }
                    } catch (JSONException unused) {
                    }
                }
            });
        } catch (Throwable th) {
            CrashShield.handleThrowable(th, AnrReportUploader.class);
        }
    }
}
