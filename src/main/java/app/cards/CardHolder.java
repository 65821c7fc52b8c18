/*
 * Base for every feed card: a holder owns a data binding and a card view model, and createHolder
 * picks the concrete holder for a FeedItem by its type. Construction builds the view model.
 * inflate then inflates the layout, binds the view model, calls its onAttach and calls bindText
 * with the stored tenant. Subclasses that override inflateBinding call super first and bindData
 * after it. View models call back through attach(), which hands the holder to the activity's
 * bindItem.
 */
package app.cards;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.activities.BaseFeedActivity;

import ads.model.AdItem;
import ads.model.CustomFormatAd;
import ads.model.ItemAd;
import ads.model.NativeAdItem;

import app.model.CustomCard;
import app.model2.Language;

import feed.CustomItem;
import feed.FeedItem;
import feed.OnboardingItem;

public abstract class CardHolder<B extends ViewDataBinding, VM extends CardViewModel> {

   //база холдер имеющий бинт и вьюмодель
    protected B binding;
    protected VM viewModel;

    public CardHolder(BaseFeedActivity activity) {
        // This runs inside the superclass constructor, before any subclass field initializers, so
        // viewModel is still null here. createViewModel overrides may rely only on the activity
        // argument and on this, and subclass constructors fill the view model's fields after this
        // call.
        viewModel = viewModel == null ? createViewModel(activity) : viewModel;
    }

    /**
     * Maps a FeedItem to its holder by type. A null card, an unhandled type or an unhandled
     * onboarding step returns null, while an unknown custom-format id or ad class throws
     * IllegalArgumentException instead.
     */
    public static CardHolder createHolder(FeedItem card, BaseFeedActivity activity) {
        if (card == null) return null;
        CardHolder cardHolder = null;

        switch (card.getType()) {
            case NEWS:
                cardHolder = new NewsCardPresenter(card, activity);
                break;
            case LOAD_MORE:
                cardHolder = new LoadMoreCard(card, activity);
                break;
            case LOADING_TRENDING:
                cardHolder = new TrendingLoadingCard(card, activity);
                break;
            case EMPTY:
            case TOSS_EMPTY:
            case LIKED_EMPTY:
                cardHolder = new EmptyCardPresenter(card, activity);
                break;
            case ONBOARDING:
                // Assumes every ONBOARDING item is an OnboardingItem, otherwise a
                // ClassCastException is thrown; the step then picks the card.
                OnboardingItem onboardingItem = (OnboardingItem) card;
                switch (onboardingItem.getStep()) {
                    case LANGUAGE:
                        cardHolder = new LanguageOnboardingCard(card, activity);
                        break;
                    case LESS_IS_MORE:
                        cardHolder = new LessIsMoreOnboardingCard(card, activity);
                        break;
                    case SELECT_DISTRICT:
                        cardHolder = new SelectDistrictCard(card, activity);
                        break;
                    default:
                        return null;
                }
                break;
            case DONE_UNREAD:
            case DONE_BOOKMARK:
            case DONE_TRENDING:
            case MY_FEED_DONE:
                cardHolder = new DoneCardHolder(card, activity);
                break;
            case BOOKMARKS_EMPTY:
                cardHolder = new EmptyBookmarksCardHolder(card, activity);
                break;
            case RATE_US:
                // These three holders are built from the activity alone and never see the
                // FeedItem.
                cardHolder = new RateUsCard(activity);
                break;
            case SHARE_US:
                cardHolder = new ShareUsCard(activity);
                break;
            case FORCE_UPDATE:
                cardHolder = new ForceUpdateCard(activity);
                break;
            case LOAD_ONBOARDING:
                cardHolder = new LoadOnboardingCard(card, activity);
                break;
            case CUSTOM:
                CustomCard desc = ((CustomItem) card).getCustom();
                // Image custom cards get a share card, and every other custom card goes through
                // WebCardHolder.
                cardHolder = desc.isImageCard() ? new GenericShareCard(card, activity)
                        : new WebCardHolder(card, activity);
                break;
            case SEARCH_LOADING:
                cardHolder = new SearchLoadingCardHolder(card, activity);
                break;
            case NEWS_LOAD:
            case CUSTOM_CARD_LOAD:
                cardHolder = new NewsLoadCard(card, activity);
                break;
            case AD:
                AdItem adItem = ((feed.AdItem) card).getAd();

                if (adItem instanceof NativeAdItem) {
                    // native ads get no card here
                    ((NativeAdItem) adItem).getNativeAd();
                } else if (adItem instanceof CustomFormatAd) {
                    // The custom-format id is compared as a string against fixed template ids,
                    // each mapped to one holder class. An id outside this set throws instead of
                    // returning null.
                    String id = ((CustomFormatAd) adItem).getCustomFormatId();
                    if ("10135696".equals(id)) {
                        cardHolder = new AdCardPresenter(card, activity);
                    } else if ("11745512".equals(id)) {
                        cardHolder = new DfpVideoCard(card, activity);
                    } else if ("11758771".equals(id)) {
                        cardHolder = new VideoAdCard(card, activity);
                    } else if ("11762823".equals(id)) {
                        cardHolder = new DfpGifAdCard(card, activity);
                    } else if ("11801067".equals(id)) {
                        cardHolder = new DfpCustomTemplateCard(card, activity);
                    } else {
                        throw new IllegalArgumentException("illegal template id");
                    }
                } else if (adItem instanceof ItemAd) {
                    // ItemAd shares WebCardHolder with CUSTOM cards; that constructor reads the
                    // ad's item as its content.
                    cardHolder = new WebCardHolder(card, activity);
                } else {
                    throw new IllegalArgumentException("illegal ad type");
                }
                break;
            default:
                return null;
        }
        return cardHolder;
    }


    /**
     * When needsBinding is false, which is the only value inflate() passes, this inflates the
     * layout, sets the view model as variable getBindingVariable(), executes pending bindings at
     * once and fires the view model's onAttach. bindText then runs in either case with the tenant
     * from preferences, so preferences must be set before inflation.
     */
    protected B inflateBinding(LayoutInflater inflater, ViewGroup container, boolean needsBinding) {
        if (!needsBinding) {
            binding = DataBindingUtil.inflate(inflater, getLayoutId2(), container, false);
            binding.setVariable(getBindingVariable(), viewModel);
            binding.executePendingBindings();
            viewModel.onAttach();
        }
//коничный класс над которог должны реализовать текст
        bindText(viewModel.preferences.getTenant());
        return binding;
    }

    abstract protected VM createViewModel(BaseFeedActivity activity);

    public B getBinding() {
        return binding;
    }

    public abstract int getLayoutId2();

    /**
     * Binding variable id that the view model is assigned to in inflateBinding; subclasses whose
     * layout uses another id override this.
     */
    public int getBindingVariable() {
        return 1;
    }

    public VM getViewModel() {
        return viewModel;
    }

    /**
     * @param inflater
     * @param container
     * @return binding
     * здесь мы инфлейтим представление
     */
    public final B inflate(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container, false);
    }

//на оновление в нем вызываются onDetach
    public void refresh() {
        viewModel.onDetach();
    }

    public abstract void bindData();

    /**
     * The lifecycle hooks below are empty by default, and subclasses override the ones they need.
     */
    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onVisibilityChanged(boolean visible) {
    }

    public void onFocusChanged(boolean isFocus) {
    }

    /**
     * Closes the card the way a swipe would; the view models of cards with a close action call it.
     */
    public void closeCard() {
        viewModel.activity.handleSwipe();
    }

    /**
     * Satisfies CardCallback.attach for subclasses that implement a card listener. A view model's
     * onRefresh ends here, and the activity rebinds this holder.
     */
    public void attach() {
        viewModel.activity.bindItem(this);
    }

    /**
     * Defaults to cacheable; SearchLoadingCardHolder returns false for compact search items.
     */
    public boolean isCacheable() {
        return true;
    }

    /**
     * Called from inflateBinding with the tenant language. It is empty here, so cards without
     * localized text need not override it.
     */
    protected void bindText(Language tenant) {

    }
}
