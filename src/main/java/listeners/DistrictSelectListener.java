package listeners;

import com.braletor.app.network.models.districts.DistrictNetwork;

/**
 * Told which district was picked from the district list.
 */
public interface DistrictSelectListener {
    void onDistrictSelected(DistrictNetwork district);
}
