/*
 * Keeps app-wide remote settings current: sync() fetches a config document and, when enabled, a
 * device bucketing result, each at most once per fifteen-minute window, then writes each received
 * value into AppPreferences. Applying a config also tells the two ad managers to re-read their
 * settings, reloads the cached sponsored footer buttons, emits RefreshEvent and ConfigEvent on the
 * event subject, and queues a background job that downloads or deletes locally cached share and
 * placeholder images. Those image steps compare each configured URL with the URL last recorded as
 * downloaded. They key files on disk by a hash of the original URL, so a download and a later
 * delete of the same URL reach the same file. Failures in the fetch chain and in the image jobs
 * are swallowed, and earlier preferences stay in place until the next sync.
 */
package app.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import ads.FullPageAdsManager;
import ads.StackAdsManager;

import app.analytics.AnalyticsManager;
import app.model2.Country;
import app.model2.Language;
import app.network.clients.ConfigClient;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.notification.ResourceHelper;
import app.util.DiskUtils;
import app.util.ImageUrlUtils;
import app.util.Logger;
import app.util.StringUtils;
import app.util.Utilities;

import com.google.firebase.FirebaseApiNotAvailableException;
import com.google.firebase.FirebaseNetworkException;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.network.models.bucketing.BucketingRequest;
import com.braletor.app.network.models.bucketing.BucketingResponse;
import com.braletor.app.network.models.config.AdSlotAdMob;
import com.braletor.app.network.models.config.AdSlotDfp;
import com.braletor.app.network.models.config.BottomBarDfp;
import com.braletor.app.network.models.config.ConfigModel;
import com.braletor.app.network.models.config.DeepActiveDayMetric;
import com.braletor.app.network.models.config.SponsoredFooterButton;

import glide.GlideApp;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import retrofit2.HttpException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import reactive.NetworkPolicy;

import io.reactivex.schedulers.Schedulers;

public class ConfigDataRepository {
	private final ConfigClient cache;
	private final AppPreferences preferences;
	private final AnalyticsManager configApi;
	private final FullPageAdsManager metrics;
	private final StackAdsManager sessionTracker;
	private final Context context;
	private final UserDataRepository bucketingApi;
	private final EventSubject eventBus;
	/**
	 * Volatile because applyConfig refreshes these from a background thread while the getters may
	 * be called on other threads; the constructor fills them from the persisted preferences.
	 */
	private volatile SponsoredFooterButton footerButtonEn;
	private volatile SponsoredFooterButton footerButtonHi;

	/**
	 * Payload-free marker events: RefreshEvent is emitted once the footer buttons are reloaded,
	 * and ConfigEvent is emitted after most of the remaining config values are stored.
	 */
	public static class ConfigEvent {}
	public static class RefreshEvent {}
	public static class ImageEvent {}

	public ConfigDataRepository(ConfigClient cache, AppPreferences preferences, AnalyticsManager configApi, FullPageAdsManager metrics,
			StackAdsManager sessionTracker, Context context, UserDataRepository bucketingApi, EventSubject eventBus) {
		this.cache = cache;
		this.preferences = preferences;
		this.configApi = configApi;
		this.metrics = metrics;
		this.sessionTracker = sessionTracker;
		this.context = context;
		this.bucketingApi = bucketingApi;
		this.eventBus = eventBus;
		// Loading here makes the footer-button getters return the last persisted values before any
		// sync has run.
		loadFooterButtons();
	}

	public void sync(){
		long now = System.currentTimeMillis();
		// Age in milliseconds since the last config fetch: a fetch 10 minutes ago gives 600000 and
		// skips the network, while one 16 minutes ago gives 960000 and fetches.
		long configAge = now - preferences.getLastConfigFetchTime();

		// Re-fetch after 15 minutes, or when the clock has moved backwards
		Completable configFetch = (configAge > 900000L || configAge < 0L) ? fetchConfigFromNetwork() : Completable.complete();

		Completable bucketingFetch = Completable.complete();
		// The flag is read before this sync's config is applied, so a bucketing flag changed by
		// the new config takes effect on the next sync. The bucketing request is also built now
		// from the current preferences, though its network call waits for the config step.
		if(preferences.isBucketingConfig()){
			long bucketingAge = now - preferences.getLastBucketingConfigFetchTime();
			if(bucketingAge > 900000L || bucketingAge < 0L){
				bucketingFetch = fetchBucketingFromNetwork();
			}
		}

		// andThen subscribes the bucketing step only after the config step completes, so a failed
		// config fetch also skips bucketing; onErrorComplete then ends the chain quietly after
		// logging.
		configFetch.andThen(bucketingFetch)
				.doOnError(ConfigDataRepository::logSyncError)
				.onErrorComplete()
				.subscribe();
	}

	/**
	 * Runs in the io job queued by applyConfig, after the placeholder URL has been stored. A null
	 * configured URL deletes the file for the last downloaded URL and asks the application to
	 * reload its background. A new URL deletes the old file and downloads the new one, which
	 * reloads the background once it is saved. An unchanged URL does nothing.
	 */
	private void refreshSharedImageIfChanged(){
		String currentImage = preferences.getConfigPlaceholderImage();
		String savedImage = preferences.getDownloadedPlaceholderImage();

		if(currentImage == null){
			clearAppShareImage();
			InShortsApp.getInstance().loadBackgroundImage();
		}
		else if(!currentImage.equals(savedImage)){
			clearAppShareImage();
			downloadSharedImage(currentImage);
		}
	}

	/**
	 * HTTP, I/O and the two Firebase network failures return without logging; any other error is
	 * logged with its stack trace under the class tag.
	 */
	private static void logSyncError(Throwable error) throws Exception {
		if(error instanceof HttpException
				|| error instanceof IOException
				|| error instanceof FirebaseNetworkException
				|| error instanceof FirebaseApiNotAvailableException){
			return;
		}
		Logger.logErrorWithThrowable("ConfigDataRepository", "caught exception in processSyncConfigEvent", error);
	}

	/**
	 * Runs once per fetched config. Most values are written only when present, and some only when
	 * non-negative or non-empty, so an absent field keeps the stored value. Ad slots, bottom bar,
	 * share image URLs, bookmark texts, placeholder, footer buttons, representation, relevancy and
	 * deep-active-day values are written unconditionally, so an absent field there overwrites what
	 * was stored.
	 */
	private void applyConfig(ConfigModel config){
		if(config.getLatestVersion() != null){
			preferences.setLatestVersion(config.getLatestVersion());
		}

		if(config.getLastMajorVersion() != null){
			preferences.setLastMajorVersion(config.getLastMajorVersion());
		}

		// Negative hour counts are ignored, and 0 is accepted and stored.
		if(config.getSaveStateHours() != null && config.getSaveStateHours() >= 0){
			preferences.setStateSaveHours(config.getSaveStateHours());
		}

		if(config.getSwitchToMyFeedHours() != null && config.getSwitchToMyFeedHours() >= 0){
			preferences.setSwitchToMyFeedHours(config.getSwitchToMyFeedHours());
		}

		if(config.getEnableExternalLinks() != null){
			preferences.setEnableExternalLinks(config.getEnableExternalLinks());
		}

		if(!TextUtils.isEmpty(config.getForceUpdateMessageEn())){
			preferences.setForceUpdateMessage(config.getForceUpdateMessageEn(), Language.ENGLISH, Country.INDIA);
		}

		if(!TextUtils.isEmpty(config.getForceUpdateMessageHi())){
			preferences.setForceUpdateMessage(config.getForceUpdateMessageHi(), Language.HINDI, Country.INDIA);
		}

		if(!TextUtils.isEmpty(config.getNewsShareText())){
			preferences.setNewsShareText(config.getNewsShareText(), Language.ENGLISH, Country.INDIA);
		}

		if(!TextUtils.isEmpty(config.getNewsShareTextHi())){
			preferences.setNewsShareText(config.getNewsShareTextHi(), Language.HINDI, Country.INDIA);
		}

		if(!TextUtils.isEmpty(config.getNewsShareTextTe())){
			preferences.setNewsShareText(config.getNewsShareTextTe(), Language.TELUGU, Country.INDIA);
		}

		if(config.getUserAgent() != null){
			preferences.setUserAgent(config.getUserAgent());
		}

		if(config.getGcmUpdateGapHours() != null){
			preferences.setGcmUpdateGapHours(config.getGcmUpdateGapHours());
		}

		if(config.getCategoryResponseValidTime() != null){
			preferences.setCategoryResponseValidTime(config.getCategoryResponseValidTime());
		}

		if(config.getBucketingConfig() != null){
			preferences.setBucketingConfig(config.getBucketingConfig());
		}

		if(config.getManualRefreshThresholdSeconds() != null){
			preferences.setManualRefreshThresholdSeconds(config.getManualRefreshThresholdSeconds());
		}

		// The ad slot preferences are written before the full-page ad manager is told to re-read
		// its configuration below.
		preferences.setConfigAdSlots(AdSlotAdMob.toJson(config.getAdSlots()));
		preferences.setDfpAdSlots(AdSlotDfp.toJson(config.getDfpAdSlots()), Language.ENGLISH);
		preferences.setDfpAdSlots(AdSlotDfp.toJson(config.getDfpAdSlotsHi()), Language.HINDI);

		if(config.getFullPageAdsFetchRange() != null){
			preferences.setFullPageAdsFetchRange(config.getFullPageAdsFetchRange());
		}

		if(config.getFullPageAdsPositionDelay() != null){
			preferences.setFullPageAdsPositionDelay(config.getFullPageAdsPositionDelay());
		}

		if(config.getDfpVideoAdsStartMuted() != null){
			preferences.setDfpVideoAdsStartMuted(config.getDfpVideoAdsStartMuted());
		}

		metrics.onAdConfigChanged();

		preferences.setAnalyticsScreensForegroundCheck(config.isAnalyticsScreensForegroundCheck());
		preferences.setBottomBarDfp(BottomBarDfp.toJson(config.getBottomBarDfp()), Language.ENGLISH);
		preferences.setBottomBarDfp(BottomBarDfp.toJson(config.getBottomBarDfpHi()), Language.HINDI);

		if(config.getStackAdsNotificationOpenFetch() != null){
			preferences.setStackAdsNotificationOpenFetch(config.getStackAdsNotificationOpenFetch());
		}

		// Called after the stack-ads notification flag above is stored, so the manager sees the
		// new value.
		sessionTracker.onConfigChanged();

		if(config.getClearNotificationsOnAppOpen() != null){
			preferences.setClearNotificationsOnAppOpen(config.getClearNotificationsOnAppOpen());
		}

		if(config.getRefreshIntervalSeconds() != null){
			preferences.setRefreshIntervalSeconds(config.getRefreshIntervalSeconds());
		}

		if(config.getReadSyncIntervalSeconds() != null){
			preferences.setReadSyncIntervalSeconds(config.getReadSyncIntervalSeconds());
		}

		if(config.getInboxAppSideCacheTime() != null){
			preferences.setInboxAppSideCacheTime(config.getInboxAppSideCacheTime());
		}

		if(config.getInboxValidTime() != null){
			preferences.setInboxValidTime(config.getInboxValidTime());
		}

		if(!TextUtils.isEmpty(config.getAppShareMessage())){
			preferences.setAppShareMessage(config.getAppShareMessage(), Language.ENGLISH);
		}

		if(!TextUtils.isEmpty(config.getAppShareMessageHi())){
			preferences.setAppShareMessage(config.getAppShareMessageHi(), Language.HINDI);
		}

		// These URLs are stored even when absent. The image sync queued below compares them with
		// the downloaded URLs and deletes a cached file when the stored URL is null.
		String shareImageUrl = StringUtils.firstNonEmpty(config.getAppShareImageUrl(), null);
		String shareImageUrlHi = StringUtils.firstNonEmpty(config.getAppShareImageUrlHi(), null);
		preferences.setAppShareImageUrl(shareImageUrl, Language.ENGLISH);
		preferences.setAppShareImageUrl(shareImageUrlHi, Language.HINDI);

		// A missing display time maps to -1 and is skipped, while 0 or more is stored; for
		// example, 0 is written and null leaves the old value.
		if(Utilities.firstNonNull(config.getNewFeedButtonDisplayTime(), -1) >= 0){
			preferences.setNewFeedButtonDisplayTime(config.getNewFeedButtonDisplayTime());
		}

		if(config.getNewFeedButtonSwipesDefault() != null){
			preferences.setNewFeedButtonSwipesDefault(config.getNewFeedButtonSwipesDefault());
		}

		if(config.getNewFeedButtonSwipesNew() != null){
			preferences.setNewFeedButtonSwipesNew(config.getNewFeedButtonSwipesNew());
		}

		if(config.getPreemptiveFeedFetchTime() != null){
			preferences.setPreemptiveFeedFetchTime(config.getPreemptiveFeedFetchTime());
		}

		if(config.getBlockRefreshTimeAuto() != null){
			preferences.setBlockRefreshTimeAuto(config.getBlockRefreshTimeAuto());
		}

		if(config.getBlockRefreshTimeManual() != null){
			preferences.setBlockRefreshTimeManual(config.getBlockRefreshTimeManual());
		}

		if(config.getBlockRefreshFeed() != null){
			preferences.setBlockRefreshFeed(config.getBlockRefreshFeed());
		}

		if(config.getGaAutoActivityTracking() != null){
			preferences.setGaAutoActivityTracking(config.getGaAutoActivityTracking());
		}

		if(config.getAnalyticsSendEveryScreen() != null){
			preferences.setAnalyticsSendEveryScreen(config.getAnalyticsSendEveryScreen());
		}

		if(config.getAutoNewFeedSwitch() != null){
			preferences.setAutoNewFeedSwitch(config.getAutoNewFeedSwitch());
		}

		if(config.getMqttNotificationHost() != null){
			preferences.setMqttNotificationHost(config.getMqttNotificationHost());
		}

		if(config.getMqttNotificationUsername() != null){
			preferences.setMqttNotificationUsername(config.getMqttNotificationUsername());
		}

		if(config.getMqttNotificationPassword() != null){
			preferences.setMqttNotificationPassword(config.getMqttNotificationPassword());
		}

		if(config.getMqttNotificationTopicEn() != null){
			preferences.setMqttNotificationTopicEn(config.getMqttNotificationTopicEn());
		}

		if(config.getMqttNotificationTopicHi() != null){
			preferences.setMqttNotificationTopicHi(config.getMqttNotificationTopicHi());
		}

		if(config.getMqttNotificationTopicDeviceHashEn() != null){
			preferences.setMqttNotificationTopicDeviceHashEn(config.getMqttNotificationTopicDeviceHashEn());
		}

		if(config.getMqttNotificationTopicDeviceHashHi() != null){
			preferences.setMqttNotificationTopicDeviceHashHi(config.getMqttNotificationTopicDeviceHashHi());
		}

		if(config.getMqttNotificationDisabled() != null){
			preferences.setMqttNotificationDisabled(config.getMqttNotificationDisabled());
		}

		if(config.getPollNotificationDisabled() != null){
			preferences.setPollNotificationDisabled(config.getPollNotificationDisabled());
		}

		if(config.getAutoPlayYoutubeVideoEnabled() != null){
			preferences.setConfigAutoPlayEnabled(config.getAutoPlayYoutubeVideoEnabled());
		}

		if(config.getPuzzleEnabled() != null){
			preferences.setPuzzleEnabled(config.getPuzzleEnabled());
		}

		if(config.getQuoteEnabled() != null){
			preferences.setQuoteEnabled(config.getQuoteEnabled());
		}

		if(config.getShowInshortsIcon() != null){
			preferences.setShowBrandIcon(config.getShowInshortsIcon());
		}

		preferences.setBookmarkMessage(config.getBookmarkMessage(), Language.ENGLISH);
		preferences.setBookmarkMessage(config.getBookmarkMessageHi(), Language.HINDI);
		preferences.setUnbookmarkMessage(config.getUnbookmarkMessage(), Language.ENGLISH);
		preferences.setUnbookmarkMessage(config.getUnbookmarkMessageHi(), Language.HINDI);

		if(config.getBookmarkToastDuration() != null){
			preferences.setBookmarkToastDuration(config.getBookmarkToastDuration());
		}

		preferences.setBookmarkTracker(config.getBookmarkTracker(), Language.ENGLISH);
		preferences.setBookmarkTracker(config.getBookmarkTrackerHi(), Language.HINDI);
		preferences.setUnbookmarkTracker(config.getUnbookmarkTracker(), Language.ENGLISH);
		preferences.setUnbookmarkTracker(config.getUnbookmarkTrackerHi(), Language.HINDI);

		preferences.setConfigPlaceholderImage(StringUtils.firstNonEmpty(config.getPlaceholderImage(), null));

		if(config.getDfpCustomCardDisabled() != null){
			preferences.setDfpCustomCardDisabled(config.getDfpCustomCardDisabled());
		}

		preferences.setSponsoredFooterButton(SponsoredFooterButton.toJson(config.getSponsoredFooterButton()), Language.ENGLISH);
		preferences.setSponsoredFooterButton(SponsoredFooterButton.toJson(config.getSponsoredFooterButtonHi()), Language.HINDI);
		// Reloads the volatile footer button fields from the JSON just stored, so the getters
		// match this config before RefreshEvent fires.
		loadFooterButtons();

		eventBus.emit(new RefreshEvent());

		preferences.setImageUsedForRepresentation(config.getImageUsedForRepresentation(), Language.ENGLISH);
		preferences.setImageUsedForRepresentation(config.getImageUsedForRepresentationHi(), Language.HINDI);

		preferences.setRelevancyEnabled(config.getRelevancyEnabled(), Language.ENGLISH);
		preferences.setRelevancyEnabled(config.getRelevancyEnabledHi(), Language.HINDI);

		// ConfigEvent follows every preference write above; the fetch time, the Mixpanel flag, the
		// deep-active-day metrics and the location version are written after it.
		eventBus.emit(new ConfigEvent());

		// Both image jobs run one after the other on an io thread because their downloads block.
		// Each job's errors are dropped, so a failed share-image sync still lets the placeholder
		// sync run.
		fetchImageSyncTask().onErrorComplete().andThen(fetchSharedImageTask().onErrorComplete()).subscribeOn(Schedulers.io()).subscribe();

		// Stamped only after the values above are applied, so if applyConfig throws earlier, the
		// age check in sync still sees the config as stale and fetches again.
		preferences.setLastConfigFetchTimeNow();

		if(config.getEnableMixpanel() != null){
			preferences.setEnableMixpanel(config.getEnableMixpanel());
		}

		preferences.setDeepActiveDayMetrics(DeepActiveDayMetric.toJson(config.getDeepActiveDayMetrics()));

		// Example: config version 3, with last registered version 2 and a registered location,
		// stores 3 and, once onboarding is done, re-registers the current district. Without a
		// registered location nothing is stored, so the comparison repeats on the next config.
		if(config.getRegisterLocationVersion() != null){
			if(config.getRegisterLocationVersion() > preferences.getLastLocationRegisteredVersion()){
				if(preferences.hasRegisteredLocation()){
					preferences.setLastLocationRegisteredVersion(config.getRegisterLocationVersion());
					if(preferences.isOnboardingCompleted()){
						bucketingApi.registerLocation(preferences.getCurrentDistrict());
					}
				}
			}
		}
		else{
			// A config without a version resets the stored version to 0, so any later positive
			// version triggers registration again.
			preferences.setLastLocationRegisteredVersion(0);
		}
	}

	/**
	 * Called from the Completable built in fetchBucketingResult; these four values are sent back
	 * in the next bucketing request.
	 */
	private void applyBucketing(BucketingResponse response){
		preferences.setBucketingBucket(response.getBucket());
		preferences.setBucketingRatio(response.getRatio());
		preferences.setBucketingImmersive(response.getImmersive());
		preferences.setBucketingNavbar(response.getNavbar());
	}

	private CompletableSource fetchBucketingResult(BucketingResponse response)
			throws Exception{
		// The fetch time is stamped when the response arrives, before the values are applied, so a
		// failure while applying still suppresses refetching for fifteen minutes.
		preferences.setLastBucketingConfigFetchTime(System.currentTimeMillis());
		return Completable.fromAction(() -> applyBucketing(response));
	}

	/**
	 * Parses the per-language JSON that applyConfig writes; called from the constructor and after
	 * each applied config.
	 */
	private void loadFooterButtons(){
		footerButtonEn = SponsoredFooterButton.fromJson(preferences.getSponsoredFooterButton(Language.ENGLISH));
		footerButtonHi = SponsoredFooterButton.fromJson(preferences.getSponsoredFooterButton(Language.HINDI));
	}

	/**
	 * Returns the English button as of the last loadFooterButtons call.
	 */
	public SponsoredFooterButton getFooterButtonEn(){
		return footerButtonEn;
	}

	public SponsoredFooterButton getFooterButtonHi(){
		return footerButtonHi;
	}

	private Completable fetchImageSyncTask(){
		return Completable.fromAction(this::syncLocalizedImages);
	}

	private Completable fetchSharedImageTask(){
		return Completable.fromAction(this::refreshSharedImageIfChanged);
	}

	/**
	 * The device registration stream's items are ignored: only its completion lets the config
	 * request start, and an error there skips the config fetch. observeOn moves that completion
	 * onto an io thread, so the config request is subscribed there.
	 */
	private Completable fetchConfigFromNetwork(){
		return bucketingApi.getDeviceRegObservable()
				.ignoreElements()
				.observeOn(Schedulers.io())
				.andThen(cache.fetchConfig()
						.compose(NetworkPolicy.standard())
						.flatMapCompletable(this::fetchAndApplyConfig));
	}

	private Completable fetchBucketingFromNetwork(){
		// Screen metrics come from the application's view model factory. The request carries the
		// bucket values stored by the previous applyBucketing, with ratio defaulting to 0 and both
		// flags to false when none are stored.
		ResourceHelper resourceHelper = InShortsApp.getInstance().getViewModelFactory();
		ResourceHelper.AppInfo appInfo = resourceHelper.getAppInfo();
		BucketingRequest request = new BucketingRequest(
				configApi.getDeviceName(),
				configApi.getAndroidSdkVersion(),
				resourceHelper.getScreenWidth(),
				resourceHelper.getScreenHeight(),
				resourceHelper.getScreenDensity(),
				preferences.getBucketingBucket(),
				Utilities.firstNonNull(preferences.getBucketingRatio(), 0f),
				Utilities.firstNonNull(preferences.getBucketingNavbar(), false),
				Utilities.firstNonNull(preferences.getBucketingImmersive(), false));
		return cache.fetchBucketing(request)
				.compose(NetworkPolicy.standard())
				.flatMapCompletable(this::fetchBucketingResult);
	}

	private CompletableSource fetchAndApplyConfig(ConfigModel config)
			throws Exception{
		return Completable.fromAction(() -> applyConfig(config));
	}

	/**
	 * Example: with English and Hindi both set to URL A and nothing downloaded, English deletes
	 * nothing, then downloads A and records it. Hindi then finds its downloaded URL still unset,
	 * but because it matches English it downloads nothing, so its record stays unset and this
	 * branch repeats on later syncs.
	 */
	private void syncLocalizedImages(){
		String enUrl = preferences.getAppShareImageUrl(Language.ENGLISH);
		String hiUrl = preferences.getAppShareImageUrl(Language.HINDI);
		String enDownloaded = preferences.getAppShareImageUrlDownloaded(Language.ENGLISH);
		String hiDownloaded = preferences.getAppShareImageUrlDownloaded(Language.HINDI);

		if(enUrl == null){
			clearImageForLanguage(Language.ENGLISH);
		}
		else if(!enUrl.equals(enDownloaded)){
			clearImageForLanguage(Language.ENGLISH);
			downloadImageForLanguage(enUrl, Language.ENGLISH);
		}

		if(hiUrl == null){
			clearImageForLanguage(Language.HINDI);
		}
		else if(!hiUrl.equals(hiDownloaded)){
			clearImageForLanguage(Language.HINDI);
			// The Hindi image is only downloaded when it differs from the English one
			if(!hiUrl.equals(enUrl)){
				downloadImageForLanguage(hiUrl, Language.HINDI);
			}
		}
	}

	/**
	 * The downloaded-URL preference is cleared only if the file existed and was deleted. The file
	 * is kept while the other language's image still uses it.
	 */
	private void clearImageForLanguage(Language language){
		// TextUtils.equals treats two nulls as equal, so when nothing is recorded for either
		// language the method returns before touching the disk.
		Language other = language == Language.ENGLISH ? Language.HINDI : Language.ENGLISH;
		if(TextUtils.equals(preferences.getAppShareImageUrlDownloaded(language), preferences.getAppShareImageUrlDownloaded(other))){
			return;
		}
		deleteCachedFile(() -> getSharedMessage(language), () -> clearSharedMessage(language));
	}

	private void downloadImageForLanguage(String imageUrl, Language language){
		// 900 is the size passed to the JPEG URL helper for per-language share images; the
		// placeholder image uses 1080.
		downloadImage(imageUrl, () -> saveImageUrl(imageUrl, language), 900);
	}

	private void saveImageUrl(String imageUrl, Language language){
		preferences.setAppShareImageUrlDownloaded(imageUrl, language);
	}

	/**
	 * Deletes the file for the last downloaded placeholder URL and, only if the delete succeeds,
	 * clears that recorded URL through clearSharedText.
	 */
	private void clearAppShareImage(){
		deleteCachedFile(preferences::getDownloadedPlaceholderImage, this::clearSharedText);
	}

	private void downloadSharedImage(String imageUrl){
		downloadImage(imageUrl, () -> saveSharedImage(imageUrl), 1080);
	}

	private void saveSharedImage(String imageUrl){
		preferences.setDownloadedPlaceholderImage(imageUrl);
		// The application reloads its background only after the file is saved and the URL is
		// recorded.
		InShortsApp.getInstance().loadBackgroundImage();
	}

	private void clearSharedText(){
		preferences.setDownloadedPlaceholderImage(null);
	}

	/**
	 * The file name is the hash of the recorded URL, the same key downloadImage uses when saving,
	 * so this finds the file saved for that URL. An empty URL or a missing file returns quietly.
	 * onSuccess runs only when an existing file is actually deleted, and any exception is
	 * swallowed, which leaves the recorded URL in place.
	 */
	private void deleteCachedFile(Callable<String> urlSource, Runnable onSuccess){
		try {
			String imageUrl = urlSource.call();
			if(TextUtils.isEmpty(imageUrl)){
				return;
			}
			String fileName = DiskUtils.hashFileName(imageUrl);
			File file = DiskUtils.getStaticFile(context, fileName);
			if(file == null){
				return;
			}
			if(file.exists() && file.delete()){
				onSuccess.run();
			}
		} catch (Exception ignored){}
	}

	private void downloadImage(String imageUrl, Runnable onSuccess, int size){
		try {
			// The size only shapes the requested JPEG URL; the local file name below is hashed
			// from the original URL so that deleteCachedFile can find it.
			String jpegUrl = ImageUrlUtils.toJpegUrl(imageUrl, size);
			// submit().get() blocks until Glide finishes, so this must run off the main thread,
			// which the io scheduler in applyConfig arranges. Integer.MIN_VALUE for both
			// dimensions is Glide's marker for the image's original size.
			Bitmap bitmap = GlideApp.with(InShortsApp.getInstance()
							.getApplicationContext())
					.asBitmap()
					.load(jpegUrl)
					.override(Integer.MIN_VALUE, Integer.MIN_VALUE)
					.submit()
					.get();
			if(bitmap == null){
				return;
			}
			String fileName = DiskUtils.hashFileName(imageUrl);
			File savedFile = DiskUtils.storeStaticImage(context,
					fileName,
					bitmap,
					Bitmap.CompressFormat.JPEG,
					100);
			// The download is recorded only once the file exists, so a failed download leaves the
			// old recorded URL in place and the next sync tries again.
			if(savedFile != null && savedFile.exists()){
				onSuccess.run();
			}
		} catch (Exception ignored){}
	}

	/**
	 * Supplies the recorded downloaded URL for one language as the URL source for
	 * deleteCachedFile.
	 */
	private String getSharedMessage(Language language)
			throws Exception{
		return preferences.getAppShareImageUrlDownloaded(language);
	}

	private void clearSharedMessage(Language language){
		preferences.setAppShareImageUrlDownloaded(null, language);
	}
}
