/*
 * Keeps poll questions, with their answers and results, in an in-memory map keyed by question id,
 * backed by PollStore and refreshed through the PollService client. Reads check the map first and
 * fall back to the store. Batch saves and result fetches first pull any unknown ids from the store
 * into the map, then copy status, badge and earliest time between cached and incoming polls.
 * Submitting an answer marks the question pending, sends it, applies the returned result to the
 * map and the store, schedules a reminder and posts a change or error event on EventSubject.
 * Fetched results also schedule reminder entries five minutes apart and start the reminder job.
 */
package app.feed;

import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import com.braletor.app.network.models.poll.PollAnswerRequest;
import com.braletor.app.network.models.poll.PollResult;
import com.braletor.app.network.models.poll.PollResultsRequest;
import com.braletor.app.network.models.poll.PollResultsResponse;

import app.analytics.AnalyticsManager;

import com.braletor.app.jobs.QuestionNotificationJob;

import app.events.PollEvent;
import app.events.PollListener;
import app.model.Badge;
import app.model.Favorite;
import app.model.QuestionStatus;
import app.model.Subscription;
import app.model2.Language;
import app.network.clients.PollService;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.sync.PollStore;
import app.util.Utilities;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class PollRepository {
    /**
     * Maps question id to poll. As a ConcurrentHashMap it cannot hold a null id or poll, and this
     * class only adds or replaces entries, never removes them.
     */
    private Map<String, Subscription> pollCache = new ConcurrentHashMap();
    /**
     * Question ids with an answer request in flight: added before sending and removed on success
     * or failure.
     */
    private Set<String> answeredIds = Collections.newSetFromMap(new ConcurrentHashMap());
    /**
     * Poll store used to load, insert and save polls, results, statuses and reminder entries.
     */
    private final PollStore remote;
    /**
     * Network client used for poll results and answers.
     */
    private final PollService pollDao;
    private final AppPreferences preferences;
    final AnalyticsManager analytics;
    /**
     * Receives a PollEvent when polls change and a PollListener when an answer fails.
     */
    private final EventSubject eventBus;

    public PollRepository(PollStore pollDao, PollService pollService, AppPreferences prefs, AnalyticsManager analytics, EventSubject eventBus) {
        this.remote = pollDao;
        this.pollDao = pollService;
        this.preferences = prefs;
        this.analytics = analytics;
        this.eventBus = eventBus;
    }

    /**
     * Caches a loaded poll unless it is null or Subscription.isInvalid rejects it.
     */
    private void upsertIfNotStale(Subscription poll) throws Exception {
        if (poll != null && !Subscription.isInvalid(poll)) {
            this.pollCache.put(poll.getQuestionId(), poll);
        }

    }

    /**
     * On a cache hit the cached poll is returned; on a miss the poll is loaded from the store and
     * each valid poll is cached as it arrives.
     */
    private ObservableSource resolvePoll(String pollId, Boolean cacheHit) throws Exception {
        if (cacheHit) {
            Subscription cached = (Subscription)this.pollCache.get(pollId);
            return Observable.just(cached);
        } else {
            return this.remote.loadPoll(pollId).doOnNext(item -> upsertIfNotStale(item));
        }
    }

    private CompletableSource upsertCached(Subscription poll) throws Exception {
        if (poll != null && !Subscription.isInvalid(poll)) {
            this.pollCache.put(poll.getQuestionId(), poll);
        }

        return Completable.complete();
    }

    /**
     * Nothing to do on a cache hit; on a miss the poll is loaded from the store and cached if
     * valid.
     */
    private CompletableSource persistAnswerState(String pollId, Boolean cacheHit) throws Exception {
        if (cacheHit) {
            return Completable.complete();
        } else {
            return this.remote.loadPoll(pollId).flatMapCompletable(poll -> upsertCached(poll));
        }
    }

    /**
     * Keeps the ids missing from the cache, in their original order; duplicated ids stay
     * duplicated.
     */
    private List filterUnknown(List pollIds) throws Exception {
        List filtered = new ArrayList();
        Iterator iterator = pollIds.iterator();

        while(iterator.hasNext()) {
            String pollId = (String)iterator.next();
            if (!this.pollCache.containsKey(pollId)) {
                filtered.add(pollId);
            }
        }

        return filtered;
    }

    /**
     * Null or empty input completes without change. Otherwise all polls are added to the cache at
     * once, and for a duplicated question id the last poll wins.
     */
    private CompletableSource saveAll(List polls) throws Exception {
        if (!Utilities.isNullOrEmpty(polls)) {
            Map updates = new HashMap();
            Iterator iterator = polls.iterator();

            while(iterator.hasNext()) {
                Subscription poll = (Subscription)iterator.next();
                updates.put(poll.getQuestionId(), poll);
            }

            this.pollCache.putAll(updates);
        }

        return Completable.complete();
    }

    /**
     * An empty id list completes without calling the store.
     */
    private CompletableSource fetchAndSave(List<String> pollIds) throws Exception {
        if (pollIds.isEmpty()) {
            return Completable.complete();
        } else {
            return this.remote.fetchPolls(pollIds).flatMapCompletable(polls -> saveAll(polls));
        }
    }

    /**
     * Blocks the calling thread until the store emits the latest reminder entry.
     */
    private void scheduleExpiry(List pollIds) {
        Favorite latestExpiry = (Favorite)this.remote.loadLatestExpiry().blockingFirst();
        long now = System.currentTimeMillis();
        // A missing or expired entry counts as 0, so scheduling starts from now.
        long currentExpiry = (latestExpiry == null || Favorite.isExpired(latestExpiry)) ? 0L : latestExpiry.getTime();
        long baseTime = Math.max(currentExpiry, now);
        List expiries = new ArrayList();
        Iterator iterator = pollIds.iterator();

        while(iterator.hasNext()) {
            String pollId = (String)iterator.next();
            // Each id gets a time 300,000 ms (five minutes) after the previous one. With now at
            // 1,000,000 and a latest entry at 1,200,000, two ids get 1,500,000 and 1,800,000, and
            // the job delay below is 500,000 ms.
            expiries.add(new Favorite(null, pollId, baseTime += 300000L));
        }

        // The new entries are saved without waiting for the result.
        this.remote.saveExpiries(expiries).subscribe();
        // The reminder job runs once the first of the new entries is due; each run schedules the next.
        QuestionNotificationJob.scheduleDelayed(Math.max(currentExpiry, now) + 300000L - now);
    }

    /**
     * Upserts one poll. If it is not cached yet, it is first loaded from the store so that its
     * stored status and badge are kept.
     */
    private void upsertPoll(Subscription poll) {
        Subscription cache = (Subscription)this.pollCache.get(poll.getQuestionId());
        if (cache == null) {
            // The load runs inside this subscribe, so the second lookup finds the poll only if the
            // store delivered it before subscribe returned.
            this.prefetchPoll(poll.getQuestionId()).subscribe();
            cache = (Subscription)this.pollCache.get(poll.getQuestionId());
        }

        // A cached copy passes its status, badge and earlier time to the incoming poll; with no
        // copy anywhere, the poll is inserted into the store.
        if (cache != null) {
            this.copyFields(poll, cache);
        } else {
            this.remote.insertPoll(poll);
        }

        // The incoming poll, now carrying the merged fields, replaces the cached one.
        this.pollCache.put(poll.getQuestionId(), poll);
    }

    /**
     * Applies newly saved badges to the cached polls and notifies listeners once for all ids.
     */
    private void saveResults(List badges) {
        List pollIds = new ArrayList();
        Map badgeMap = new HashMap();
        Iterator iterator = badges.iterator();

        while(iterator.hasNext()) {
            Badge badge = (Badge)iterator.next();
            pollIds.add(badge.getQuestionId());
            badgeMap.put(badge.getQuestionId(), badge);
        }

        // Loads uncached ids from the store first; getCachedPoll is dereferenced below, so each id
        // must be cached by then.
        this.fetchMissingPolls(pollIds).subscribe();
        iterator = pollIds.iterator();

        while(iterator.hasNext()) {
            String pollId = (String)iterator.next();
            Subscription poll = this.getCachedPoll(pollId);
            // When a question id appears more than once, every occurrence gets the last badge
            // given for that id.
            poll.setBadge((Badge)badgeMap.get(pollId));
        }

        this.notifyChanged(pollIds);
    }

    /**
     * Works like saveResults but handles statuses and badges together; the affected ids are the
     * union of both lists, each listed once.
     */
    private void mergeResults(List statuses, List badges) {
        Set affectedIds = new HashSet();
        Map statusMap = new HashMap();
        Map badgeMap = new HashMap();
        Iterator iterator = statuses.iterator();

        while(iterator.hasNext()) {
            QuestionStatus status = (QuestionStatus)iterator.next();
            affectedIds.add(status.getQuestionId());
            statusMap.put(status.getQuestionId(), status);
        }

        iterator = badges.iterator();

        while(iterator.hasNext()) {
            Badge badge = (Badge)iterator.next();
            affectedIds.add(badge.getQuestionId());
            badgeMap.put(badge.getQuestionId(), badge);
        }

        this.fetchMissingPolls(new ArrayList<String>(affectedIds)).subscribe();
        iterator = affectedIds.iterator();

        while(iterator.hasNext()) {
            String pollId = (String)iterator.next();
            Subscription poll = this.getCachedPoll(pollId);
            QuestionStatus status = (QuestionStatus)statusMap.get(pollId);
            Badge badge = (Badge)badgeMap.get(pollId);
            // Only the fields present for an id are overwritten, so an id with only a badge keeps
            // its cached status.
            if (status != null) {
                poll.setStatus(status);
            }

            if (badge != null) {
                poll.setBadge(badge);
            }
        }

        this.notifyChanged(affectedIds);
    }

    /**
     * Batch form of upsertPoll: unknown ids are loaded from the store first, then each poll either
     * takes fields from its cached copy or is queued for one batch insert.
     */
    private void saveFetched(List polls) {
        List pollIds = new ArrayList();
        Iterator iterator = polls.iterator();

        while(iterator.hasNext()) {
            Subscription poll = (Subscription)iterator.next();
            pollIds.add(poll.getQuestionId());
        }

        this.fetchMissingPolls(pollIds).subscribe();
        List toInsert = new ArrayList();
        Map updates = new HashMap();
        iterator = polls.iterator();

        while(iterator.hasNext()) {
            Subscription poll = (Subscription)iterator.next();
            Subscription cached = (Subscription)this.pollCache.get(poll.getQuestionId());
            if (cached != null) {
                this.copyFields(poll, cached);
            } else {
                toInsert.add(poll);
            }

            updates.put(poll.getQuestionId(), poll);
        }

        if (!toInsert.isEmpty()) {
            this.remote.insertPolls(toInsert);
        }

        // The incoming polls replace their cached copies only after the insert has been issued.
        this.pollCache.putAll(updates);
    }

    /**
     * Keeps results whose converted badge is not empty, whose poll is stable and whose question id
     * is not empty; if none pass, nothing is saved.
     */
    private CompletableSource convertResponse(PollResultsResponse response) throws Exception {
        List source = response.getPollList();
        if (Utilities.isNullOrEmpty(source)) {
            return Completable.complete();
        } else {
            List questionIds = new ArrayList();
            List badges = new ArrayList();
            Iterator iterator = source.iterator();

            while(iterator.hasNext()) {
                PollResult result = (PollResult)iterator.next();
                Badge converted = result.convert();
                if (!Badge.isEmpty(converted) && result.isPollStable() && !TextUtils.isEmpty(result.getQuestionId())) {
                    badges.add(converted);
                    questionIds.add(result.getQuestionId());
                }
            }

            if (badges.isEmpty()) {
                return Completable.complete();
            } else {
                // Badges are saved and applied before reminder entries are scheduled for the same
                // question ids.
                Completable savePolls = this.submitResults(badges);
                Completable scheduleExpiry = this.refreshCounts(questionIds);
                return savePolls.andThen(scheduleExpiry);
            }
        }
    }

    /**
     * Requests results for the ids in the tenant language from preferences; an empty list sends no
     * request.
     */
    private CompletableSource fetchResults(List pollIds) throws Exception {
        if (pollIds.isEmpty()) {
            return Completable.complete();
        } else {
            Language language = this.preferences.getTenant();
            PollResultsRequest spec = new PollResultsRequest(pollIds);
            return this.pollDao.requestResults(language.getCode(), spec).flatMapCompletable(response -> convertResponse(response));
        }
    }

    /**
     * The direction matters: the incoming source takes status and badge from the cached target and
     * keeps the earlier time, so a cached time of 100 and an incoming time of 250 give 100.
     */
    private void copyFields(Subscription source, Subscription target) {
        source.setStatus(target.getStatus());
        source.setBadge(target.getBadge());
        source.setTime(Math.min(target.getTime(), source.getTime()));
    }

    public Observable<Subscription> getPoll(String pollId) {
        // The cache is checked when the Observable is subscribed, not when getPoll is called.
        return Single.fromCallable(() -> hasPollLocal(pollId)).flatMapObservable(hit -> resolvePoll(pollId, hit));
    }

    public Completable prefetchPoll(String pollId) {
        // Completes once the poll is in the cache, loading it from the store only when it is
        // missing.
        return Single.fromCallable(() -> hasPollCached(pollId)).flatMapCompletable(hit -> persistAnswerState(pollId, hit));
    }

    public Completable fetchMissingPolls(List<String> pollIds) {
        // At subscribe time, drops the ids already cached and loads the rest from the store into
        // the cache in one batch.
        return Single.fromCallable(() -> filterUnknown(pollIds)).flatMapCompletable(unknown -> fetchAndSave(unknown));
    }

    /**
     * The pending mark is what makes submitAnswer ignore repeat submissions.
     */
    void setPending(String pollId, boolean pending) {
        if (pending) {
            this.answeredIds.add(pollId);
        } else {
            this.answeredIds.remove(pollId);
        }

    }

    /**
     * The poll must already be cached, because the cached entry is updated in place. Status and
     * badge are also saved to the store without waiting for the result.
     */
    void applyAnswer(QuestionStatus status, Badge badge) {
        String questionId = status.getQuestionId();
        Subscription cached = (Subscription)this.pollCache.get(questionId);
        cached.setStatus(status);
        cached.setBadge(badge);
        this.remote.saveStatus(status).subscribe();
        this.remote.saveBadge(badge).subscribe();
    }

    /**
     * Badges are saved to the store before they are applied in memory and change events are sent.
     */
    public Completable submitResults(List<Badge> badges) {
        if (badges.isEmpty()) {
            return Completable.complete();
        } else {
            return this.remote.saveBadges(badges).andThen(Completable.fromAction(() -> saveResults(badges)));
        }
    }

    public Completable submitAll(List<QuestionStatus> statuses, List<Badge> badges) {
        // Badges and statuses are saved in parallel, and the cache is updated once both finish.
        // The store is skipped only when both lists are empty; a single empty list is still passed
        // to it.
        return statuses.isEmpty() && badges.isEmpty() ? Completable.complete() : Completable.mergeArray(this.remote.saveBadges(badges), this.remote.saveStatuses(statuses)).andThen(Completable.fromAction(() -> mergeResults(statuses, badges)));
    }

    public Completable fetchRecent() {
        // Asks the store for up to 50 recent poll ids and refreshes their results from the server.
        return this.remote.loadRecentPolls(50).flatMapCompletable(ids -> fetchResults(ids));
    }

    @SuppressLint({"CheckResult"})
    public void submitAnswer(String questionId, String answerId, Language language, String placementId) {
        // A question with an answer already in flight is ignored; once that request ends, another
        // answer can be sent.
        if (!this.isAnswered(questionId)) {
            QuestionStatus userAnswer = new QuestionStatus(null, questionId, answerId, this.preferences.getSessionCount());
            this.setPending(questionId, true);
            PollAnswerRequest spec = new PollAnswerRequest(questionId, answerId);
            // The response is turned into a Badge and empty badges are dropped; if no non-empty
            // badge arrives, firstOrError fails and the error branch runs.
            this.pollDao.submitAnswer(language.getCode(), spec).map(v -> v.convert()).filter(b -> isNotEmpty(b)).firstOrError().subscribeOn(Schedulers.io()).subscribeWith(new SingleObserver<Badge>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                }

                @Override
                public void onSuccess(Badge badge) {
                    applyAnswer(userAnswer, badge);
                    // A vote saves its result like a fetched one, so its reminder is scheduled too.
                    refreshCounts(Collections.singletonList(questionId)).subscribe();
                    setPending(questionId, false);
                    notifyChanged(Collections.singleton(questionId));
                    analytics.sendBottomPollAnswered(questionId, answerId, placementId);
                }

                @Override
                public void onError(Throwable throwable) {
                    // Clearing the pending mark on failure lets the question be answered again.
                    setPending(questionId, false);
                    notifyError(questionId);
                }
            });
        }

    }

    /**
     * True when the poll is in the in-memory map; the store is not consulted.
     */
    private Boolean hasPollCached(String pollId) throws Exception {
        return this.pollCache.containsKey(pollId);
    }

    private Completable refreshCounts(List<String> pollIds) {
        return Completable.fromAction(() -> scheduleExpiry(pollIds));
    }

    private static boolean isNotEmpty(Badge badge) throws Exception {
        return !Badge.isEmpty(badge);
    }

    private Boolean hasPollLocal(String pollId) throws Exception {
        return this.pollCache.containsKey(pollId);
    }

    void notifyError(String pollId) {
        this.eventBus.emit(new PollListener(pollId));
    }

    void notifyChanged(Collection<String> pollIds) {
        // Copies the ids into a new set so the event does not share the caller's collection.
        this.eventBus.emit(new PollEvent(new HashSet<>(pollIds)));
    }

    public Completable saveWithSync(Subscription poll) {
        // The store sync is subscribed only after the in-memory upsert completes, and not at all
        // if the upsert fails.
        return this.saveLocal(poll).andThen(this.remote.syncPoll(poll));
    }

    public Completable saveLocal(Subscription poll) {
        return Completable.fromAction(() -> upsertPoll(poll));
    }

    public Completable saveBatchSync(List<Subscription> polls) {
        // The batch store sync is subscribed only after the in-memory batch save completes.
        return this.saveBatchLocal(polls).andThen(this.remote.syncPolls(polls));
    }

    public Completable saveBatchLocal(List<Subscription> polls) {
        return Completable.fromAction(() -> saveFetched(polls));
    }

    public Completable saveExpiry(Favorite favorite) {
        return this.remote.saveExpiry(favorite);
    }

    public Completable fetchRecentPolls(int limit) {
        // Passes limit to the store's deleteExcessPolls; no cached polls are removed.
        return this.remote.deleteExcessPolls(limit);
    }

    public Observable<Favorite> getExpiryEntries() {
        return this.remote.loadExpiryEntries();
    }

    public Subscription getCachedPoll(String pollId) {
        // Returns null when the poll is not cached; the store is not checked.
        return (Subscription)this.pollCache.get(pollId);
    }

    public Observable<List<Subscription>> getPolls(List<String> pollIds) {
        // Reads straight from the store; the cache is neither read nor updated.
        return this.remote.fetchPolls(pollIds);
    }

    public boolean isAnswered(String pollId) {
        // Set by submitAnswer before sending and cleared on success or failure, so it is true only
        // while that request is in flight.
        return this.answeredIds.contains(pollId);
    }
}
