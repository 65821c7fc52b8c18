/*
 * Keeps this device's user data in step with a user service. It registers the device, refreshes
 * the Firebase ID token, reports login state, and uploads local bookmarks, likes and tags. It also
 * registers a district and merges per-article metadata fetched from the server back into the local
 * repositories. Almost every public sync method first runs getDeviceRegObservable, so the token
 * refresh and the device registration finish before the real request starts. These chains run
 * their later steps on the io scheduler and end silently on error. Results reach other components
 * through the event subject as HashIdsEvent and LoadCompleteEvent.
 */
package app.feed;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;

import io.reactivex.Observable;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;
import com.braletor.app.network.models.districts.DistrictNetwork;
import com.braletor.app.network.models.poll.PollResult;
import com.braletor.app.network.models.relevancy.TagSync;
import com.braletor.app.network.models.user_service.DeviceRegRequest;
import com.braletor.app.network.models.user_service.DeviceRegResponse;
import com.braletor.app.network.models.user_service.FetchMetaRequest;
import com.braletor.app.network.models.user_service.FetchMetaResponse;
import com.braletor.app.network.models.user_service.LoginRequest;
import com.braletor.app.network.models.user_service.NewsData;
import com.braletor.app.network.models.user_service.NewsEventWithType;
import com.braletor.app.network.models.user_service.RegisterLocationRequest;
import com.braletor.app.network.models.user_service.SyncMetaRequest;
import com.braletor.app.network.models.user_service.SyncTagsRequest;

import app.notification.AppPreferences;
import app.notification.EventSubject;

import io.reactivex.functions.Function;

import app.network.clients.UserServiceClient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Bookmark;
import app.model.NewsSource;
import app.model.Badge;
import app.model.QuestionStatus;
import app.model.Subscription;

import app.model2.Language;

import app.util.Utilities;
import app.util.TaskUtils;
import app.util.Logger;

public class UserDataRepository {

    private final UserServiceClient userService;
    private final TagRepository tagRepo;
    private final ArticleRepository likeRepo;
    private final NewsRepository newsRepo;
    private final PollRepository pollRepo;
    /**
     * A ReadStateManager, used in this class for bookmark rows.
     */
    private final ReadStateManager bookmarkRepo;
    private final AppPreferences userPrefs;
    private final EventSubject eventBus;

    /**
     * Set lazily by getDeviceRegObservable and then reused for the life of this object. Because it
     * is replayed with autoConnect, the upstream is subscribed once, and later subscribers receive
     * the same items and the same terminal event.
     */
    private Observable<DeviceRegResponse> deviceRegObservable;

    public UserDataRepository(UserServiceClient userService, AppPreferences userPrefs, ReadStateManager bookmarkRepo, ArticleRepository likeRepo, NewsRepository newsRepo, PollRepository pollRepo, TagRepository tagRepo, EventSubject eventBus) {
        this.userService = userService;
        this.userPrefs = userPrefs;
        this.bookmarkRepo = bookmarkRepo;
        this.likeRepo = likeRepo;
        this.newsRepo = newsRepo;
        this.pollRepo = pollRepo;
        this.tagRepo = tagRepo;
        this.eventBus = eventBus;
    }

    /**
     * Fire and forget: the registration items are discarded, user tags are fetched only after
     * registration completes, and any error ends the chain with no report.
     */
    public void startSync() {
        Completable userTags = tagRepo.fetchUserTags();
        getDeviceRegObservable().observeOn(Schedulers.io()).ignoreElements().andThen(userTags).onErrorComplete().subscribe();
    }

    public void loginWithFirebase() {
        // Skip if the login status is already in sync

        if (userPrefs.isLoginStateSynced()) {
            return;
        }

        FirebaseUser user;

        // The null check below only logs a NullPointerException without throwing it. The code then
        // treats a missing auth instance like a signed-out user.
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (mAuth == null) {
            String msg = "FirebaseAuth instance null";
            Exception e = new NullPointerException(msg);
            Logger.logErrorWithThrowable("UserDataRepository", msg, e);
        }

        if (mAuth == null) {
            user = null;
        } else {
            user = mAuth.getCurrentUser();
        }

        Completable login;

        if (user == null) {
            // send logout request
            login = userService.logout();
        } else {
            // send login request
            String pPhotoUrl = null;

            // The photo URL is turned into a string only when present; otherwise the request
            // carries null.
            if (user.getPhotoUrl() != null) {
                pPhotoUrl = user.getPhotoUrl().toString();
            }

            LoginRequest request = new LoginRequest(user.getDisplayName(), user.getEmail(), user.getPhoneNumber(), pPhotoUrl, true);

            login = userService.login(request);
        }

        // Only success sets the synced flag. A failed request is logged, and the next call tries
        // again because the early return is not taken.
        login.subscribe(() -> setLoggedIn(), e -> logLoginError(e));
    }

    public void syncMeta() {
        // Pairs a page of up to 200 local bookmarks with a page of up to 200 likes. Each pair
        // becomes a not-yet-subscribed upload Completable, and flatMapCompletable in the chain
        // below runs it.
        Observable<Completable> meta = Observable.zip(bookmarkRepo.loadReadStatesPage(200), likeRepo.getArticlesByPage(200),
                (bookmarks, likes) -> buildSyncMetaRequest(bookmarks, likes));

        // The upload starts only after the token refresh and registration complete. Errors from
        // any step are swallowed.
        getDeviceRegObservable().observeOn(Schedulers.io())
                .ignoreElements()
                .andThen(meta.flatMapCompletable((Function<Completable, CompletableSource>) completable -> toDataCompletable(completable)))
                .onErrorComplete()
                .subscribe();
    }

    public void syncTagsOnce() {
        // The tenant is read once and captured, so the tag fetch and the upload use the same
        // language.
        Language currentLang = userPrefs.getTenant();

        Completable tagSync = tagRepo.fetchTagsFor(currentLang).flatMapCompletable(list -> syncTags(currentLang, list));

        getDeviceRegObservable().observeOn(Schedulers.io())
                .ignoreElements()
                .andThen(tagSync)
                .onErrorComplete()
                .subscribe();
    }

    /**
     * Each call builds a new token-refresh step but reuses the cached registration. The ID token
     * is therefore requested on every call, while the registration request goes out at most once.
     */
    public Observable<DeviceRegResponse> getDeviceRegObservable() {
        if (deviceRegObservable == null) {
            deviceRegObservable = createDeviceRegistration(userService, userPrefs);
        }

        return refreshAuthToken().observeOn(Schedulers.io()).andThen(deviceRegObservable);
    }

    public void registerLocation(String district) {
        // After registration, sends the district and stores the returned labels through
        // applyDistrict. Failures are dropped.
        getDeviceRegObservable().observeOn(Schedulers.io()).ignoreElements().andThen(userService.registerLocation(new RegisterLocationRequest(district)).flatMapCompletable(districtNetwork -> applyDistrict(districtNetwork))).onErrorComplete().subscribe();
    }

    /**
     * Returns early when the login state is already synced, so LoadCompleteEvent is published only
     * when it is not.
     */
    public void refreshOnStart() {
        if (userPrefs.isLoginStateSynced()) {
            return;
        }

        Observable<DeviceRegResponse> deviceReg = getDeviceRegObservable();

        // onErrorResumeNext(empty) turns a failed registration into completion. doOnComplete
        // therefore publishes LoadCompleteEvent on success and on failure alike.
        deviceReg.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .onErrorResumeNext(Observable.empty()).doOnComplete(() -> publishLoadComplete()).subscribe();
    }

    /**
     * Turns server news data into five local updates: bookmarks, likes, like counts, news order
     * and poll answers. mergeArray subscribes to all five at once, so they run concurrently. The
     * result completes when all five complete, or fails with the first error. Example: an item
     * "h1" with bookmark value 500 and like value null gives bookmark state true, like state
     * false, and no like-count entry.
     */
    Completable processNewsData(Collection<NewsData> newsDataList) {

        List<String> processHashIds = new ArrayList<>();
        Map<String, Long> bookmarkDetails = new HashMap<>();
        Map<String, Boolean> hashIdBookmarkState = new HashMap<>();


        List<String> likedNewsHashIds = new ArrayList<>();
        Map<String, Long> likeDetailsMap = new HashMap<>();
        Map<String, Boolean> hashIdLikeStateMap = new HashMap<>();
        Map<String, Integer> hashIdLikeCountMap = new HashMap<>();

        Map<String, PollResult> pollHashIdMap = new HashMap<>();
        List<String> articleHashIds = new ArrayList<>();

        for (NewsData newsData : newsDataList) {
            // Every item's hash id goes into all three id lists, so the lists match in content and
            // order. If the input holds a hash id twice, the lists hold it twice, but each map
            // keeps the values of the later item.
            articleHashIds.add(newsData.getHashId());

            processHashIds.add(newsData.getHashId());
            bookmarkDetails.put(newsData.getHashId(), newsData.getBookmarkDetails());
            // A positive bookmark value means bookmarked; a null or non-positive value means not
            // bookmarked.
            hashIdBookmarkState.put(newsData.getHashId(), newsData.getBookmarkDetails() != null && newsData.getBookmarkDetails() > 0);

            likedNewsHashIds.add(newsData.getHashId());

            likeDetailsMap.put(newsData.getHashId(), newsData.getLikeDetails());
            hashIdLikeStateMap.put(newsData.getHashId(), newsData.getLikeDetails() != null && newsData.getLikeDetails() > 0);
            // Like counts are collected only for liked items, so saveArticleOrder receives counts
            // only for those.
            if (newsData.getLikeDetails() != null && newsData.getLikeDetails() > 0) {
                hashIdLikeCountMap.put(newsData.getHashId(), newsData.getLikeCount());
            }


            // Poll answers are keyed by question id, not hash id. An answer without a question id
            // is dropped.
            if (newsData.getPollAnswer() != null) {
                PollResult result = newsData.getPollAnswer();

                if (result != null && !TextUtils.isEmpty(result.getQuestionId())) {
                    pollHashIdMap.put(result.getQuestionId(), result);
                }
            }
        }

        Completable bookmarkUpdate = bookmarkRepo.fetchReadStates(processHashIds).flatMapCompletable(list -> buildBookmarkChanges(processHashIds, hashIdBookmarkState, bookmarkDetails, list));

        Completable likeUpdate = likeRepo.fetchArticlesByIds(likedNewsHashIds).flatMapCompletable(list -> buildLikeChanges(likedNewsHashIds, hashIdLikeStateMap, likeDetailsMap, list));

        Completable updateNewsOrder = likeRepo.saveArticleOrder(hashIdLikeCountMap);

        // The timestamp is taken when this Completable is built, not when it runs.
        Completable updateNewsOrder2 = newsRepo.mergeAndSave(articleHashIds, System.currentTimeMillis());

        List<String> pollIds = new ArrayList<>(pollHashIdMap.keySet());
        Completable pollUpdate = pollRepo.getPolls(pollIds).flatMapCompletable(list -> buildPollChanges(pollHashIdMap, list));

        return Completable.mergeArray(bookmarkUpdate, likeUpdate, updateNewsOrder, updateNewsOrder2, pollUpdate);
    }

    public void fetchMeta(Language tenant, List<String> hashIds) {
        // Steps run strictly in sequence: registration, then the upload of local pages, then the
        // metadata fetch for hashIds, then the merge and event. An error at any step skips the
        // remaining steps silently.
        getDeviceRegObservable().observeOn(Schedulers.io())
                .ignoreElements()
                // Local bookmarks and likes reach the server first, so its answer holds them.
                .andThen(Observable.zip(bookmarkRepo.loadReadStatesPage(200), likeRepo.getArticlesByPage(200),
                        (bookmarks, likes) -> buildSyncMetaRequest(bookmarks, likes)).flatMapCompletable(completable -> toDataCompletable(completable)))
                .andThen(userService.fetchMeta(
                        tenant,
                        new FetchMetaRequest(hashIds)
                ).flatMapCompletable(response -> syncFetchedMeta(hashIds, response)))
                .onErrorComplete()
                .subscribe();
    }

    private static void logSyncMetaError(Throwable t) throws Exception {
        Logger.logDebugWithThrowable("UserDataRepository", "exception caught sync meta", t);
    }

    /**
     * Identity mapping that lets a Completable itself serve as the result of flatMapCompletable.
     */
    private static CompletableSource toDataCompletable(Completable completable) throws Exception {
        return completable;
    }

    private static void logSyncTagsError(Throwable t) throws Exception {
        Logger.logDebugWithThrowable("UserDataRepository", "exception caught sync tags", t);
    }

    /**
     * The stored token is what createDeviceRegistration checks to decide whether to skip the
     * registration call.
     */
    private static void saveDeviceAuthToken(AppPreferences userPrefs, DeviceRegResponse deviceReg) throws Exception {
        userPrefs.setAuthToken(deviceReg.getAuthToken());
    }

    private void saveAuthToken(GetTokenResult tokenResult) throws Exception {
        userPrefs.setFirebaseUserToken(tokenResult.getToken());
    }

    private static void logLoginError(Throwable t) throws Exception {
        Logger.logDebugWithThrowable("UserDataRepository", "exception caught while processing firebase login event", t);
    }

    private void publishLoadComplete() throws Exception {
        eventBus.emit(new LoadCompleteEvent());
    }

    private void publishHashIds(List<String> hashIds) throws Exception {
        eventBus.emit(new HashIdsEvent(hashIds));
    }

    private Completable buildSyncMetaRequest(List<Bookmark> readStates, List<NewsSource> likes) throws Exception {
        // If both lists are null or empty, no request is sent.
        if (Utilities.isNullOrEmpty(readStates) && Utilities.isNullOrEmpty(likes)) {
            return Completable.complete();
        }

        List<NewsEventWithType> bookmarkEvents = NewsEventWithType.fromBookmark(readStates);
        List<NewsEventWithType> likedEvents = NewsEventWithType.fromNewsLiked(likes);
        Language language = userPrefs.getTenant();

        SyncMetaRequest request = new SyncMetaRequest(bookmarkEvents, likedEvents);

        // Local records are marked synced only after the server accepts the upload. A failed
        // upload leaves them unmarked and only logs the error.
        return userService.syncMeta(language, request)
                .doOnComplete(() -> persistSyncedState(likes, readStates))
                .doOnError(e -> logSyncMetaError(e));
    }

    /**
     * Runs inside doOnComplete, so an exception thrown here becomes an error of the sync
     * Completable.
     */
    private void persistSyncedState(List<NewsSource> likes, List<Bookmark> readStates) throws Exception {
        likeRepo.syncArticles(likes);

        bookmarkRepo.markReadBatch(readStates);
    }

    /**
     * @param language The object represents the tenant.
     * @param filters  The tags to sync.
     */
    private CompletableSource syncTags(Language language, List filters) throws Exception {

        // Tags are saved locally only after the server confirms them. A failure is logged and the
        // tags are not saved.
        List<TagSync> request = TagSync.fromRelevancyTag(filters);

        return userService.syncTags(language, new SyncTagsRequest(request))
                .doOnComplete(() -> saveTags(filters))
                .doOnError(e -> logSyncTagsError(e));
    }

    private void saveTags(List tags) throws Exception {
        tagRepo.syncTags(tags);
    }

    private CompletableSource applyDistrict(DistrictNetwork network) throws Exception {
        // The location flag is set before the response is examined.
        userPrefs.setHasRegisteredLocation(true);

        // The label is overwritten only when the response has a non-empty name, so an empty name
        // keeps the previous label. The district and sub-district below are written from the
        // response every time.
        if ((network != null) && (!TextUtils.isEmpty(network.nameHindi))) {
            userPrefs.setCurrentDistrictLabel(network.nameHindi);
        }

        userPrefs.setCurrentSubDistrict(network.subDistrictCode);
        userPrefs.setCurrentDistrict(network.idx);

        return Completable.complete();
    }


    /**
     * Reconciles server bookmark state with local rows. Local rows are first indexed by hash id;
     * if the local list repeats a hash id, the last row wins. A hash id with no local row gets a
     * new bookmarked row only when the server marks it bookmarked. A hash id stored locally as
     * bookmarked gets a replacement row: bookmarked with the server's value, or unbookmarked
     * stamped with the current time. A hash id stored locally as not bookmarked produces no
     * change. Example: "h1" bookmarked locally with a null server value becomes an unbookmarked
     * row at now.
     */
    private CompletableSource buildBookmarkChanges(List<String> processedHashIds, Map<String, Boolean> hashIdBooleanMap, Map<String, Long> bookmarkDetails, List<Bookmark> readStateList) throws Exception {
        List<Bookmark> changes = new ArrayList<>();
        Map<String, Boolean> existingStates = new HashMap<>();

        Map<String, Long> bookmarkTime = new HashMap<>();

        for (Bookmark bookmark : readStateList) {
            bookmarkTime.put(bookmark.getHashId(), bookmark.getTime());
            existingStates.put(bookmark.getHashId(), bookmark.getBookmarked());
        }

        long currentTimeMillis = System.currentTimeMillis();
        for (String hashId : processedHashIds) {
            // Not stored locally yet and bookmarked on the server
            if (!existingStates.containsKey(hashId) && hashIdBooleanMap.get(hashId)) {
                changes.add(new Bookmark(null, hashId, true, bookmarkDetails.get(hashId), true));
            }
            // Previously bookmarked – state flipped during sync
            else if (existingStates.containsKey(hashId) && existingStates.get(hashId) && ((Object) hashIdBooleanMap.get(hashId) != bookmarkTime.get(hashId))) {
                if (hashIdBooleanMap.get(hashId)) {
                    changes.add(new Bookmark(null, hashId, true, bookmarkDetails.get(hashId), true));
                } else {
                    changes.add(new Bookmark(null, hashId, false, currentTimeMillis, true));
                }
            }
        }

        // The whole batch is handed over in a single call, even when it is empty.
        return bookmarkRepo.markAllRead(changes);
    }


    /**
     * Same reconciliation for likes. A hash id with no local row is added only when the server
     * marks it liked. A row stored locally as liked is replaced with the server's like value, or
     * unliked with the current time in that same slot. Rows stored locally as not liked produce no
     * change.
     */
    private CompletableSource buildLikeChanges(List<String> processHashIds, Map<String, Boolean> booleanMap, Map<String, Long> likeMap, List<NewsSource> likedNewsSources) throws Exception {
        List<NewsSource> changes = new ArrayList<>();
        Map<String, Boolean> likedNewsIdMap = new HashMap<>();

        // hashid time map
        Map<String, Long> likedTimeIdMap = new HashMap<>();

        for (NewsSource likedSource : likedNewsSources) {
            likedTimeIdMap.put(likedSource.getHashId(), likedSource.getTime());

            likedNewsIdMap.put(likedSource.getHashId(), likedSource.getLiked());
        }

        long currentTimeMillis = System.currentTimeMillis();
        for (String hashId : processHashIds) {
            // When newsSource was not found locally, then update NewsSource object.
            if (!likedNewsIdMap.containsKey(hashId) && booleanMap.get(hashId)) {
                changes.add(new NewsSource(null, hashId, true, null, likeMap.get(hashId), true));
            } else if (likedNewsIdMap.containsKey(hashId) && likedNewsIdMap.get(hashId) &&
                    ((Object) booleanMap.get(hashId) != likedTimeIdMap.get(hashId))) {
                if (booleanMap.get(hashId)) {
                    changes.add(new NewsSource(null, hashId, true, null, likeMap.get(hashId), true));
                } else {
                    changes.add(new NewsSource(null, hashId, false, null, currentTimeMillis, true));
                }
            }
        }

        // All like changes are saved in one call, even when the list is empty.
        return likeRepo.saveArticles(changes);
    }


    private CompletableSource buildPollChanges(Map<String, PollResult> pollHashIdMap, List<Subscription> pollAvailableNews) throws Exception {

        // The session count is lowered by one when positive, so 3 becomes 2 and 0 stays 0. That
        // number goes into any question status created below.
        int sessionCount = userPrefs.getSessionCount();
        if (sessionCount > 0) {
            sessionCount -= 1;
        }

        List<QuestionStatus> questionStatuses = new ArrayList<>();
        List<Badge> userAnswers = new ArrayList<>();

        for (Subscription newsData : pollAvailableNews) {
            // Looks up the server answer by the question id of each locally available poll item.
            PollResult pollResult = pollHashIdMap.get(newsData.getQuestionId());

            QuestionStatus questionStatus = newsData.getQuestionStatus();

            Badge answerChip = newsData.getResult();


            // If a question status was not explicitly received and the server response has a proper answer, then
            // manually set in locally.
            if ((questionStatus == null) && pollResult.isPollAnswered()) {
                questionStatus = new QuestionStatus(null, newsData.getQuestionId(), null, sessionCount);
                questionStatuses.add(questionStatus);
            }

            // True if the local answer exists with its stable flag set and the server answer is not stable
            boolean atypicalAnswer = (answerChip != null) && Utilities.firstNonNull(answerChip.getStable(), false)
                    && !pollResult.isPollStable();
            // The item is skipped, so its server answer is not converted to a Badge and a stable
            // local answer stays as it is.
            if (atypicalAnswer) {
                continue;
            }

            // Create an answer chip ready for database persistence
            Badge badge = pollResult.convert();
            // Only a non-null, non-empty Badge is queued for saving.
            if ((badge != null) && !Badge.isEmpty(badge)) {
                userAnswers.add(badge);
            }
        }

        // Question statuses and answers are submitted together in one call.
        return pollRepo.submitAll(questionStatuses, userAnswers);
    }

    /**
     * Completes at once when no user is signed in. Otherwise it stores the uid and requests the ID
     * token with forceRefresh false. The token is saved on success, but the stream emits no value.
     * A failed token request errors this Completable, so a caller of getDeviceRegObservable never
     * reaches registration or its own work.
     */
    private Completable refreshAuthToken() {
        FirebaseUser user;

        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (mAuth == null) {
            String message = "FirebaseAuth instance null";
            Exception e = new NullPointerException(message);
            Logger.logErrorWithThrowable("UserDataRepository", message, e);
        }

        if (mAuth == null) {
            user = null;
        } else {
            user = mAuth.getCurrentUser();
        }

        if (user == null) {
            return Completable.complete();
        }


        String userId = user.getUid();

        // Stored before the token request, so the uid is saved even if fetching the token fails.
        userPrefs.setFirebaseUserId(userId);

        return TaskUtils.fromTask(user.getIdToken(false))
                .doOnSuccess(result -> saveAuthToken(result))
                .ignoreElement();
    }

    /**
     * Builds the request from stored ids and the current user's profile, with null fields when no
     * user is signed in. If an auth token is already stored, it returns an empty replayed
     * Observable, so callers continue straight away. Otherwise it calls registerDevice on io and
     * saves the returned token through doOnNext. replay().autoConnect() subscribes upstream on the
     * first subscriber and replays everything to later ones.
     */
    private Observable<DeviceRegResponse> createDeviceRegistration(UserServiceClient networkClient, AppPreferences userPrefs) {
        FirebaseUser user;

        FirebaseAuth mAuth = FirebaseAuth.getInstance();

        if (mAuth == null) {
            String msg = "FirebaseAuth instance null";
            Exception e = new NullPointerException(msg);
            Logger.logErrorWithThrowable("UserDataRepository", msg, e);
        }


        if (mAuth == null) {
            user = null;
        } else {
            user = mAuth.getCurrentUser();
        }

        String pNick = null;
        String pPhone = null;
        String pEmail = null;
        String pPhotoUrl = null;

        if (user != null) {
            pNick = user.getDisplayName();
            pPhone = user.getPhoneNumber();
            pEmail = user.getEmail();

            if (user.getPhotoUrl() != null) {
                pPhotoUrl = user.getPhotoUrl().toString();
            }
        }

        DeviceRegRequest request = new DeviceRegRequest(userPrefs.getDeviceRegId(), userPrefs.getFacebookUserProfileId(), pNick, pEmail, pPhone, pPhotoUrl, true);

        // Checked only when the Observable is created; getDeviceRegObservable keeps the result, so
        // later changes to the stored token do not rebuild it.
        if (!TextUtils.isEmpty(userPrefs.getAuthToken())) {
            return Observable.<DeviceRegResponse>empty().replay().autoConnect();
        } else {
            return networkClient.registerDevice(request).subscribeOn(Schedulers.io()).doOnNext(deviceRegResponse -> saveDeviceAuthToken(userPrefs, deviceRegResponse)).replay().autoConnect();
        }
    }

    private void setLoggedIn() throws Exception {
        userPrefs.setLoginStateSynced(true);
    }

    private CompletableSource syncFetchedMeta(List<String> hashIds, FetchMetaResponse response) throws Exception {
        // With no newsDetails in the response, it completes without merging or publishing
        // anything.
        if (response.getNewsDetails() != null) {
            // Publishes the requested hash ids, not the response's keys, and only after every
            // merge step completes.
            return processNewsData(response.getNewsDetails().values()).doOnComplete(() -> publishHashIds(hashIds));
        }
        return Completable.complete();
    }


    /**
     * Emitted after a fetchMeta merge. It holds the list it was given, without copying it.
     */
    public static class HashIdsEvent {
        public List<String> hashIds;

        public HashIdsEvent(List<String> hashIds) {
            this.hashIds = hashIds;
        }
    }

    /**
     * Published by refreshOnStart when registration completes or fails.
     */
    public static class LoadCompleteEvent {}

    public static class SignalEvent {}

    public static class NoOpEvent {}

    public static class DataSyncedEvent {}
}
