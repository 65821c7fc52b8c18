/*
 * Presents one news item as a feed card. Its view model, an ImageCardPresenter, holds the
 * NewsItem, preferences and activity. inflateBinding inflates only on its first call but runs
 * setupViews every time. setupViews attaches the helpers once, styles the text by language, sets
 * the title and content, loads the image and rebuilds the click throttlers. Attach, detach, focus
 * and visibility callbacks drive the player helper through setPlayerState. After the content is
 * laid out, a posted step sizes the image container from the line count. Bookmark taps toggle the
 * model on an IO thread, update the views and may fire a tracker request in the background.
 */
package app.cards;

import androidx.core.content.res.ResourcesCompat;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;
import com.braletor.app.ui.activities.NativeImageSliderActivity;
import com.braletor.app.ui.customView.FeedCardModel;
import com.braletor.app.ui.customView.sensitiveImage.SensitiveImageView;
import com.braletor.app.ui.customView.webview.CustomWebView;

import app.binding.HomeScreenBinding;
import app.feed.TagRepository;
import app.model.Article;
import app.model2.Language;
import app.model2.GalvozoType;
import app.analytics.AnalyticsManager;
import app.notification.ResourceHelper;
import app.events.PollEvent;
import app.events.PollListener;
import app.ui.helper.AdBannerViewHelper;
import app.ui.helper.BylineViewHelper;
import app.ui.helper.ImageSliderViewHelper;
import app.ui.helper.ImageViewHelper;
import app.ui.helper.PlayerViewHelper;
import app.ui.helper.SummaryViewHelper;
import app.ui.helper.TrackingViewHelper;
import app.util.StringUtils;
import app.util.UiUtils;
import app.util.Utilities;
import app.util.ImageUrlUtils;
import feed.FeedItem;
import feed.NewsItem;
import app.ui.gesture.ClickThrottler;

import java.util.HashMap;
import java.util.Map;

/**
 * Card showing a single news item.
 */
public class NewsCardPresenter extends CardHolder<HomeScreenBinding, ImageCardPresenter> implements HomeModel, SensitiveImageView.ClickListener {



    public NewsCardPresenter(FeedItem item, BaseFeedActivity activity) {
        super(activity);
        setCardModel(item);
    }

    public void setCardModel(FeedItem item) {

        // The cast requires a NewsItem. Every later read of the news data goes through this field,
        // so a new item takes effect at the next setupViews.
        viewModel.cardFeed = (NewsItem) item;
    }

    @Override
    public ImageCardPresenter createViewModel(BaseFeedActivity activity) {
        return new ImageCardPresenter(this, activity);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Helpers
    ///////////////////////////////////////////////////////////////////////////

    SummaryViewHelper bookmarkHelper = new SummaryViewHelper();
    AdBannerViewHelper shareHelper = new AdBannerViewHelper();
    ImageSliderViewHelper pushHelper = new ImageSliderViewHelper();
    BylineViewHelper cardStats = new BylineViewHelper();
    PlayerViewHelper playerHelper = new PlayerViewHelper();
    ImageViewHelper imageHelper = new ImageViewHelper();
    /**
     * Stays false until the first inflateBinding finishes. It guards both the one-time inflation
     * and the one-time helper attachment in setupViews.
     */
    private boolean isBound = false;

    private final Handler mainHandler = new Handler();
    /**
     * Language most recently passed to applyLanguageStyle.
     */
    private Language newsLanguage;
    TrackingViewHelper viewTracker = new TrackingViewHelper();

    ///////////////////////////////////////////////////////////////////////////
    // Binding
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected HomeScreenBinding inflateBinding(final LayoutInflater inflater, final ViewGroup container, boolean attachToRoot) {

        // inflate binding once
        if (!isBound)
          super.inflateBinding(inflater, container, false);
        // setupViews runs on every call and rebinds content from the current cardFeed, even when
        // inflation was skipped.
        setupViews();


        // Set only after setupViews, which relies on the false value during the first call to
        // attach the helpers exactly once.
        isBound = true;

        return binding;
    }

    @Override
    public void bindData() {

        // The language comes from the source's language code; isHindi selects the Hindi text
        // colour variants in applyTextColor.
        Language language = Language.fromCode(viewModel.cardFeed.getNewsData().source.getLanguageCode());
        boolean isNightMode = viewModel.preferences.isNightMode();
        boolean isHindi = Language.HINDI == language;

        // The action bar background is night_mode_bg in night mode and white otherwise.
        binding.actionBar.setBackgroundResource(isNightMode ? R.color.night_mode_bg : R.color.white);


        updateTitleColor();

        applyTextColor(isNightMode, isHindi);

        cardStats.setNews(viewModel.activity, viewModel.getCardItem().getArticle(), isNightMode);
        binding.bottomBar.applyTheme();


    }

    ///////////////////////////////////////////////////////////////////////////
    // CardCallback implementation
    ///////////////////////////////////////////////////////////////////////////



    @Override
    public void onAttach() {
        // The player starts 50 ms after attach, with animation. The handler posts to the looper
        // of the thread that created this presenter.
        mainHandler.postDelayed(this::onDelayedResume, 50L);
    }

    @Override
    public void onDetach() {

        // A null token removes every pending callback and message, including the delayed
        // onDelayedResume from onAttach, so a detach within 50 ms of attach does not start the
        // player.
        mainHandler.removeCallbacksAndMessages(null);

        setPlayerState(false, true);
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {

        // Any exception from a helper is swallowed, so a failure skips the remaining steps for
        // this focus change without reaching the caller.
        try{

            if (hasFocus) {

                pushHelper.setupSlider();
                playerHelper.onFocused();
            } else {

                // Losing focus calls updateImage with hasChanged true, which resets the slider,
                // reloads the image from the news data and restarts the slideshow.
                updateImage(true, false);

                cardStats.resetDisplay();
            }

            setPlayerState(hasFocus, true);
            if (hasFocus) binding.bottomBar.startSocial(); else binding.bottomBar.resetSocialView();



        }catch (Exception e){
            // ignore
        }

    }

    @Override
    public boolean isCacheable() {
        // Whether the card may be cached is decided entirely by the player helper.
        return playerHelper.isCacheable();
    }

    private void onDelayedResume(){
        setPlayerState(true, true);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {

        setPlayerState(!isVisible, false);


    }


    ///////////////////////////////////////////////////////////////////////////
    // Scroll state
    ///////////////////////////////////////////////////////////////////////////

    private void setPlayerState(boolean startPlayer, boolean animate) {
        // Both play and pause pass on the animate flag unchanged.
        if (startPlayer) {
            playerHelper.play(animate);
        } else {
            playerHelper.pause(animate);
        }

    }



    ///////////////////////////////////////////////////////////////////////////
    // View calls
    ///////////////////////////////////////////////////////////////////////////

    public void setActionListener(TagRepository.TagRequest listener) {
        // These setters and the card callbacks below reach the bottom bar through binding, so
        // inflateBinding must have run first.
        binding.bottomBar.setSocialAction(listener);
    }

    public void setSwipeListener(PollListener swipeListener) {
        binding.bottomBar.setPollListener(swipeListener);
    }

    public void setScrollListener(PollEvent scrollListener) {
        binding.bottomBar.setPollEvent(scrollListener);
    }

    public void onCardClosed() {
        binding.bottomBar.refreshSocial();
    }

    public void onCardShown() {
        binding.bottomBar.refreshAd();
    }

    public void onCardHidden() {
        binding.bottomBar.setSocialVisible(false);
    }

    ///////////////////////////////////////////////////////////////////////////
    // General setup
    ///////////////////////////////////////////////////////////////////////////

    private void setupViews() {
        // Read from cardFeed on each call, so a swap through setCardModel is picked up on the next
        // rebind.
        final Language language = Language.fromCode(viewModel.cardFeed.getNewsData().source.getLanguageCode());

        // One-time work: the bottom bar and each helper are attached to this presenter, and
        // pushHelper is shared with the view model so that openImageSlider can reach it.
        if (!isBound) {
            binding.bottomBar.bind(this);
            pushHelper.attach(this);
            viewModel.pushHelper = pushHelper;
            bookmarkHelper.attach(this);

            shareHelper.attach(this);
            playerHelper.attach(this);
            cardStats.attach(this);
            viewTracker.attach(this);
            imageHelper.attach(this);

            binding.titleView.setCanScrollDisabled(true);
            binding.headerText.setCanScrollDisabled(true);


        }
        // disable auto fit before binding the texts
        binding.titleView.setAutoFit(false);
        binding.titleView.setMaxLines(3);
        binding.headerText.setAutoFit(false);
        binding.headerText.setMaxLines(10);

        // Fonts, sizes and margins are applied before any text is set, so that setTitleText and
        // the later layout pass measure with the final styling.
        applyLanguageStyle(language);
        // The note that the info icon shows on the image.
        binding.countText.setText(viewModel.preferences.getImageUsedForRepresentation(language));
        // bindData themes the colours for the current night-mode setting before the bottom bar
        // receives the news item.
        bindData();
        binding.bottomBar.setupNews(viewModel.cardFeed);

        // The slider is reset on every bind, so a reused card does not keep the previous item's
        // slider state.
        pushHelper.reset();

        // set the title and content
        String title = viewModel.cardFeed.getNewsData().source.getSummary();
        setTitleText(binding.titleView, title);

        // Null content becomes an empty string, so Html.fromHtml always receives text.
        String text = Utilities.valueOrDefault(viewModel.cardFeed.getNewsData().source.getContent(), "");
        NewsCardPresenter.this.binding.headerText.setText(Html.fromHtml(text));



        // Posted so that it runs after the content text has been laid out. adjustImageHeight reads
        // the line count, which is only final after layout.
        NewsCardPresenter.this.binding.headerText.post(() -> NewsCardPresenter.this.onTextLaidOut(language));

        // enable autofit if the news asks for it
        boolean autoFit = Utilities.valueOrDefault(viewModel.cardFeed.getNewsData().getPremium(), false);
        // The premium flag, with null counting as false, turns auto fit on for both text views.
        // The isAutoFit checks skip views that already have it on.
        if (autoFit) {
            if (!binding.titleView.isAutoFit()) {
                binding.titleView.setAutoFit(true);
            }
            if (!binding.headerText.isAutoFit()) {
                binding.headerText.setAutoFit(true);
            }
        }

        playerHelper.prepare();

        shareHelper.bind();
        bookmarkHelper.bind();

        viewTracker.trackView();

        imageHelper.loadImage();

        // titleVisible takes the item's visibility flag, with null counting as false.
        viewModel.titleVisible.set(Utilities.valueOrDefault(viewModel.cardFeed.getNewsData().isVisible(), false));

        // The throttlers are rebuilt on every bind.
        setupThrottlers();


    }

    private void setupThrottlers() {
        // Both throttlers use a 200 ms window. The subtitle one toggles the bookmark and the cta
        // one toggles the bottom bar's social view.
        viewModel.subtitleDebouncer = new ClickThrottler(200L, this::onBookmarkToggled);

        viewModel.ctaDebouncer = new ClickThrottler(200L, this::onAnimationEnd);
    }


    private void onAnimationEnd() {
        binding.bottomBar.toggleSocial();
    }




    /**
     * Requests a tracker link after expanding its macros from preferences. The User-Agent header
     * is added only when it is non-empty and printable ASCII, since HTTP clients can reject header
     * values with other characters.
     */
    private void loadAmpPage(String link) {

        String userAgent = CustomWebView.buildUserAgent(viewModel.preferences);
        Map<String, String> headers = new HashMap<>();
        if (!TextUtils.isEmpty(userAgent) && StringUtils.isPrintableAscii(userAgent)) {
            headers.put("User-Agent", userAgent);
        }

        link = AnalyticsManager.expandMacros(link, viewModel.preferences);
        // Hands the headers and the expanded link to cardState. The report is started here and its
        // result is not awaited.
        viewModel.cardState.submitReport(headers, link).subscribe();

    }

    ///////////////////////////////////////////////////////////////////////////
    // Media
    ///////////////////////////////////////////////////////////////////////////

    public void openImageSlider(int position) {
        // The slider activity is launched first, and then the shared pushHelper is told which
        // image of this article to show.
        NativeImageSliderActivity.launch(viewModel.activity, viewModel.cardFeed.getNewsData().source);
        viewModel.pushHelper.scrollToImage(viewModel.cardFeed.getNewsData().source.getId(), position);
    }

    public void updateImage(boolean hasChanged, boolean scroll) {

        // The slider is reset on every call. With hasChanged false, as in refresh, nothing else
        // happens.
        pushHelper.reset();

        // change image
        if (hasChanged) {
            loadImage(binding.iconLeft, viewModel.cardFeed.getNewsData(), scroll);

            pushHelper.startSlideshow();
        }
    }

    public void onBookmarkUpdated() {
        updateTitleColor();
        binding.bottomBar.refreshCount();
    }

    public void updateTitleColor() {

        // A null bookmarked flag counts as not bookmarked. Bookmarked titles use darkBlue in both
        // themes, and the others use the day or night title colour.
        if (!Utilities.valueOrDefault(viewModel.cardFeed.getNewsData().source.getBookmarked(), false)) {
            binding.titleView.setTextColor(UiUtils.getColor(viewModel.activity, viewModel.preferences.isNightMode() ? R.color.news_title_night : R.color.news_title_day));
        } else {
            binding.titleView.setTextColor(UiUtils.getColor(viewModel.activity, R.color.darkBlue));
        }
    }

    @Override
    public void onImageLoaded(Drawable loaded) {

        // Skips the update when the activity has already been destroyed, because the image
        // callback can arrive after that.
        if (viewModel.getActivity().isDestroyed()) return;

        binding.bottomBar.setImage(loaded);


    }

    @Override
    public void onClick() {

        // A tap on the sensitive-image overlay shows the regular image view and removes the
        // overlay from layout.
        binding.iconLeft.setVisibility(View.VISIBLE);
        binding.sensitiveImage.setVisibility(View.GONE);
    }

    public void openArticle() {
        viewModel.activity.onArticleBound(viewModel.cardFeed.getNewsData().source);
    }

    @Override
    public void refresh() {
        // Pauses the player with animation and resets the slider without reloading the image, then
        // resets the social view and the stats.
        playerHelper.pause(true);

        updateImage(false, false);
        binding.bottomBar.resetSocialView();
        cardStats.reset();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Vitals
    ///////////////////////////////////////////////////////////////////////////

    public TrackingViewHelper getViewTracker() {
        return viewTracker;
    }

    public BylineViewHelper getCardFooter() {
        return cardStats;
    }

    @Override
    public int getLayoutId2() {
        return R.layout.main_card;
    }


    ///////////////////////////////////////////////////////////////////////////
    // General setup
    ///////////////////////////////////////////////////////////////////////////

    private void applyLanguageStyle(Language language) {
                ResourceHelper resources = InShortsApp.getInstance().getViewModelFactory();

        if (newsLanguage == null || newsLanguage != language) {

            this.newsLanguage = language;
        }

        int subtitleFont;
        // Hindi content always uses roboto_regular. Other languages use roboto_medium at the xxs
        // font scale and roboto_light at any other scale.
        if (Language.HINDI == language) {
            subtitleFont = R.font.roboto_regular;
        } else {
            subtitleFont = resources.getFontScale() == ResourceHelper.FontScale.xxs ?
                    R.font.roboto_medium : R.font.roboto_light;
        }

        binding.headerText.setTypeface(ResourcesCompat.getFont(viewModel.activity, subtitleFont));
        binding.titleView.setTypeface(ResourcesCompat.getFont(viewModel.activity, R.font.roboto_regular));

        // title
        float titleSize = getTitleFontSize(language);
        Utilities.setTextSize(binding.titleView, titleSize);
        // Title and content each have Hindi-specific size, line spacing and top-margin dimensions
        // (the _hi resources), while all other languages share the default ones.
        float titleLineSpacing = resources.getDimension(viewModel.activity,
                language == Language.HINDI ? R.dimen.news_title_line_spacing_hi :
                        R.dimen.news_title_line_spacing);
        // With a multiplier of 0, the font's own height drops out, so the dimension sets the whole
        // distance between lines rather than extra space added to it.
        binding.titleView.setLineSpacing(titleLineSpacing, 0);

        // text
        float textSize = resources.getDimension(viewModel.activity,
                language == Language.HINDI ? R.dimen.news_text_font_size_hi :
                        R.dimen.news_text_font_size);
        Utilities.setTextSize(binding.headerText, textSize);
        float textLineSpacing = resources.getDimension(viewModel.activity,
                language == Language.HINDI ? R.dimen.news_text_line_spacing_hi :
                        R.dimen.news_text_line_spacing);
        binding.headerText.setLineSpacing(textLineSpacing, 0);

        // Horizontal margins are the same for every language and are shared by the title, the
        // content and the byline animator's left edge.
        int marginLeft = resources.getDimensionPixelSize(viewModel.activity, R.dimen.news_margin_left);
        int marginRight = resources.getDimensionPixelSize(viewModel.activity, R.dimen.news_margin_right);
        Utilities.setHorizontalMargins(binding.titleView, marginLeft, marginRight);
        Utilities.setHorizontalMargins(binding.headerText, marginLeft, marginRight);
        Utilities.setLeftMargin(binding.viewAnimator, marginLeft);

        int titleTopMargin = resources.getDimensionPixelSize(viewModel.activity,
                language == Language.HINDI ? R.dimen.news_title_margin_top_hi :
                        R.dimen.news_title_margin_top);
        Utilities.setTopMargin(binding.titleView, titleTopMargin);
        int textTopMargin = resources.getDimensionPixelSize(viewModel.activity,
                language == Language.HINDI ? R.dimen.news_text_margin_top_hi :
                        R.dimen.news_text_margin_top);
        Utilities.setTopMargin(binding.headerText, textTopMargin);

        int bylineTopMargin = resources.getDimensionPixelSize(viewModel.activity,
                                        R.dimen.news_byline_margin_top);
        Utilities.setTopMargin(binding.viewAnimator, bylineTopMargin);

    }

    private float getTitleFontSize(Language language) {
        ResourceHelper resources = InShortsApp.getInstance().getViewModelFactory();
        float titleFont = resources.getDimension(viewModel.activity,
                language == Language.HINDI ? R.dimen.news_title_font_size_hi :
                        R.dimen.news_title_font_size);
        return titleFont;
    }

    private void setTitleText(TextView view, String text) {
        Language language = Language.fromCode(viewModel.cardFeed.getNewsData().source.getLanguageCode());

        // The HTML is reduced to plain text before fitting. The fitter gets the title's typeface,
        // its font size for the language and the width from getTitleWidth, so these must match
        // what applyLanguageStyle sets on the view.
        view.setText(StringUtils.fitText(Html.fromHtml(text).toString(),
                                        ResourcesCompat.getFont(viewModel.activity, R.font.roboto_regular),
                                        getTitleFontSize(language),
                                        getTitleWidth()));
    }

    private int getTitleWidth() {
                ResourceHelper resources = InShortsApp.getInstance().getViewModelFactory();

        Resources r = viewModel.activity.getResources();

        // horizontal space taken by the text margins and the card margins
        int margins = resources.getDimensionPixelSize(viewModel.activity, R.dimen.news_margin_left) +
                        resources.getDimensionPixelSize(viewModel.activity, R.dimen.news_margin_right) +
                        r.getDimensionPixelSize(R.dimen.margin_news_card_actual) * 2;

        // use the screen size when the view is not wider
        int maxLineWidth = Math.max(InShortsApp.getScreenShortPixels(), binding.actionBar.getWidth());

        // Usable width is the wider of the screen's short side and the action bar's width, minus
        // both text margins and twice the card margin. For example, a 1080 px screen with 40 px
        // text margins and a 16 px card margin gives 1080 - 112 = 968.
        return maxLineWidth - margins;

    }

    private void loadImage(ImageView imageView, final app.model2.Article article, boolean scroll) {
                boolean isNightMode = viewModel.preferences.isNightMode();

        boolean hdImage = viewModel.preferences.isPreferenceHdImage();
        // Padding is cleared before loading.
        imageView.setPadding(0,0,0,0);
        String imageUrl = article.getImageUrl();
        String imageUrlHq = article.getLocale();
        // Both URLs go through ImageUrlUtils with the HD preference, and the placeholder follows
        // night mode.
        viewModel.loadCardImage( ImageUrlUtils.resolveImageUrl(imageUrl, hdImage),
                ImageUrlUtils.resolveHqImageUrl(imageUrlHq, hdImage),
                isNightMode ?R.drawable.placeholder_dark : R.drawable.placeholder_light, scroll, article.source.getId(),
                imageView);

        // A sensitive image is also loaded into the overlay view, with this presenter as its click
        // listener. The regular view is made INVISIBLE, so it keeps its layout space until onClick
        // swaps the views back.
        if(Utilities.valueOrDefault(article.source.getIsSensitiveImage(), false))  {
            binding.iconLeft.setVisibility(View.INVISIBLE);
            binding.sensitiveImage.setVisibility(View.VISIBLE);
            binding.sensitiveImage.loadImage(ImageUrlUtils.resolveImageUrl(imageUrl, hdImage),
                    ImageUrlUtils.resolveHqImageUrl(imageUrlHq, hdImage), this);
        } else {
            binding.iconLeft.setVisibility(View.VISIBLE);
            binding.sensitiveImage.setVisibility(View.GONE);
        }


    }


    ///////////////////////////////////////////////////////////////////////////
    // Layout
    ///////////////////////////////////////////////////////////////////////////

    private void adjustImageHeight(Language lang) {
                ResourceHelper resources = InShortsApp.getInstance().getViewModelFactory();
        int imageHeight = resources.getDimensionPixelSize(viewModel.activity, R.dimen.news_image_height);

        // Thresholds on the content's line count: for other languages, up to 8 lines keeps the
        // full height, 9 lines subtracts news_image_subtract_1, and 10 or more subtract
        // news_image_subtract_2. Hindi adds news_image_add_hi to the base and moves the thresholds
        // down to 6 and 7.
        int lines1, lines2;
        if (lang == Language.HINDI) {
            imageHeight += resources.getDimensionPixelOffset(viewModel.activity, R.dimen.news_image_add_hi);
            lines1 = 6;
            lines2 = 7;
        } else {
            lines1 = 8;
            lines2 = 9;
        }

        int lineCount = binding.headerText.getLineCount();
        int subtractFrom;
        if (lineCount <= lines1) {
            subtractFrom = 0;
        } else if (lineCount <= lines2) {
            subtractFrom = resources.getDimensionPixelOffset(viewModel.activity, R.dimen.news_image_subtract_1);
        } else {
            subtractFrom = resources.getDimensionPixelOffset(viewModel.activity, R.dimen.news_image_subtract_2);
        }

        imageHeight -= subtractFrom;
        Utilities.setHeight(binding.badgeContainer, imageHeight);

        // Poll bottom bars get a second pass. It is posted so that it measures the views after the
        // new image height has been laid out.
        if (binding.bottomBar.getBottomViewType() == FeedCardModel.BottomViewType.POLL) {
            binding.badgeContainer.post(this::adjustBottomBar);
        }

    }

    private void onTextLaidOut(Language language) {
        adjustImageHeight(language);
    }

    private void adjustBottomBar() {
                ResourceHelper resources = InShortsApp.getInstance().getViewModelFactory();
        int minGap = resources.getDimensionPixelOffset(viewModel.activity, R.dimen.bottom_bar_min_gap);

        int imageBottom = binding.badgeContainer.getHeight();
        int relatedBottom = binding.viewAnimator.getBottom();
        int subtitleBottom = binding.headerText.getBottom();

        int bottomBarTop = binding.bottomBar.getTop();

        // The gap is measured from the lower of the byline animator and the content bottoms. For
        // example, with a minimum gap of 24, a bottom bar top at 900 and a lowest bottom at 890,
        // the gap is 10, so the image shrinks by 14.
        int currentGap = bottomBarTop - Math.max(relatedBottom, subtitleBottom);
        if (currentGap < minGap) {
            // not enough space
            int imageTarget = imageBottom - (minGap - currentGap);
            Utilities.setHeight(binding.badgeContainer, imageTarget);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Resources
    ///////////////////////////////////////////////////////////////////////////

    public String getBookmarkMessage(boolean bookmarked, Language language) {
        String text;
        // Messages from preferences take precedence, and an empty or null one falls back to the
        // localized string resource.
        if (bookmarked) {
            text = viewModel.preferences.getBookmarkMessage(language);
            if (TextUtils.isEmpty(text)) {
                text = Utilities.getLocalizedString(viewModel.activity, language, R.string.toast_news_bookmarked);
            }
        } else {
            text = viewModel.preferences.getUnbookmarkMessage(language);
            if (TextUtils.isEmpty(text)) {
                text = Utilities.getLocalizedString(viewModel.activity, language, R.string.toast_bookmark_removed);
            }
        }
        return text;
    }


    /**
     * For any type other than BOOKMARK_GALVOZO, the visible window frame is returned as is.
     */
    public Rect getGalvozoRect(GalvozoType galvozoType) {
        Rect rect = new Rect();
        viewModel.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        int statusBar = rect.top;

        // For the bookmark case the rect becomes the title's global rect, shifted up by the status
        // bar height (the frame's top) and scaled. For example, left 100 becomes 80, top 300 with
        // a 60 px status bar becomes (int)(1.02*240) = 244, right 1000 becomes 1020 and bottom 400
        // becomes 392.
        if (GalvozoType.BOOKMARK_GALVOZO.equals(galvozoType)) {
            binding.titleView.getGlobalVisibleRect(rect);
            rect.left *= 0.8;
            rect.top = (int) (1.02 * (rect.top - statusBar));

            rect.right *= 1.02;
            rect.bottom *= 0.98;
        }

        return rect;
    }


    ////////////////////////////////////////////////////////////////
    // Bookmark
    ////////////////////////////////////////////////////////////////

    private void onBookmarkToggled() {
        Language language = viewModel.preferences.getTenant();

        // The galvozo is offered only until it has been shown. Failures are ignored so the toggle
        // still goes through.
        if (!viewModel.preferences.isLearnedAboutBookmarks()) {
            try {
                viewModel.activity.onFeedEvent(GalvozoType.BOOKMARK_GALVOZO);
            } catch (Exception e) {
                // ignore
            }
        }

        // The toggle below runs on an IO thread with its errors dropped. Its completion is not
        // awaited before the views update.
        Article article = viewModel.cardFeed.getNewsData().source;

        // update the model
        viewModel.cardItem.toggleRead(article).subscribeOn(Schedulers.io())
                .onErrorComplete().subscribe();

        // get the new state of bookmark and update views
        boolean newState = Utilities.valueOrDefault(article.getBookmarked(), false);
        // The message, title colour, count and tracker request all follow newState, the flag read
        // from the article after the toggle was started.
        String message = getBookmarkMessage(newState, language);

        viewModel.activity.showToast(message, viewModel.preferences.getBookmarkToastDuration());

        updateTitleColor();

        binding.bottomBar.refreshCount();

        persistBookmark(newState, language);
    }

    public void persistBookmark(boolean newState, Language language) {
        final String newsItemUrl;

        // The tracker URL depends on the new state and the language. An empty or null URL means no
        // request is sent.
        if (newState) {
            newsItemUrl = viewModel.preferences.getBookmarkTracker(language);
        } else {
            newsItemUrl = viewModel.preferences.getUnbookmarkTracker(language);
        }

        if (TextUtils.isEmpty(newsItemUrl)) {
            return;
        }

        // loadAmpPage runs on the computation scheduler, off the calling thread, and any error it
        // throws is dropped.
        Completable.fromAction(() -> loadAmpPage(newsItemUrl)).onErrorComplete()
                .subscribeOn(Schedulers.computation())
                .subscribe();
    }


    ///////////////////////////////////////////////////////////////////////////
    // Utils
    ///////////////////////////////////////////////////////////////////////////

    private void applyTextColor(boolean isNightMode, boolean isHindi) {
        int textColor;
        // The colour comes from four resources: night or day, each with a Hindi variant.
        if (isNightMode) {
            textColor = isHindi ? R.color.news_text_hi_night : R.color.news_text_night;
        } else {
            textColor = isHindi ? R.color.news_text_hi_day : R.color.news_text_day;
        }

        binding.headerText.setTextColor(UiUtils.getColor(viewModel.activity, textColor));
    }
}
