/*
 * RecyclerView adapter for a searchable district list. setDistricts supplies the full list, sorted
 * by rank. filter narrows the visible list by a case-insensitive substring match on either name.
 * Both binding and click handling index into visibleDistricts. A clicked row therefore resolves to
 * the district shown after the current filter, and is passed to the DistrictSelectListener.
 */
package app.ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braletor.app.R;
import com.braletor.app.network.models.districts.DistrictNetwork;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import app.binding.TextBinding;
import listeners.DistrictSelectListener;
import viewholders.DistrictViewHolder;

public class DistrictListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    DistrictSelectListener listener;

    List<DistrictNetwork> allDistricts = new ArrayList<>();
    List<DistrictNetwork> visibleDistricts = new ArrayList<>();

    public DistrictListAdapter(DistrictSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Rows display only the nameHindi field.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DistrictViewHolder) holder).bind(visibleDistricts.get(position).nameHindi);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        TextBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_district_list, parent, false);
        return new DistrictViewHolder(binding, this);
    }

    @Override
    public int getItemCount() {
        return visibleDistricts.size();
    }

    /**
     * An empty query makes the visible list the very same object as the full list, rather than a
     * copy.
     */
    public void filter(CharSequence s) {
        String searchStr = s.toString();

        if (searchStr.length() == 0) {
            visibleDistricts = allDistricts;
        } else {
            List<DistrictNetwork> filteredList = new ArrayList<>();
            for (DistrictNetwork row : allDistricts) {
                // Pattern.quote makes the query a literal string, so characters such as "." or "("
                // do not act as regex syntax. With CASE_INSENSITIVE, a query of "NA" keeps a row
                // whose name contains "na".
                boolean matches = Pattern.compile(Pattern.quote(searchStr), Pattern.CASE_INSENSITIVE).matcher(row.name).find();
                if (Pattern.compile(Pattern.quote(searchStr), Pattern.CASE_INSENSITIVE).matcher(row.nameHindi).find() || matches) {
                    filteredList.add(row);
                }

            }
            visibleDistricts = filteredList;
        }
        notifyDataSetChanged();
    }

    /**
     * A null or empty input is ignored, and the previous list stays shown. Otherwise the passed
     * list itself is sorted in place, and both the full and visible fields reference it.
     */
    public void setDistricts(List<DistrictNetwork> districts) {
        if (districts != null && districts.size() > 0) {
            Collections.sort(districts, (o1, o2) -> compareByRank(o1, o2));
            this.allDistricts = districts;
            this.visibleDistricts = districts;
            notifyDataSetChanged();
        }
    }

    /**
     * The position indexes the filtered list, so it stays correct while a search is active.
     */
    public void onDistrictClicked(int adapterPosition) {
        DistrictNetwork clicked = visibleDistricts.get(adapterPosition);
        listener.onDistrictSelected(clicked);
    }

    /**
     * Orders districts by ascending rank.
     */
    private static int compareByRank(DistrictNetwork o1, DistrictNetwork o2) {
        return o1.rank - o2.rank;
    }
}
