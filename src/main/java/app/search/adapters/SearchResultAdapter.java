/*
 * Lists news search results page by page, deduplicating by story hash id, and appends a footer row
 * while the presenter reports more pages. The SearchView's presenter holds the shared paging state
 * (newsPage, newsPageCount, sessionId, query text) that getItemCount, addResults and onItemClick
 * all read. addResults mutates that page counter when a page brings nothing new, which hides the
 * footer. showLoading and clearResults switch between a single status row and the result list, and
 * taps open the story through SearchNavigator with every raw result received so far.
 */
package app.search.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.SearchNavigator;
import com.braletor.app.ui.customView.CustomErrorView;
import com.braletor.app.ui.customView.search.SearchPresenter;
import com.braletor.app.ui.customView.search.SearchView;

import app.analytics.AnalyticsManager;
import app.binding.LoadingBinding;
import app.binding.NewsItemBinding;
import glide.GlideApp;
import app.model2.Article;
import app.notification.AppPreferences;
import app.search.holders.ErrorViewHolder;
import app.search.holders.LoadingViewHolder;
import app.search.holders.SearchResultViewHolder;
import app.util.DateUtils;
import app.util.ImageUrlUtils;
import app.util.StringUtils;
import app.util.UiUtils;
import app.util.Utilities;
import app.util.YoutubeUrlParser;

import feed.FeedItem;
import feed.NewsItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private SearchView searchView;
    /**
     * Hash ids of articles already shown; addResults skips any article whose id is here, so
     * overlapping pages do not duplicate rows.
     */
    private Set<String> seenIds = new HashSet<>();
    /**
     * Every FeedItem received, including non-news items and duplicates, kept in arrival order for
     * the navigator rather than for display.
     */
    private List<FeedItem> allResults = new ArrayList<>();
    /**
     * Deduplicated articles shown as rows; a position below items.size() is a result row and
     * position items.size() is the footer.
     */
    private List<Article> items = new ArrayList<>();
    /**
     * While true, the adapter shows only the single type-2 row, whatever items holds.
     */
    private boolean loading = false;

    @Inject
    AppPreferences preferences;
    @Inject
    AnalyticsManager analytics;

    private long lastClickTime;

    public SearchResultAdapter(SearchView searchView) {
        this.searchView = searchView;
        InShortsApp.getInstance()
                .getAppComponent()
                .injectSearchResultAdapter(this);
    }

    private int getCardWidth(){
        DisplayMetrics metrics = searchView.getResources().getDisplayMetrics();
        // Card width is the screen width minus 79 converted to pixels, used as the wrap width for
        // titles.
        return metrics.widthPixels - Utilities.dimensionToPixels(79, metrics);
    }

    /**
     * Keeps only NewsItem entries, unwrapping each to its article; other FeedItem kinds are
     * dropped, and a null or empty list yields an empty list.
     */
    private static List<Article> filterTopics(List<FeedItem> items) {
        List<Article> filtered = new ArrayList<>();
        if (!Utilities.isNullOrEmpty(items)) {
            for (FeedItem item : items) {
                if (item instanceof NewsItem) {
                    filtered.add(((NewsItem) item).getNewsData());
                }
            }
        }

        return filtered;
    }


    public void onItemClick(final int position) {
        long clickTime = SystemClock.elapsedRealtime();
        // Debounces taps by 450 ms on the monotonic clock; an ignored tap does not move
        // lastClickTime. Example: taps at 1000, 1300 and 1500 ms open only the first and third.
        if (clickTime - lastClickTime > 450) {
            lastClickTime = clickTime;
            String storyId = null;
            // The bounds check lets footer or stale positions fall through with no story id, so
            // nothing is sent or opened.
            if (position < items.size() && position >= 0) {
                Article story = items.get(position);
                if (story != null) {
                    storyId = story.source.getHashId();
                }
            }

            if (storyId != null) {
                SearchPresenter presenter = searchView.getViewModel();
                analytics.sendSearchNewsClicked(storyId, position,
                        presenter.sessionId);
                // Passes the current query, page, page count and all raw results so the next
                // screen can continue the same search.
                SearchNavigator.startNewsSearch((Activity) searchView.getContext(),
                        presenter.sessionId, presenter.editText.get(), storyId,
                        presenter.newsPage, allResults, presenter.newsPageCount);
            }
        }
    }

    /**
     * Resets the dedupe set along with both lists so a new search can show ids seen in the
     * previous one.
     */
    public void clearResults() {
        seenIds.clear();
        items.clear();
        allResults.clear();
        loading = false;
        notifyDataSetChanged();
    }

    public void showLoading() {
        // The single row this produces is type 2, which onBindViewHolder fills with the network
        // error view and its retry action.
        loading = true;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        SearchPresenter presenter = searchView.getViewModel();
        // Adds one footer row while pages remain. Example: newsPage 1 of 3 with 10 items gives 11
        // rows; page 3 of 3 gives 10.
        // An empty list gives the one no-results row of getItemViewType.
        return loading || items.isEmpty() ? 1 : presenter.newsPage < presenter.newsPageCount ? items.size() + 1 : items.size();
    }

    // 2: network error, 1: no results, 3: loading footer, 0: result row
    @Override
    public int getItemViewType(final int position) {
        // Order matters: loading wins over empty, and empty wins over the footer check.
        if (loading) {
            return 2;
        } else if (items.isEmpty()) {
            return 1;
        } else if (position == items.size()) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        boolean darkMode = preferences.isNightMode();
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            CustomErrorView errorView = ((ErrorViewHolder) holder).errorView;
            errorView.setErrorContent(R.drawable.ic_error, R.string.native_btn_text, R.string.search_network_error_title, R.string.search_short_network_error_body);
            // Retry reruns the whole search for the text currently in the presenter's input.
            errorView.getViewModel().setOnRetry(this::retryLoad);
            errorView.applyMatchParentLayout();
        } else if (viewType == 1) {
            CustomErrorView errorView = ((ErrorViewHolder) holder).errorView;
            errorView.setErrorContent(R.drawable.ic_empty, R.string.empty, R.string.empty, R.string.no_short_search_result);
            errorView.applyMatchParentLayout();
        } else if (viewType == 3) {
            UiUtils.showView(((LoadingViewHolder) holder).binding.loadingIndicator);
        } else {
            SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
            NewsItemBinding binding = viewHolder.binding;
            Article item = items.get(position);
            Typeface typeface = viewHolder.typeface;

            // The summary is HTML; it is reduced to plain text before wrapping.
            String title = Html.fromHtml(item.source.getSummary()).toString();
            int textSize = getTitleTextSize();
            binding.titleText.setText(StringUtils.wrapText(title, typeface, textSize, getCardWidth()));
            // Video articles get a play badge, articles with a thumbnail or photo URL get a
            // gallery badge, and others clear the badge so a recycled row shows none.
            if (YoutubeUrlParser.isYoutubeArticle(item.source)) {
                binding.thumbnailImage.setImageResource(darkMode ? R.drawable.ic_play_small_dark :
                        R.drawable.ic_play_small);
            } else if (TextUtils.isEmpty(item.getThumbnail()) &&
                    TextUtils.isEmpty(item.getPhotoUrl())){
                binding.thumbnailImage.setImageBitmap(null);
            } else {
                binding.thumbnailImage.setImageResource(darkMode ? R.drawable.ic_gallery_small_dark :
                        R.drawable.ic_gallery_small);
            }
            binding.newsTypeImage.setBackgroundResource(darkMode ? R.drawable.placeholder_dark :
                    R.drawable.placeholder_light);
            // The image URL gets a size parameter for a 64-unit thumbnail and the HD preference
            // before Glide loads it over the placeholder background.
            String imageUrl = item.getImageUrl();
            imageUrl = ImageUrlUtils.applySizeParameter(imageUrl, getThumbnailSize(),
                    preferences.isPreferenceHdImage());
            GlideApp.with(this.searchView.getContext()).load(imageUrl)
                    .into(binding.newsTypeImage);

            if (darkMode) {
                UiUtils.setTextWhite(searchView.getContext(), binding.titleText);
                binding.cardLayout.setBackgroundResource(R.drawable.selector_search_item_night);
                binding.divider.setBackgroundResource(R.color.search_news_border_dark);
            } else {
                UiUtils.setTextBlack(searchView.getContext(), binding.titleText);
                binding.cardLayout.setBackgroundResource(R.drawable.selector_search_item_day);
                binding.divider.setBackgroundResource(R.color.search_news_border_day);
            }


            if (item.getTimestamp() != null) {
                binding.dateText.setText(DateUtils.timeAgoEnglish(item.getTimestamp(), preferences.getTenant()));
            } else {
                // Cleared rather than left alone so a recycled row does not keep the previous
                // story's date.
                binding.dateText.setText(null);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            NewsItemBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_list_search, parent, false);
            return new SearchResultViewHolder(binding, this);
        } else if (viewType == 3) {
            LoadingBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_list_loading, parent, false);
            return new LoadingViewHolder(binding);
        } else {
            CustomErrorView errorView = new CustomErrorView(parent.getContext());
            return new ErrorViewHolder(errorView);
        }
    }

    public void addResults(List<FeedItem> results) {
        if (results == null) {
            // A null page is treated as empty, which takes the no-new-rows branch below and ends
            // paging.
            results = new ArrayList<>();
        }
        int startPosition = items.size();

        // Raw results are kept before filtering and deduplication so the navigator gets exactly
        // what the server sent.
        allResults.addAll(results);

        List<Article> filteredResults = filterTopics(results);
        for (Article item : filteredResults) {
            String itemId = item.source.getHashId();
            if (seenIds.add(itemId)) {
                items.add(item);
            }
        }

        if (startPosition != items.size()) {
            notifyItemRangeInserted(startPosition, items.size() - startPosition);
            // On the last page the footer row, now sitting at items.size(), is removed. Example:
            // 10 rows plus 5 new on page 3 of 3 inserts rows 10 to 14, then removes the footer at
            // 15.
            if (((SearchPresenter)searchView.getViewModel()).newsPage >=
                    ((SearchPresenter)searchView.getViewModel()).newsPageCount) {
                notifyItemRemoved(items.size());
            }
        } else {
            ((SearchPresenter)searchView.getViewModel()).newsPage =
                    ((SearchPresenter)searchView.getViewModel()).newsPageCount + 1;
            notifyItemRemoved(startPosition);
        }
    }

    private int getTitleTextSize() {
        return Utilities.dimensionToPixels(14, searchView.getResources().getDisplayMetrics());
    }

    /**
     * Same retry path as the error row: a fresh search on the presenter's current text.
     */
    private void retryLoad(){
        searchView.getViewModel().performSearch(((SearchPresenter) searchView.getViewModel()).editText.get());
    }

    private int getThumbnailSize() {
        return Utilities.dimensionToPixels(64, searchView.getResources().getDisplayMetrics());
    }
}
