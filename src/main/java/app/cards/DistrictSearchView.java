/*
 * View contract for the district search card: it shows a list of districts (or null when there is
 * none) and shows a card for a language.
 */
package app.cards;

import app.model2.Language;

import com.braletor.app.network.models.districts.DistrictNetwork;

import java.util.List;

public interface DistrictSearchView extends CardCallback {
    void showDistricts(List<DistrictNetwork> items);
    void showCard(Language language);
}
