/*
 * Uploads stored ANR reports and starts ANR detection. start lets only its first call through the
 * shared started flag, uploads only when automatic app-event logging is enabled, and starts
 * ANRDetector in either case. uploadReports loads every report file, keeps the valid ones, sorts
 * them with ReportComparator and sends up to five. Reports are cleared only after a success reply.
 * Both methods skip their work while CrashShieldHandler flags this class, and pass any Throwable
 * to it.
 */
package anr;

import com.facebook.internal.Utility;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.InstrumentUtility;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.ranges.RangesKt;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.FacebookSdk;

import com.facebook.internal.instrument.anrreport.ANRDetector;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

public final class AnrReportUploader {
    //要触发 AnrReportUploader 的 start 函数 去上传报告

    public static final AnrReportUploader INSTANCE = new AnrReportUploader();

    /**
     * Set by the first start call that gets past the crash check and never reset here, so every
     * later call returns at once.
     */
    private static final AtomicBoolean started = new AtomicBoolean(false);

    private AnrReportUploader() {
    }

    public static final synchronized void start() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader.class)) {
            return;
        }
        try {
            if (started.getAndSet(true)) {
                return;
            }
            if (FacebookSdk.getAutoLogAppEventsEnabled()) {
                uploadReports();
            }
            // Runs after the upload attempt, and also when auto-logging is off.
            ANRDetector.start();
        } catch (Throwable th) {
            CrashShieldHandler.handleThrowable(th, AnrReportUploader.class);
        }
    }

    public static final void uploadReports() {
        if (CrashShieldHandler.isObjectCrashing(AnrReportUploader.class)) {
            return;
        }
        try {
            // When Utility.isDataProcessingRestricted() returns true, nothing is read or sent.
            if (Utility.isDataProcessingRestricted()) {
                return;
            }
            File[] reportFiles = InstrumentUtility.listAnrReportFiles();
            ArrayList<InstrumentData> reports = new ArrayList<>(reportFiles.length);
            for (File file : reportFiles) {
                reports.add(InstrumentData.Builder.load(file));
            }
            // Reports that fail isValid are dropped here, and this method never clears them.
            Collection<InstrumentData> usableReports = new ArrayList<>();
            for (InstrumentData report : reports) {
                if (report.isValid()) {
                    usableReports.add(report);
                }
            }
            List<InstrumentData> validReports = CollectionsKt.sortedWith(usableReports, ReportComparator.INSTANCE);
            JSONArray reportsArray = new JSONArray();
            // Send at most five reports
            IntIterator it = RangesKt.until(0, Math.min(validReports.size(), 5)).iterator();
            // Example: with 7 valid reports the range is 0 until 5, so indices 0 to 4 go into the
            // array; with 3 valid reports it is 0 until 3.
            while (it.hasNext()) {
                reportsArray.put(validReports.get(it.nextInt()));
            }
            InstrumentUtility.sendReports("anr_reports", reportsArray, new GraphRequest.Callback() {
                @Override
                public final void onCompleted(GraphResponse response) {
                    try {
                        // Reports are kept for a later attempt when the response has an error, has
                        // no JSON body, or has success false. A missing success key throws
                        // JSONException, which is ignored with the same result. On success each
                        // report in validReports is cleared.
                        if (response.getError() == null) {
                            JSONObject json = response.getJsonObject();
                            if (json != null) {
                                if (json.getBoolean("success")) {
                                    for (InstrumentData report : validReports) {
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
            CrashShieldHandler.handleThrowable(th, AnrReportUploader.class);
        }
    }
}
