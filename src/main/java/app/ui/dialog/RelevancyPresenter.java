/*
 * Drives the relevancy sheet through a chain of fetch, save and fetch-again calls on
 * TagRepository. fetchTags reads the stored tags for the article's hash id; an empty result makes
 * the presenter save the article's tags and fetch again, while a non-empty one goes to
 * onTagsSelected. That method searches only enabled tag names, saves the search results and then
 * fetches again; when no tag is enabled it stops loading and asks the view to refresh. Failures
 * along either chain hide loading and raise the error flag, and reload resets the flags before
 * starting over.
 */
package app.ui.dialog;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.app.Activity;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.relevancy.TagSearchResponse;

import java.util.ArrayList;
import java.util.List;

import app.feed.TagRepository;
import app.feed.UserDataRepository;
import app.model.RelevancyTag;
import app.model2.Article;
import ui.base.BottomSheetViewModel;

/**
 * Loads the relevancy tags stored under an article's hash id and exposes loading, error and arrow
 * visibility as observable flags.
 */
public class RelevancyPresenter extends BottomSheetViewModel<RelevancyView> {

    /**
     * Starts true so the loading state shows before the first fetch; hideLoading clears it.
     */
    public final ObservableBoolean loading = new ObservableBoolean(true);
    public final ObservableBoolean errorVisible = new ObservableBoolean(false);
    /**
     * Both arrows start hidden; RelevancyDialog sets them once pages are known.
     */
    public final ObservableBoolean previousVisible = new ObservableBoolean(false);
    public final ObservableBoolean nextVisible = new ObservableBoolean(false);
    public Article source;
    /**
     * fetchTags dereferences repository, so it must be set before the first fetch.
     */
    TagRepository repository;
    UserDataRepository searchRepository;
    /**
     * Null until onTagsSelected runs; RelevancyDialog.refresh skips its work while it is null.
     */
    List<RelevancyTag> tagItems;
    List<String> selectedTagIds;

    public RelevancyPresenter(RelevancyView model, Activity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().injectRelevancyPresenter(this);
    }


    // No stored tags yet: store the article's tags, then fetch again.
    private CompletableSource processUserTags(List<RelevancyTag> list) throws Exception {
        // A non-empty list is handed on and this chain completes at once; onTagsSelected starts
        // its own subscription.
        if (list.size() > 0) {
            onTagsSelected(list);
            return Completable.complete();
        }
        // retryFetch runs only after the save completes, so the second fetch starts once saving
        // has finished.
        return this.repository.saveTagsForFeed(this.source.source)
                .doOnComplete(() -> retryFetch());
    }

    private CompletableSource mapTagResponse(TagSearchResponse response) throws Exception {
        // A null and an empty tag list both end as an error, which onLoadError turns into the
        // error flag.
        if (response.getTags() != null) {
            if (response.getTags().size() == 0) {
                return Completable.error(new Error("Tags Not Available"));
            }
            return repository.saveRelevancyTags(response.getTags());
        }
        return Completable.error(new Error("Tags Not Available"));
    }

    /**
     * Both error handlers end the same way: loading hidden, error shown.
     */
    private void onTagsError(Throwable error) throws Exception {
        hideLoading();
        showError();
    }

    private void onLoadError(Throwable error) throws Exception {
        hideLoading();
        showError();
    }

    public void fetchTags() {
        if (source != null) {
            // The read runs on the io scheduler and results are handled on the main thread, where
            // processUserTags may update flags and call the view.
            repository.fetchTagsByLanguage(source.source.getHashId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .flatMapCompletable(list -> processUserTags((List) list))
                    .doOnError(error -> onTagsError((Throwable) error))
                    .subscribe();
            return;
        }
        // Without an article nothing can be fetched, so the error state shows at once.
        hideLoading();
        showError();
    }

    public void reload() {
        // Clearing tagItems makes a refresh ignore the old list until new tags arrive.
        errorVisible.set(false);
        loading.set(true);
        tagItems = null;
        fetchTags();
    }

    // Only selected tags are searched; with none selected the stored tags are shown as they are.
    public void onTagsSelected(List<RelevancyTag> items) {
        tagItems = items;
        // For tags A enabled, B disabled and C with a null flag, only A's name is searched, since
        // Boolean.TRUE.equals treats null as not enabled.
        List<String> tags = new ArrayList<>();
        for (RelevancyTag tag : items) {
            if (Boolean.TRUE.equals(tag.getEnabled())) {
                tags.add(tag.getName());
            }
        }
        if (tags.size() == 0) {
            hideLoading();
            model.refresh();
            return;
        }
        // No observeOn here, so mapTagResponse, the re-fetch call and onLoadError run on an io
        // thread; the new fetchTags chain switches back to the main thread itself.
        repository.searchTags(tags)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(response -> mapTagResponse((TagSearchResponse) response))
                .doOnComplete(() -> refetchOnComplete())
                .doOnError(error -> onLoadError((Throwable) error))
                .subscribe();
    }


    private void retryFetch() throws Exception {
        fetchTags();

    }

    private void refetchOnComplete() throws Exception {
        fetchTags();
    }

    public void hideLoading() {
        loading.set(false);
    }

    /**
     * Paging is left to the view, which moves its ViewPager.
     */
    public void goNext() {
        model.next();
    }

    public void goPrevious() {
        model.previous();
    }


    public void showError() {
        errorVisible.set(true);
    }
}
