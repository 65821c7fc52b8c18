/*
 * Orders InstrumentData by its own compareTo; AnrReportUploader sorts valid ANR reports with the
 * shared INSTANCE before choosing which ones to send.
 */
package anr;

import java.util.Comparator;

import com.facebook.internal.instrument.InstrumentData;

final class ReportComparator<T> implements Comparator<InstrumentData> {

    public static final ReportComparator INSTANCE = new ReportComparator();

    ReportComparator() {
    }

    public final int compareReports(InstrumentData o1, InstrumentData o2) {
        return o1.compareTo(o2);
    }

    @Override
    public int compare(InstrumentData obj, InstrumentData obj2) {
        return compareReports(obj, obj2);
    }
}
