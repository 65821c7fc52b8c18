/*
 * One test takes DistrictListAdapter through its sort, filter and click paths, collecting each
 * picked district through the callback given to the constructor.
 */
package app.ui.adapters;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.braletor.app.network.models.districts.DistrictNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The district card's list: rows sorted by rank, filtered by either name as literal text, and a
 * tap picks the row as filtered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DistrictListAdapterTest {

    @Test
    public void filtersByEitherNameAndPicksTheFilteredRow() {
        List<DistrictNetwork> picked = new ArrayList<>();
        DistrictListAdapter adapter = new DistrictListAdapter(picked::add);
        // The ranks are 2, 1 and 3 in the order given, so once sorted by rank Pune is row 0, which
        // is what the first click picks.
        adapter.setDistricts(new ArrayList<>(Arrays.asList(
                new DistrictNetwork("1", "Jaipur", "जयपुर", 2, false, "11"),
                new DistrictNetwork("2", "Pune", "पुणे", 1, false, "21"),
                new DistrictNetwork("3", "St. Paul", "सेंट पॉल", 3, false, "31"))));

        adapter.onDistrictClicked(0);
        assertEquals("Pune", picked.get(0).name);

        // "PUR" matches only Jaipur, which has "pur" in any case, so row 0 of the filtered list is
        // Jaipur.
        adapter.filter("PUR");
        assertEquals(1, adapter.getItemCount());
        adapter.onDistrictClicked(0);
        assertEquals("Jaipur", picked.get(1).name);

        // "." matches only "St. Paul": the query is taken as text, not as a pattern that would
        // match every name.
        adapter.filter(".");
        assertEquals(1, adapter.getItemCount());
        // The Devanagari query matches Pune through its second name.
        adapter.filter("पुणे");
        adapter.onDistrictClicked(0);
        assertEquals("Pune", picked.get(2).name);

        // An empty query brings back all three rows.
        adapter.filter("");
        assertEquals(3, adapter.getItemCount());
    }
}
