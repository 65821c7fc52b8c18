/*
 * Lists topic search results as tag rows deduplicated by tag, with a footer that loads the next
 * page on tap. Paging state (topicPage, topicPageCount, hasLoadedMore, sessionId) lives on the
 * SearchView's presenter and is shared by loading, binding and counting. A footer tap fades the
 * retry label into a spinner, then loadTopics fetches the next page off the main thread.
 * handleResponse copies the page numbers into the presenter before addTopics, because addTopics
 * compares them to decide whether the footer stays. A failed or empty page ends paging the same
 * way a last page does.
 */
package app.search.adapters;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;
import android.os.SystemClock;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.search.SearchResponse;
import com.braletor.app.network.models.search.Topic;
import com.braletor.app.ui.activities.SearchNavigator;
import com.braletor.app.ui.customView.CustomErrorView;
import com.braletor.app.ui.customView.TagGroup;
import com.braletor.app.ui.customView.search.SearchPresenter;
import com.braletor.app.ui.customView.search.SearchView;

import app.analytics.AnalyticsManager;
import app.binding.SearchScreenBinding;
import app.binding.TagGroupBinding;
import app.binding.TagLoadingBinding;
import app.feed.SearchRepository;
import app.notification.AppPreferences;
import app.search.holders.ErrorViewHolder;
import app.search.holders.TopicLoadingViewHolder;
import app.search.holders.TopicViewHolder;
import app.util.UiUtils;
import app.util.Utilities;

import app.ui.gesture.ClickThrottler;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

public class TopicResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SearchView searchView;
    /**
     * Tags already shown; addTopics skips any topic whose tag is here.
     */
    private Set<String> seenTags = new HashSet<>();
    private List<Topic> topics = new ArrayList<>();

    @Inject
    SearchRepository repository;
    @Inject
    AnalyticsManager analytics;
    @Inject
    AppPreferences preferences;

    private long lastClickTime;
    /**
     * While true, the adapter shows only the type-2 error row, whatever topics holds.
     */
    private boolean loading = false;

    public TopicResultAdapter(SearchView searchView) {
        this.searchView = searchView;
        InShortsApp.getInstance()
                .getAppComponent()
                .injectTopicResultAdapter(this);
    }

    private void loadTopics() {
        // Requests page topicPage + 1 for the text in the search input. The disposable is handed
        // to the presenter so the request can be disposed with the screen, and the result is
        // delivered on the main thread.
        searchView.getViewModel().addDisposable(repository.searchNews(
                ((SearchScreenBinding) searchView.getBinding()).searchInput.getText().toString(),
                ((SearchPresenter) searchView.getViewModel()).topicPage + 1,
                ((SearchPresenter) searchView.getViewModel()).sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SearchResponse>() {
                    @Override
                    public void onNext(SearchResponse topicResponse) {
                        ((SearchPresenter) searchView.getViewModel()).hasLoadedMore = false;
                        handleResponse(topicResponse);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ((SearchPresenter) searchView.getViewModel()).hasLoadedMore = false;
                        // An error is handled as an empty page, which ends paging and removes the
                        // footer, then is reported to analytics.
                        handleResponse(null);
                        reportTopicsFailure();
                    }

                    private void reportTopicsFailure() {
                        analytics.sendSearchError("Topics API Failed",
                                ((SearchPresenter) searchView.getViewModel()).sessionId);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void showRetryState(TagLoadingBinding binding) {
        // Swaps the retry label for the spinner and starts the request only once the spinner has
        // faded in.
        binding.retryView.setVisibility(View.GONE);
        binding.loadingIndicator.setVisibility(View.VISIBLE);
        UiUtils.fadeInWithCallback(binding.loadingIndicator, () -> {
            loadTopics();
        });
    }

    private void showLoadMoreState(TagLoadingBinding binding) {
        ((SearchPresenter) searchView.getViewModel()).hasLoadedMore = true;
        UiUtils.fadeOutWithCallback(binding.retryView, () -> {
            showRetryState(binding);
        });
    }

    public void addTopics(List<Topic> topics) {
        if (topics == null) {
            // A null list is treated as empty, which takes the no-new-rows branch and ends paging.
            topics = new ArrayList<>();
        }

        int startPosition = this.topics.size();

        for (Topic topic : topics) {
            if (seenTags.add(topic.tag)) {
                this.topics.add(topic);
            }
        }

        if (startPosition != this.topics.size()) {
            notifyItemRangeInserted(startPosition, this.topics.size() - startPosition);
            // On the last page the footer, now at topics.size(), is removed. Example: 20 topics
            // plus 4 new on page 3 of 3 inserts rows 20 to 23, then removes the footer at 24.
            if (((SearchPresenter) searchView.getViewModel()).topicPage >=
                    ((SearchPresenter) searchView.getViewModel()).topicPageCount) {
                notifyItemRemoved(this.topics.size());
            }
        } else {
            ((SearchPresenter) searchView.getViewModel()).topicPage =
                    ((SearchPresenter) searchView.getViewModel()).topicPageCount + 1;
            notifyItemRemoved(startPosition);
        }
    }

    public void onTopicClick(int position) {
        long clickTime = SystemClock.elapsedRealtime();
        // Debounces taps by 450 ms on the monotonic clock; an ignored tap does not move
        // lastClickTime, so taps at 1000, 1300 and 1500 ms open only the first and third.
        if (clickTime - lastClickTime > 450L) {
            lastClickTime = clickTime;
            Topic topic = null;
            // The bounds check lets footer or stale positions pass with no topic, so nothing is
            // sent or opened.
            if (position < topics.size() && position >= 0) {
                topic = topics.get(position);
            }

            if (topic != null) {
                SearchPresenter presenter = searchView.getViewModel();
                analytics.sendSearchTopicClicked(topic.tag, position, topic.type,
                        presenter.sessionId);
                SearchNavigator.startTopicSearch((Activity) searchView.getContext(),
                        presenter.sessionId, topic.tag, topic.label, topic.type);
            }
        }
    }

    public void clearTopics() {
        // Resets the dedupe set with the list so a new search can show tags seen before.
        seenTags.clear();
        topics.clear();
        loading = false;
        notifyDataSetChanged();
    }

    public void showLoading() {
        // The single row this produces is type 2, which binds as the network error view with
        // retry.
        loading = true;
        notifyDataSetChanged();
    }

    void handleResponse(SearchResponse topicResponse) {
        if (topicResponse != null) {
            ((SearchPresenter) searchView.getViewModel()).topicPageCount = topicResponse.totalPages;
            ((SearchPresenter) searchView.getViewModel()).topicPage = topicResponse.currentPage;
            List<Topic> topics = topicResponse.getTopicsOrdered();
            // An empty page is reported to analytics but still goes through addTopics, which then
            // ends paging.
            if (Utilities.isNullOrEmpty(topics)) {
                analytics.sendSearchError("No Topic Results",
                        ((SearchPresenter) searchView.getViewModel()).sessionId);
            }
            addTopics(topics);
        } else {
            addTopics(new ArrayList<>());
        }
    }

    // 2: network error, 1: no results, 3: load-more footer, 0: topic row
    @Override
    public int getItemViewType(final int position) {
        // Order matters: loading wins over empty, and empty wins over the footer check.
        if (loading) {
            return 2;
        } else if (topics.isEmpty()) {
            return 1;
        } else if (position == topics.size()) {
            return 3;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 2) {
            CustomErrorView errorView = ((ErrorViewHolder) holder).errorView;
            errorView.setErrorContent(R.drawable.ic_error, R.string.native_btn_text, R.string.search_network_error_title, R.string.search_tag_network_error_body);
            // Retry reruns the whole search for the presenter's current text.
            errorView.getViewModel().setOnRetry(this::retryLoad);
            errorView.applyMatchParentLayout();
        } else if (viewType == 1) {
            CustomErrorView errorView = ((ErrorViewHolder) holder).errorView;
            errorView.setErrorContent(R.drawable.ic_empty, R.string.empty, R.string.empty, R.string.no_tag_search_result);
            errorView.applyMatchParentLayout();
        } else if (viewType == 3) {

            TagLoadingBinding viewHolder = ((TopicLoadingViewHolder) holder).binding;
            // hasLoadedMore chooses between spinner and retry label; both visibilities are set
            // every time because the holder is recycled.
            if (((SearchPresenter) searchView.getViewModel()).hasLoadedMore) {
                UiUtils.showView(viewHolder.loadingIndicator);
                viewHolder.loadingIndicator.setVisibility(View.VISIBLE);
                viewHolder.retryView.setVisibility(View.GONE);
            } else {

                UiUtils.showView(viewHolder.retryView);
                viewHolder.retryView.setVisibility(View.VISIBLE);
                viewHolder.loadingIndicator.setVisibility(View.GONE);
            }
            if(preferences.isNightMode()){
                UiUtils.setTextWhite(searchView.getContext(), viewHolder.retryView);
            } else {
                viewHolder.retryView.setTextColor(UiUtils.getColorSafe(searchView.getContext(), R.color.darkBlue));
            }

            // Taps are wrapped in a ClickThrottler with 1000 so repeated taps do not start
            // overlapping loads.
            viewHolder.container.setOnClickListener(new ClickThrottler(1000, () ->
                    showLoadMoreState(viewHolder)));
        } else {
            TagGroup tagGroup = null;
            // Each mode shows one of two tag groups and hides the other, since a recycled holder
            // may have shown either.
            if(preferences.isNightMode()){
                UiUtils.setBackgroundNightMode(searchView.getContext(), ((TopicViewHolder)holder).itemView);
                tagGroup = ((TopicViewHolder)holder).binding.tagViewDark;
                ((TopicViewHolder)holder).binding.tagView.setVisibility(View.GONE);
            } else {
                UiUtils.setBackgroundWhite(searchView.getContext(), ((TopicViewHolder)holder).itemView);
                tagGroup = ((TopicViewHolder)holder).binding.tagView;
                ((TopicViewHolder)holder).binding.tagViewDark.setVisibility(View.GONE);
            }

            tagGroup.setGravity(TagGroup.Gravity.MIDDLE);
            tagGroup.setVisibility(View.VISIBLE);

            String html = topics.get(position).label;
            // The label is HTML; only its plain text becomes the tag.
            Spanned spanned = Html.fromHtml(html);
            tagGroup.setTags(spanned.toString());
            // The last topic on the final page gets 20 px top and 200 px bottom padding; other
            // rows reset to zero because holders are recycled.
            if(((SearchPresenter) searchView.getViewModel()).topicPage == ((SearchPresenter) searchView.getViewModel()).topicPageCount &&
                    position == topics.size() - 1){
                tagGroup.setPadding(0, 20, 0, 200);
            } else {
                tagGroup.setPadding(0, 0, 0, 0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Adds one footer row while pages remain, for example 20 topics on page 2 of 4 gives 21
        // rows; an empty list gives one status row.
        if (!Utilities.isNullOrEmpty(topics)) {
            return ((SearchPresenter) searchView.getViewModel()).topicPage <
                    ((SearchPresenter) searchView.getViewModel()).topicPageCount ?
                    topics.size() + 1 : topics.size();
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            TagGroupBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_tag,
                    parent, false);
            return new TopicViewHolder(binding, this);
        } else if(viewType == 3){
            TagLoadingBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_tag_list_loading,
                    parent, false);
            return new TopicLoadingViewHolder(binding);
        } else {
            CustomErrorView errorView = new CustomErrorView(parent.getContext());
            return new ErrorViewHolder(errorView);

        }
    }

    private void retryLoad(){
        // Same retry path as the error row: a fresh search on the presenter's current text.
        searchView.getViewModel().performSearch(((SearchPresenter) searchView.getViewModel()).editText.get());
    }
}
