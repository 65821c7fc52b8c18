package anr;

import java.util.Comparator;

import app.crash.CrashReport;

/**
 * Orders reports by CrashReport.compareWith. The uploader uses it to pick which reports are sent
 * first.
 */
final class ReportComparator<T> implements Comparator<CrashReport> {

    public static final ReportComparator INSTANCE = new ReportComparator();

    ReportComparator() {
    }

    public final int compareReports(CrashReport o1, CrashReport o2) {
        return o1.compareWith(o2);
    }

    @Override
    public int compare(CrashReport obj, CrashReport obj2) {
        return compareReports(obj, obj2);
    }
}
