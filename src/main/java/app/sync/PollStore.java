package app.sync;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

import app.db.DbManager;

import app.model.Badge;
import app.model.Favorite;
import app.model.QuestionStatus;
import app.model.Subscription;

/**
 * Local store of polls, their answers, results and the poll reminder entries (settingsDb).
 */
public class PollStore {
    private final DbManager store;

    public PollStore(DbManager dbManager) {
        this.store = dbManager;
    }

    /**
     * Emits the poll with its stored status and result, or Subscription.EMPTY when it is not
     * stored.
     */
    public Observable<Subscription> loadPoll(String pollId) {
        return Observable.fromCallable(() -> store.settingsDb.getFilledQuestion(pollId));
    }

    public Observable<List<Subscription>> fetchPolls(List<String> pollIds) {
        return Observable.fromCallable(() -> store.settingsDb.getFilledQuestions(pollIds));
    }

    public void insertPoll(Subscription poll) {
        store.settingsDb.saveQuestion(poll);
    }

    public void insertPolls(List<Subscription> polls) {
        store.settingsDb.saveQuestions(polls);
    }

    public Completable syncPoll(Subscription poll) {
        return Completable.fromAction(() -> store.settingsDb.saveQuestion(poll));
    }

    public Completable syncPolls(List<Subscription> polls) {
        return Completable.fromAction(() -> store.settingsDb.saveQuestions(polls));
    }

    /**
     * Emits the ids of up to count polls whose results may still change.
     */
    public Observable<List<String>> loadRecentPolls(int count) {
        return Observable.fromCallable(() -> store.settingsDb.getUnstableQuestionIds(count));
    }

    public Completable deleteExcessPolls(int maxCount) {
        return Completable.fromAction(() -> store.settingsDb.deleteOldQuestions(maxCount));
    }

    public Completable saveStatus(QuestionStatus status) {
        return Completable.fromAction(() -> store.settingsDb.saveStatus(status));
    }

    public Completable saveStatuses(List<QuestionStatus> statuses) {
        return Completable.fromAction(() -> store.settingsDb.saveStatuses(statuses));
    }

    public Completable saveBadge(Badge badge) {
        return Completable.fromAction(() -> store.settingsDb.saveResult(badge));
    }

    public Completable saveBadges(List<Badge> badges) {
        return Completable.fromAction(() -> store.settingsDb.saveResults(badges));
    }

    /**
     * Emits the reminder entry with the latest expiry, or Favorite.EMPTY when there is none.
     */
    public Observable<Favorite> loadLatestExpiry() {
        return Observable.fromCallable(() -> store.settingsDb.getNewestNotification());
    }

    /**
     * Emits the reminder entry that is due first, or Favorite.EMPTY when there is none.
     */
    public Observable<Favorite> loadExpiryEntries() {
        return Observable.fromCallable(() -> store.settingsDb.getOldestNotification());
    }

    public Completable saveExpiries(List<Favorite> expiries) {
        return Completable.fromAction(() -> store.settingsDb.saveNotifications(expiries));
    }

    /**
     * Called once the reminder of an entry has been shown: the entry is done and is removed, so
     * the next one becomes due.
     */
    public Completable saveExpiry(Favorite expiry) {
        return Completable.fromAction(() -> store.settingsDb.deleteNotification(expiry));
    }
}
