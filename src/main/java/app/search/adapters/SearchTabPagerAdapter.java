/*
 * Pages a view pager across every SearchPresenter.SearchTab, one page per tab in declaration
 * order.
 */
package app.search.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.braletor.app.ui.customView.search.SearchPresenter;

public class SearchTabPagerAdapter extends PagerAdapter {

    View view;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages are not created here: each is looked up inside the root view by its tab's list id
        // and returned as-is, and isViewFromObject matches by identity with that view.
        SearchPresenter.SearchTab tab = SearchPresenter.SearchTab.values()[position];
        View pageView = view.findViewById(tab.getListId());
        return pageView;
    }

    public SearchTabPagerAdapter(View view){
        this.view = view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return SearchPresenter.SearchTab.values().length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
