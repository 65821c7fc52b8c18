/*
 * Runs a poll card tied to an article. bind stores the article and calls refreshState.
 * refreshState reads the cached poll, works out a QuestionState from expiry, answer status and
 * result stability, and tells the view to refresh. Answers pass through a throttled consumer to
 * submitAnswer, which posts to the repository and recomputes the state. Sharing loads the cached
 * poll image on the io scheduler, renders a result card bitmap, saves it as a JPEG off the main
 * thread and opens a share chooser. bind must run before answering or sharing, because those paths
 * read session and currentState, and reset clears both.
 */
package com.braletor.app.ui.customView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import static java.util.concurrent.TimeUnit.DAYS;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import io.reactivex.Single;

import com.braletor.app.application.InShortsApp;

import app.analytics.AnalyticsManager;
import app.feed.PollRepository;
import app.model.Subscription;
import app.model2.Article;
import app.model2.Language;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.ui.gesture.ClickThrottler;
import app.ui.gesture.ThrottledConsumer;
import app.util.DiskUtils;
import app.util.ImageUrlUtils;
import app.util.NetworkUtils;
import app.util.PollShareCard;
import app.util.SeenItemsTracker;
import app.util.ShareUtils;
import app.util.Utilities;

import glide.GlideApp;

import ui.base.ConstraintViewModel;

import java.io.File;

public class QuestionPresenter extends ConstraintViewModel<QuestionView> {

    PollRepository repository;
    AnalyticsManager analytics;
    AppPreferences settings;
    EventSubject tracker;

    /**
     * Cached poll read by refreshState. It is null after reset until the next bind.
     */
    Subscription currentState;

    /**
     * Throttled trigger for loadShareImage, fired through cancelPending.
     */
    private ClickThrottler loadDebouncer;
    /**
     * Throttled path from debounceSubmit to submitAnswer.
     */
    private ThrottledConsumer<Boolean> resultDebouncer;

    public enum QuestionState {
        QUESTION,
        LOADING,
        UNSTABLE,
        RESULT_SAME_SESSION,
        RESULT;

        /**
         * Linear scan by identity. An empty array returns false.
         */
        static boolean contains(QuestionState[] arr, QuestionState item) {
            for (QuestionState element : arr) {
                if (element == item) return true;
            }
            return false;
        }

    }

    Article session;
    /**
     * Only refreshState and reset change the state. submitAnswer acts only while it is QUESTION.
     */
    QuestionState state = QuestionState.QUESTION;
    // state before the last change; cleared on reset
    QuestionState previousState = null;

    public QuestionPresenter(QuestionView view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
        initDebouncers();
    }

    /**
     * Uses only Glide's cache, at original size, so it fails when the image was never loaded.
     * get() blocks, so this runs on the io scheduler.
     */
    private static Drawable loadDrawable(Activity activity, String imageUrl) throws Exception {
        return GlideApp.with(activity)
                .load(imageUrl)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .onlyRetrieveFromCache(true)
                .submit()
                .get();
    }

    /**
     * The file name comes from the poll id, so sharing the same poll again reuses the same name.
     * The JPEG quality is 80.
     */
    private File saveBitmap(Bitmap bitmap) throws Exception {
        String fileName = currentState.getId() + ".jpg";
        return DiskUtils.storeTempJpeg(InShortsApp.getInstance(), fileName, bitmap, 80);
    }

    /**
     * The share analytics event is sent before the chooser opens.
     */
    private void shareFile(Activity activity, File file) throws Exception {
        analytics.sendBottomPollResultShared(currentState.getQuestionId(), currentState.getQuestion());
        Intent intent = ShareUtils.createShareIntent(activity, file, null, null, null, null);
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    private void prepareShare(Activity activity, Drawable imageDrawable, Throwable error)
            throws Exception {
        // The share card shows the article summary as its title. Whether it is shown follows the
        // poll's share-show-title flag, which defaults to true when null.
        String newsTitle = session.source.getSummary(); // the headline, as the card shows it
        boolean showPremium = Utilities.firstNonNull(currentState.getShareShowTitle(), true);
        Bitmap bitmap = PollShareCard.builder()
                .activity(activity)
                .tenant(Language.fromCode(currentState.getLanguageCode()))
                .image(imageDrawable)
                .newsTitle(newsTitle)
                .showNewsTitle(showPremium)
                .question(currentState.getQuestion())
                .yesLabel(currentState.getYesText())
                .noLabel(currentState.getNoText())
                .yesPercent(currentState.getResult().getPercentYes())
                .noPercent(currentState.getResult().getPercentNo())
                .yesCount(-1)
                .noCount(-1)
                .userChoice(resolveAnswerIndex())
                .build()
                .renderToBitmap();

        // Saving the bitmap happens on the io scheduler and the chooser opens on the main thread.
        // Any failure goes to ignoreError and is dropped.
        Single.fromCallable(() -> saveBitmap(bitmap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> shareFile(activity, file), QuestionPresenter::ignoreError);

    }

    private static void ignoreError(Throwable e) throws Exception {
        // do nothing
    }

    /**
     * The state guard ignores answers once the card has left QUESTION, for example after a first
     * submit moves it on.
     */
    private void submitAnswer(boolean isLeft) {
        if (state != QuestionState.QUESTION) return;

        // With no network, the view is told to show login and nothing is sent.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            view.showLogin();
            return;
        }

        String metaUrl = currentState.getQuestionId();
        String answer;
        // The left choice maps to the poll's yes tag and the right choice to its no tag.
        if (isLeft) {
            answer = currentState.getTagYes();
        } else {
            answer = currentState.getTagNo();
        }
        Language language = Language.fromCode(currentState.getLanguageCode());
        repository.submitAnswer(metaUrl, answer, language, currentState.getQuestion());
        // The card recomputes its state at once from the cache and the repository after
        // submitting.
        refreshState();
    }

    @SuppressLint("CheckResult")
    private void loadShareImage() {
        final Activity activity = Utilities.getActivity(getContext());
        // The URL is resized with the same width and HD preference as bind, so the request matches
        // the entry Glide cached.
        String imageUrl = ImageUrlUtils.resizeToScreenWidthWithSize(currentState.getImageUrl(),
                settings.isPreferenceHdImage());

        Single.fromCallable(() -> loadDrawable(activity, imageUrl))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((drawable, error) -> prepareShare(activity, drawable, error));
    }

    private void initDebouncers() {
        // Both throttles use an interval of 300, and they are built in the constructor so they
        // exist before any tap.
        loadDebouncer = new ClickThrottler(300, () -> loadShareImage());
        resultDebouncer = new ThrottledConsumer<>(300, value -> submitAnswer(value));
    }

    /**
     * Returns 0 when the stored choice equals the yes tag, 1 when it equals the no tag, and -1
     * when there is no poll, no status, no choice or an unknown label. For example, with tags
     * "Y"/"N" and choice "N" it returns 1.
     */
    int resolveAnswerIndex() {
        if(currentState == null) return -1;
        if(currentState.getStatus() == null) return -1;
        String label = currentState.getStatus().getChoice();
        if (label == null) return -1;
        if (label.equals(currentState.getTagYes())) return 0;
        if (label.equals(currentState.getTagNo())) return 1;
        return -1;
    }

    /**
     * The state is computed before the image URL is read, because refreshState loads the
     * currentState that the URL comes from.
     */
    public void bind(Article source) {
        session = source;
        refreshState();
        String imageUrl = ImageUrlUtils.resizeToScreenWidthWithSize(currentState.getImageUrl(),
                settings.isPreferenceHdImage());
        // A seen-item event is sent only for a non-empty resized URL.
        if (!TextUtils.isEmpty(imageUrl)) {
            tracker.emit(new SeenItemsTracker.SeenItemEvent(imageUrl));
        }
    }

    public void refreshState() {
        // The poll is always read from the repository's cache, keyed by the article's question id.
        String metaUrl = session.source.getQuestionId();
        currentState = repository.getCachedPoll(metaUrl);
        // With no server expiry, a poll expires 30 days after creation. For example, createdAt
        // 1,000,000 gives an expiry of 1,000,000 + 2,592,000,000 = 2,593,000,000 ms.
        Long remoteExpiry = currentState.getExpiresAt();
        long expiry;
        if(remoteExpiry == null) {
            expiry = currentState.getCreatedAt() + DAYS.toMillis(30);
        } else {
            expiry = remoteExpiry;
        }

        // Here "unstable" means the poll has expired.
        boolean unstable = System.currentTimeMillis() >= expiry;
        boolean answered = currentState.getStatus() != null;
        boolean ready = currentState.getResult() != null;

        QuestionState prevState = this.state;

        // An expired poll with a result shows RESULT if the result is marked stable and UNSTABLE
        // otherwise, whether or not the user answered.
        if (unstable && ready) {
            boolean showStats = Utilities.firstNonNull(currentState.getResult().getStable(), false);
            this.state = (showStats) ? QuestionState.RESULT : QuestionState.UNSTABLE;
        } else if (!answered) {
            this.state = (repository.isAnswered(currentState.getQuestionId()))
                    ? QuestionState.LOADING : QuestionState.QUESTION;
        } else {
            // A null stable flag counts as not stable.
            boolean showStats = Utilities.firstNonNull(currentState.getResult().getStable(), false);
            if (showStats) {
                // An answer from an earlier session shows RESULT, and one from the current session
                // shows RESULT_SAME_SESSION. For example, answer session 3 with session count 4
                // gives RESULT, while 4 and 4 gives RESULT_SAME_SESSION.
                this.state = (currentState.getStatus().getSession() < settings.getSessionCount())
                        ? QuestionState.RESULT : QuestionState.RESULT_SAME_SESSION;
            } else {
                this.state = QuestionState.UNSTABLE;
            }
        }

        // previousState moves only on a real change, so recomputing to the same state keeps the
        // earlier transition.
        if (prevState != state) {
            this.previousState = prevState;
        }

        // The view is refreshed on every call, even when the state is unchanged.
        view.refresh();
    }

    /**
     * Returns the presenter to a fresh QUESTION state with no poll or article. Answering or
     * sharing before the next bind would read null fields.
     */
    public void reset() {
        previousState = null;
        state = QuestionState.QUESTION;
        currentState = null;
        session = null;
    }

    /**
     * Goes through the throttle and does not call submitAnswer directly.
     */
    public void debounceSubmit(boolean isLeft) {
        resultDebouncer.emit(isLeft);
    }

    /**
     * Fires the throttled share-image load.
     */
    public void cancelPending() {
        loadDebouncer.performClick();
    }
}
