/*
 * Picks the Android data binding object for each of the app's layouts. The framework supplies a
 * layout resource id and the inflated root view (or several roots), and gets back the binding
 * class paired with that layout. The layout id is first turned into a small code through a static
 * table, and the code's range picks a block method. That method checks the root's tag against the
 * expected layout tag before it constructs the binding. Two more lookups run the other way, from a
 * tag string to a layout id and from a variable id to its name, each held in a nested class that
 * loads on first use. The same 88 layouts appear in the code table, the switch cases and the tag
 * table, and all three must be kept in step.
 */
package com.braletor.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.TitleSubtitleBindingImpl;
import app.binding.StoryItemBindingImpl;
import app.binding.CardForceUpdateBindingImpl;
import app.binding.LoadingErrorBindingImpl;
import app.binding.LoadMoreBinding;
import app.binding.LoadMoreCardBinding;
import app.binding.LoadStatusBinding;
import app.binding.BoxSectionBinding;
import app.binding.RatingItemBinding;
import app.binding.SearchErrorBindingImpl;
import app.binding.ActionCardBinding;
import app.binding.CategoryBinding;
import app.binding.CategoryItemBinding;
import app.binding.CardWebViewBindingImpl;
import app.binding.WebViewBindingImpl;
import app.binding.UserMessageBindingImpl;
import app.binding.DialogLogoutBindingImpl;
import app.binding.RecyclerBinding;
import app.binding.ViewPagerBinding;
import app.binding.SearchBinding;
import app.binding.GalvozoSearchBinding;
import app.binding.GalvozoSearchBinding2;
import app.binding.FullStoryBindingImpl;
import app.binding.ImageBinding;
import app.binding.ImageBackdropBindingImpl;
import app.binding.GridImageBinding;
import app.binding.DistrictImageBinding;
import app.binding.TextBindingImpl;
import app.binding.DistrictItemBindingImpl;
import app.binding.LoadingIndicatorBindingImpl;
import app.binding.NewsItemBindingImpl;
import app.binding.NavBarBinding;
import app.binding.TextLabelBinding;
import app.binding.OptionItemBinding;
import app.binding.SearchSuggestionBinding;
import app.binding.TagItemBinding;
import app.binding.LoadingMoreBindingImpl;
import app.binding.SensitiveContentBinding;
import app.binding.LightGreySeparatorBindingImpl;
import app.binding.NewsCardBinding;
import app.binding.NewFeedButtonBindingImpl;
import app.binding.SimpleFrameBindingImpl;
import app.binding.LanguageSelectionBinding;
import app.binding.ShimmerCardBindingImpl;
import app.binding.DistrictBinding;
import app.binding.SearchHeaderBinding;
import app.binding.SignInBinding;
import app.binding.OptionItemViewBindingImpl;
import app.binding.PermissionDialogFragmentBinding;
import app.binding.PhotoGalleryBindingImpl;
import app.binding.VideoPlayerBinding;
import app.binding.PollViewBinding;
import app.binding.LoginProviderBinding;
import app.binding.GalvozoBubbleBindingImpl;
import app.binding.QuickArticleGalvozoBindingImpl;
import app.binding.QuickArticleBinding;
import app.binding.GalvozoBindingImpl;
import app.binding.RelevancyBinding;
import app.binding.RelevancyOptionsBinding;
import app.binding.TabItemBinding;
import app.binding.ToastBinding;
import app.binding.ToolbarBinding2;
import app.binding.ToolbarBindingImpl;
import app.binding.TopicViewBindingImpl;
import app.binding.DefaultAdBinding;
import app.binding.ViewCategoryWithSearchBinding;
import app.binding.NewsFragmentBinding;
import app.binding.OptionsListBindingImpl;
import app.binding.ActionButtonBinding;
import app.binding.FakeToolbarBindingImpl;
import app.binding.NewsListItemBinding;
import app.binding.NativeAdBinding;
import app.binding.SocialInteractionBinding;
import app.binding.WarmGreySeparatorBindingImpl;
import app.binding.YoutubeNativeViewBinding;
import app.binding.YoutubePlayerBindingImpl;
import app.binding.MainActivityBinding;
import app.binding.ImageGalleryBindingImpl;
import app.binding.ActivityNativeViewBindingImpl;
import app.binding.StoryPageBinding;
import app.binding.DistrictSelectBinding;
import app.binding.ActivityWebViewBindingImpl;
import app.binding.FeedCardBinding;
import app.binding.ProgressImageBinding;
import app.binding.CardDfpFullscreenVideoBinding;
import app.binding.ImageViewerBindingImpl;
import app.binding.MediaStackBinding;
import app.binding.DistrictPickerBinding;
import app.binding.CardDoneBinding;

/**
 * Each public method overrides a DataBinderMapper hook that the data binding framework calls. No
 * instance fields exist; every answer comes from the static tables. Any instance therefore gives
 * the same results, and calls do not depend on one another's order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to internal codes 1..88
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(88);

    static {
        // Only the code values matter, not the order of these rows. Codes must stay dense and
        // start at 1 so that (code - 1) / 50 in getDataBinder sends codes 1..50 to block 0 and
        // 51..88 to block 1. Example: activity_home gets code 1, and (1 - 1) / 50 = 0.
        layoutIdToCode.put(R.layout.activity_home, 1);
        layoutIdToCode.put(R.layout.activity_native_image_slider, 2);
        layoutIdToCode.put(R.layout.activity_native_view, 3);
        layoutIdToCode.put(R.layout.activity_search, 4);
        layoutIdToCode.put(R.layout.activity_select_district, 5);
        layoutIdToCode.put(R.layout.activity_web_view, 6);
        // Code 7 is one of nine codes whose binding takes an array of root views. The nine are 7,
        // 25, 26, 28, 64, 76, 77, 82 and 85, and only they also have cases in the View[] overload
        // of getDataBinder.
        layoutIdToCode.put(R.layout.bottom_bar, 7);
        layoutIdToCode.put(R.layout.card_dfp_ad, 8);
        layoutIdToCode.put(R.layout.card_dfp_fullscreen_video, 9);
        layoutIdToCode.put(R.layout.card_dfp_gif_ad, 10);
        layoutIdToCode.put(R.layout.card_dfp_video, 11);
        layoutIdToCode.put(R.layout.card_district_select, 12);
        layoutIdToCode.put(R.layout.card_done, 13);
        layoutIdToCode.put(R.layout.card_empty, 14);
        layoutIdToCode.put(R.layout.card_empty_bookmarks, 15);
        layoutIdToCode.put(R.layout.card_force_update, 16);
        layoutIdToCode.put(R.layout.card_generic_share_greetings, 17);
        layoutIdToCode.put(R.layout.card_load_more, 18);
        layoutIdToCode.put(R.layout.card_load_onboarding, 19);
        layoutIdToCode.put(R.layout.card_load_trending_stories, 20);
        layoutIdToCode.put(R.layout.card_news_load, 21);
        layoutIdToCode.put(R.layout.card_rate_us, 22);
        layoutIdToCode.put(R.layout.card_search_loading, 23);
        layoutIdToCode.put(R.layout.card_share_us, 24);
        layoutIdToCode.put(R.layout.categories_layout, 25);
        layoutIdToCode.put(R.layout.category_view, 26);
        layoutIdToCode.put(R.layout.custom_card, 27);
        // Code 28 is another array-taking layout. Its single-view case wraps the view in an array,
        // and the View[] overload passes the received array straight through.
        layoutIdToCode.put(R.layout.custom_web_view, 28);
        layoutIdToCode.put(R.layout.dialog_confirmation, 29);
        layoutIdToCode.put(R.layout.dialog_logout, 30);
        layoutIdToCode.put(R.layout.dialog_option_selector, 31);
        layoutIdToCode.put(R.layout.dialog_relevancy, 32);
        layoutIdToCode.put(R.layout.fragment_categories_with_search, 33);
        layoutIdToCode.put(R.layout.fragment_full_story_galvozo, 34);
        layoutIdToCode.put(R.layout.fragment_search_intro_galvozo, 35);
        layoutIdToCode.put(R.layout.full_story, 36);
        layoutIdToCode.put(R.layout.image_backdrop, 37);
        layoutIdToCode.put(R.layout.image_grid, 38);
        layoutIdToCode.put(R.layout.item_district_add_more, 39);
        layoutIdToCode.put(R.layout.item_district_list, 40);
        layoutIdToCode.put(R.layout.item_district_select, 41);
        layoutIdToCode.put(R.layout.item_list_loading, 42);
        layoutIdToCode.put(R.layout.item_list_search, 43);
        layoutIdToCode.put(R.layout.item_menu_back_forward, 44);
        layoutIdToCode.put(R.layout.item_menu_overflow, 45);
        layoutIdToCode.put(R.layout.item_option_item_value, 46);
        layoutIdToCode.put(R.layout.item_recent_search, 47);
        layoutIdToCode.put(R.layout.item_tag, 48);
        layoutIdToCode.put(R.layout.item_tag_list_loading, 49);
        // Code 50 is the last code sent to bindLayoutsOneToFifty: (50 - 1) / 50 = 0 in integer
        // division.
        layoutIdToCode.put(R.layout.layout_sensitive_image, 50);
        // Code 51 is the first code sent to bindLayoutsFiftyOneToEightyEight: (51 - 1) / 50 = 1.
        layoutIdToCode.put(R.layout.light_grey_separator, 51);
        layoutIdToCode.put(R.layout.main_card, 52);
        layoutIdToCode.put(R.layout.new_feed_button, 53);
        layoutIdToCode.put(R.layout.onboarding_district_select, 54);
        layoutIdToCode.put(R.layout.onboarding_language, 55);
        layoutIdToCode.put(R.layout.onboarding_less_is_more, 56);
        layoutIdToCode.put(R.layout.onboarding_select_district, 57);
        layoutIdToCode.put(R.layout.option_account_header, 58);
        layoutIdToCode.put(R.layout.option_item_login, 59);
        layoutIdToCode.put(R.layout.option_item_view, 60);
        layoutIdToCode.put(R.layout.permission_dialog_fragment, 61);
        layoutIdToCode.put(R.layout.photo_gallery_button_last, 62);
        layoutIdToCode.put(R.layout.playerview, 63);
        layoutIdToCode.put(R.layout.poll_view, 64);
        layoutIdToCode.put(R.layout.profile_pic, 65);
        layoutIdToCode.put(R.layout.galvozo_new, 66);
        layoutIdToCode.put(R.layout.quick_article_galvozo, 67);
        layoutIdToCode.put(R.layout.quick_article_galvozo_layout, 68);
        layoutIdToCode.put(R.layout.relevancy_galvozo, 69);
        layoutIdToCode.put(R.layout.relevancy_galvozo_layout, 70);
        layoutIdToCode.put(R.layout.relevancy_tag_option, 71);
        layoutIdToCode.put(R.layout.tab_layout, 72);
        layoutIdToCode.put(R.layout.toast, 73);
        layoutIdToCode.put(R.layout.toolbar, 74);
        layoutIdToCode.put(R.layout.toolbar_full_story, 75);
        layoutIdToCode.put(R.layout.topic_view, 76);
        layoutIdToCode.put(R.layout.view_ad, 77);
        layoutIdToCode.put(R.layout.view_category_with_search, 78);
        layoutIdToCode.put(R.layout.view_category_with_search_default, 79);
        layoutIdToCode.put(R.layout.view_category_with_search_options, 80);
        layoutIdToCode.put(R.layout.view_custom_error, 81);
        layoutIdToCode.put(R.layout.view_full_story, 82);
        layoutIdToCode.put(R.layout.view_image_gallery, 83);
        layoutIdToCode.put(R.layout.view_native, 84);
        layoutIdToCode.put(R.layout.view_social_action, 85);
        layoutIdToCode.put(R.layout.warm_grey_separator, 86);
        layoutIdToCode.put(R.layout.youtube_native_view, 87);
        // Code 88 is the highest in use. New codes up to 100 would still land in block 1. Code 101
        // gives (101 - 1) / 50 = 2, which has no case in getDataBinder, so that call returns null.
        layoutIdToCode.put(R.layout.youtube_player_view, 88);
    }

    /**
     * Builds a new one-element list on every call. It holds the androidx base-adapters
     * DataBinderMapperImpl, so the framework can also consult that library's mapper. The ArrayList
     * capacity of 1 matches the single element added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        // A new mapper instance is created each time; nothing here keeps or reuses it between
        // calls.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For an unknown layout id the table yields 0, and the test below skips straight to return
        // null. Example: R.layout.toast gives 73, so the call is routed to the second block.
        int code = layoutIdToCode.get(layoutId);
        // Every value in the table is positive, so this test separates known layouts (1..88) from
        // the 0 that SparseIntArray returns for a miss.
        if(code > 0) {
            // The root view's tag is read once here and passed down. Each case compares this tag
            // with its expected layout tag string.
            final Object tag = view.getTag();
            if(tag == null) {
                // A known layout whose root has no tag throws instead of returning null. This
                // happens before any block is chosen, so the block methods can assume a non-null
                // tag.
                throw new RuntimeException("view must have a tag");
            }
            // Codes are split into blocks of 50 handled by separate methods
            switch((code - 1) / 50) {
                // Example: code 50 gives 49 / 50 = 0 and takes this branch, while code 51 gives 50
                // / 50 = 1 and takes the next one. Subtracting 1 first keeps each block exactly 50
                // codes wide: 1 to 50, then 51 to 100.
                case 0:  {
                    // The component argument is not examined here; it is passed unchanged to
                    // whichever binding constructor the case selects.
                    return bindLayoutsOneToFifty(component, view, code, tag);
                }
                case 1:  {
                    // Today this branch only sees codes 51 to 88, though the arithmetic would
                    // route codes up to 100 here.
                    return bindLayoutsFiftyOneToEightyEight(component, view, code, tag);
                }
            }
        }
        // Reached for a zero code from an unknown layout id, and for any code whose block number
        // has no case above.
        return null;
    }

    /**
     * Builds the binding for codes 1 to 50. Every case follows one pattern. It compares the
     * expected tag literal with the received tag and constructs the binding on a match; otherwise
     * it throws IllegalArgumentException naming the layout and echoing the received tag. Calling
     * equals on the literal means a tag of any other type simply fails the comparison instead of
     * causing a ClassCastException.
     */
    private final ViewDataBinding bindLayoutsOneToFifty(DataBindingComponent component, View view, int code,
            Object tag) {
        // The caller only sends codes 1..50 here, so case values outside that range would not be
        // reached through getDataBinder.
        switch(code) {
            case 1: {
                // The comparison is exact and case-sensitive. "layout/activity_home_0" builds
                // MainActivityBinding, while the same text with any other suffix throws below.
                if ("layout/activity_home_0".equals(tag)) {
                    return new MainActivityBinding(component, view);
                }
                // The message contains both the expected layout name and the tag the view actually
                // carried, so a view inflated from one layout but requested under another id can
                // be told apart from an untagged one.
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_native_image_slider_0".equals(tag)) {
                    return new ImageGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_native_image_slider is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_native_view_0".equals(tag)) {
                    return new ActivityNativeViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_native_view is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_search_0".equals(tag)) {
                    return new StoryPageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_select_district_0".equals(tag)) {
                    return new DistrictSelectBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_district is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_web_view_0".equals(tag)) {
                    return new ActivityWebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            }
            // This binding is constructed from an array of root views, so the single view is
            // wrapped in a one-element array. The View[] overload builds the same class from the
            // array it is given, after the same tag check.
            case 7: {
                if ("layout/bottom_bar_0".equals(tag)) {
                    return new FeedCardBinding(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for bottom_bar is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/card_dfp_ad_0".equals(tag)) {
                    return new ProgressImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_dfp_ad is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/card_dfp_fullscreen_video_0".equals(tag)) {
                    return new CardDfpFullscreenVideoBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_dfp_fullscreen_video is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/card_dfp_gif_ad_0".equals(tag)) {
                    return new ImageViewerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_dfp_gif_ad is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/card_dfp_video_0".equals(tag)) {
                    return new MediaStackBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_dfp_video is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/card_district_select_0".equals(tag)) {
                    return new DistrictPickerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_district_select is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/card_done_0".equals(tag)) {
                    return new CardDoneBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_done is invalid. Received: " + tag);
            }
            // The pairing between a layout and its binding class exists only in these cases. To
            // change which class a layout uses, edit the matching case here, and also in the
            // View[] overload if the layout is one of the array-taking nine.
            case 14: {
                if ("layout/card_empty_0".equals(tag)) {
                    return new TitleSubtitleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_empty is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/card_empty_bookmarks_0".equals(tag)) {
                    return new StoryItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_empty_bookmarks is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/card_force_update_0".equals(tag)) {
                    return new CardForceUpdateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_force_update is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/card_generic_share_greetings_0".equals(tag)) {
                    return new LoadingErrorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_generic_share_greetings is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/card_load_more_0".equals(tag)) {
                    return new LoadMoreBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_load_more is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/card_load_onboarding_0".equals(tag)) {
                    return new LoadMoreCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_load_onboarding is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/card_load_trending_stories_0".equals(tag)) {
                    return new LoadStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_load_trending_stories is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/card_news_load_0".equals(tag)) {
                    return new BoxSectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_news_load is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/card_rate_us_0".equals(tag)) {
                    return new RatingItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_rate_us is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/card_search_loading_0".equals(tag)) {
                    return new SearchErrorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for card_search_loading is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/card_share_us_0".equals(tag)) {
                    return new ActionCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for card_share_us is invalid. Received: " + tag);
            }
            // Code 25 takes an array: the view is wrapped here, and the View[] overload passes its
            // array through under the same tag literal.
            case 25: {
                if ("layout/categories_layout_0".equals(tag)) {
                    return new CategoryBinding(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for categories_layout is invalid. Received: " + tag);
            }
            // Code 26 is likewise array-taking. Both of its cases must keep the same tag literal
            // as InnerLayoutIdLookup.
            case 26: {
                if ("layout/category_view_0".equals(tag)) {
                    return new CategoryItemBinding(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for category_view is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/custom_card_0".equals(tag)) {
                    return new CardWebViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_card is invalid. Received: " + tag);
            }
            // Code 28: a single view is wrapped into a one-element array before it reaches the
            // constructor.
            case 28: {
                if ("layout/custom_web_view_0".equals(tag)) {
                    return new WebViewBindingImpl(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for custom_web_view is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/dialog_confirmation_0".equals(tag)) {
                    return new UserMessageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_confirmation is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/dialog_logout_0".equals(tag)) {
                    return new DialogLogoutBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_logout is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/dialog_option_selector_0".equals(tag)) {
                    return new RecyclerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_option_selector is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/dialog_relevancy_0".equals(tag)) {
                    return new ViewPagerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_relevancy is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/fragment_categories_with_search_0".equals(tag)) {
                    return new SearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_categories_with_search is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/fragment_full_story_galvozo_0".equals(tag)) {
                    return new GalvozoSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_full_story_galvozo is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/fragment_search_intro_galvozo_0".equals(tag)) {
                    return new GalvozoSearchBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_intro_galvozo is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/full_story_0".equals(tag)) {
                    return new FullStoryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for full_story is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/image_backdrop_0".equals(tag)) {
                    return new ImageBackdropBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for image_backdrop is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/image_grid_0".equals(tag)) {
                    return new GridImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for image_grid is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/item_district_add_more_0".equals(tag)) {
                    return new DistrictImageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_district_add_more is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/item_district_list_0".equals(tag)) {
                    return new TextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_district_list is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/item_district_select_0".equals(tag)) {
                    return new DistrictItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_district_select is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/item_list_loading_0".equals(tag)) {
                    return new LoadingIndicatorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_list_loading is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/item_list_search_0".equals(tag)) {
                    return new NewsItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_list_search is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/item_menu_back_forward_0".equals(tag)) {
                    return new NavBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_menu_back_forward is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/item_menu_overflow_0".equals(tag)) {
                    return new TextLabelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_menu_overflow is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/item_option_item_value_0".equals(tag)) {
                    return new OptionItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_option_item_value is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/item_recent_search_0".equals(tag)) {
                    return new SearchSuggestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_search is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/item_tag_0".equals(tag)) {
                    return new TagItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tag is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/item_tag_list_loading_0".equals(tag)) {
                    return new LoadingMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_tag_list_loading is invalid. Received: " + tag);
            }
            // Code 50 is the last case of this block. A new code 51 or above belongs in
            // bindLayoutsFiftyOneToEightyEight instead.
            case 50: {
                if ("layout/layout_sensitive_image_0".equals(tag)) {
                    return new SensitiveContentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_sensitive_image is invalid. Received: " + tag);
            }
        }
        // Reached only when a code routed to this block has no case, for example one added to
        // layoutIdToCode without a matching case here.
        return null;
    }

    /**
     * Applies the same tag-check pattern to codes 51 to 88. getDataBinder calls it only for block
     * 1, that is, codes from 51 up to 100.
     */
    private final ViewDataBinding bindLayoutsFiftyOneToEightyEight(DataBindingComponent component, View view,
            int code, Object tag) {
        switch(code) {
            // Code 51 is the first code in this block: (51 - 1) / 50 = 1.
            case 51: {
                if ("layout/light_grey_separator_0".equals(tag)) {
                    return new LightGreySeparatorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for light_grey_separator is invalid. Received: " + tag);
            }
            case 52: {
                if ("layout/main_card_0".equals(tag)) {
                    return new NewsCardBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for main_card is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/new_feed_button_0".equals(tag)) {
                    return new NewFeedButtonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for new_feed_button is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/onboarding_district_select_0".equals(tag)) {
                    return new SimpleFrameBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_district_select is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/onboarding_language_0".equals(tag)) {
                    return new LanguageSelectionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_language is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/onboarding_less_is_more_0".equals(tag)) {
                    return new ShimmerCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_less_is_more is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/onboarding_select_district_0".equals(tag)) {
                    return new DistrictBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for onboarding_select_district is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/option_account_header_0".equals(tag)) {
                    return new SearchHeaderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for option_account_header is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/option_item_login_0".equals(tag)) {
                    return new SignInBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for option_item_login is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/option_item_view_0".equals(tag)) {
                    return new OptionItemViewBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for option_item_view is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/permission_dialog_fragment_0".equals(tag)) {
                    return new PermissionDialogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for permission_dialog_fragment is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/photo_gallery_button_last_0".equals(tag)) {
                    return new PhotoGalleryBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for photo_gallery_button_last is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/playerview_0".equals(tag)) {
                    return new VideoPlayerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for playerview is invalid. Received: " + tag);
            }
            // Code 64 is array-taking, so its single root is wrapped in a one-element array.
            case 64: {
                if ("layout/poll_view_0".equals(tag)) {
                    return new PollViewBinding(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for poll_view is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/profile_pic_0".equals(tag)) {
                    return new LoginProviderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for profile_pic is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/galvozo_new_0".equals(tag)) {
                    return new GalvozoBubbleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for galvozo_new is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/quick_article_galvozo_0".equals(tag)) {
                    return new QuickArticleGalvozoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for quick_article_galvozo is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/quick_article_galvozo_layout_0".equals(tag)) {
                    return new QuickArticleBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for quick_article_galvozo_layout is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/relevancy_galvozo_0".equals(tag)) {
                    return new GalvozoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for relevancy_galvozo is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/relevancy_galvozo_layout_0".equals(tag)) {
                    return new RelevancyBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for relevancy_galvozo_layout is invalid. Received: " + tag);
            }
            case 71: {
                if ("layout/relevancy_tag_option_0".equals(tag)) {
                    return new RelevancyOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for relevancy_tag_option is invalid. Received: " + tag);
            }
            case 72: {
                if ("layout/tab_layout_0".equals(tag)) {
                    return new TabItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tab_layout is invalid. Received: " + tag);
            }
            case 73: {
                if ("layout/toast_0".equals(tag)) {
                    return new ToastBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for toast is invalid. Received: " + tag);
            }
            case 74: {
                if ("layout/toolbar_0".equals(tag)) {
                    return new ToolbarBinding2(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
            }
            case 75: {
                if ("layout/toolbar_full_story_0".equals(tag)) {
                    return new ToolbarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for toolbar_full_story is invalid. Received: " + tag);
            }
            // Code 76 is array-taking. The View[] overload has a matching case under the same tag.
            case 76: {
                if ("layout/topic_view_0".equals(tag)) {
                    return new TopicViewBindingImpl(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for topic_view is invalid. Received: " + tag);
            }
            // Code 77 is array-taking, handled the same way as the other eight array codes.
            case 77: {
                if ("layout/view_ad_0".equals(tag)) {
                    return new DefaultAdBinding(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for view_ad is invalid. Received: " + tag);
            }
            case 78: {
                if ("layout/view_category_with_search_0".equals(tag)) {
                    return new ViewCategoryWithSearchBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_category_with_search is invalid. Received: " + tag);
            }
            case 79: {
                if ("layout/view_category_with_search_default_0".equals(tag)) {
                    return new NewsFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_category_with_search_default is invalid. Received: " + tag);
            }
            case 80: {
                if ("layout/view_category_with_search_options_0".equals(tag)) {
                    return new OptionsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_category_with_search_options is invalid. Received: " + tag);
            }
            case 81: {
                if ("layout/view_custom_error_0".equals(tag)) {
                    return new ActionButtonBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_custom_error is invalid. Received: " + tag);
            }
            // Code 82 wraps the single view. Its twin case in the View[] overload passes the full
            // array.
            case 82: {
                if ("layout/view_full_story_0".equals(tag)) {
                    return new FakeToolbarBindingImpl(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for view_full_story is invalid. Received: " + tag);
            }
            case 83: {
                if ("layout/view_image_gallery_0".equals(tag)) {
                    return new NewsListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_image_gallery is invalid. Received: " + tag);
            }
            case 84: {
                if ("layout/view_native_0".equals(tag)) {
                    return new NativeAdBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_native is invalid. Received: " + tag);
            }
            // Code 85 is the last array-taking code in this block.
            case 85: {
                if ("layout/view_social_action_0".equals(tag)) {
                    return new SocialInteractionBinding(component, new View[] {view});
                }
                throw new IllegalArgumentException("The tag for view_social_action is invalid. Received: " + tag);
            }
            case 86: {
                if ("layout/warm_grey_separator_0".equals(tag)) {
                    return new WarmGreySeparatorBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for warm_grey_separator is invalid. Received: " + tag);
            }
            case 87: {
                if ("layout/youtube_native_view_0".equals(tag)) {
                    return new YoutubeNativeViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for youtube_native_view is invalid. Received: " + tag);
            }
            // Code 88 is the highest code in use: (88 - 1) / 50 = 1 routes it here.
            case 88: {
                if ("layout/youtube_player_view_0".equals(tag)) {
                    return new YoutubePlayerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for youtube_player_view is invalid. Received: " + tag);
            }
        }
        // As in the first block, this null means the routed code had no case in this switch.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array is answered with null before the table is consulted. This
        // guarantees that views[0] below exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // This lookup gives the same 0 for an unknown id as in the single-view overload.
        int code = layoutIdToCode.get(layoutId);
        if(code > 0) {
            // Only the first root's tag is checked. The other views in the array reach the binding
            // without any tag check here.
            final Object tag = views[0].getTag();
            if(tag == null) {
                // A known layout whose first root has no tag throws, just as the single-view
                // overload does.
                throw new RuntimeException("view must have a tag");
            }
            // This switch is not split into blocks, and its cases are not in numeric order. Each
            // case value appears once, so their order has no effect on which case runs.
            switch(code) {
                case 7: {
                    if ("layout/bottom_bar_0".equals(tag)) {
                        // The whole received array goes to the constructor, unlike the single-view
                        // path, which builds a one-element array.
                        return new FeedCardBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for bottom_bar is invalid. Received: " + tag);
                }
                case 28: {
                    if ("layout/custom_web_view_0".equals(tag)) {
                        return new WebViewBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for custom_web_view is invalid. Received: " + tag);
                }
                case 64: {
                    if ("layout/poll_view_0".equals(tag)) {
                        return new PollViewBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for poll_view is invalid. Received: " + tag);
                }
                case 82: {
                    if ("layout/view_full_story_0".equals(tag)) {
                        return new FakeToolbarBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_full_story is invalid. Received: " + tag);
                }
                case 85: {
                    if ("layout/view_social_action_0".equals(tag)) {
                        return new SocialInteractionBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_social_action is invalid. Received: " + tag);
                }
                case 25: {
                    if ("layout/categories_layout_0".equals(tag)) {
                        return new CategoryBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for categories_layout is invalid. Received: " + tag);
                }
                case 26: {
                    if ("layout/category_view_0".equals(tag)) {
                        return new CategoryItemBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for category_view is invalid. Received: " + tag);
                }
                case 76: {
                    if ("layout/topic_view_0".equals(tag)) {
                        return new TopicViewBindingImpl(component, views);
                    }
                    throw new IllegalArgumentException("The tag for topic_view is invalid. Received: " + tag);
                }
                case 77: {
                    if ("layout/view_ad_0".equals(tag)) {
                        return new DefaultAdBinding(component, views);
                    }
                    throw new IllegalArgumentException("The tag for view_ad is invalid. Received: " + tag);
                }
            }
        }
        // This null covers unknown layout ids and known layouts that have no array-taking binding.
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The first access to InnerBrLookup.sKeys loads that nested class and runs its static
        // block, under Java's class initialization rules.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        // The looked-up value is returned as-is, null included; callers must handle null for ids
        // outside the table.
        return tmpVal;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag returns 0 without touching InnerLayoutIdLookup, so a null tag does not cause
        // that class and its 88-entry map to be loaded.
        if (tag == null) {
            return 0;
        }
        // An unknown but non-null tag misses the map and gives a null Integer here.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test must come before unboxing to int, because unboxing a null Integer throws
        // NullPointerException. Missing tags therefore map to 0, the same value used for a null
        // tag.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Variable ids of the layouts: every binding here takes its one variable under id 1.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 2 matches the two entries put in the static block below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(2);

        static {
            // Id 0 is paired with "_all", the data binding library's reserved name for a change to
            // all properties.
            sKeys.put(0, "_all");
            // Id 1 is the only other entry. An id from any other numbering resolves to null in
            // convertBrIdToString.
            sKeys.put(1, "viewModel");
        }
    }

    /**
     * This map sits in its own nested class, so it is built on the first getLayoutId call with a
     * non-null tag rather than when the outer class loads. Its keys are the same tag literals
     * compared in the getDataBinder cases, and its values are R.layout ids, so it runs the
     * opposite way to layoutIdToCode.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The map is written only inside the static block. Java class initialization completes
         * that block before any other thread can read sKeys, so later readers see the filled map.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

        static {
            // Each key must equal, character for character, the literal in the matching
            // getDataBinder case. If one of them changes alone, getLayoutId and getDataBinder
            // disagree about that layout.
            sKeys.put("layout/activity_home_0", R.layout.activity_home);
            sKeys.put("layout/activity_native_image_slider_0", R.layout.activity_native_image_slider);
            sKeys.put("layout/activity_native_view_0", R.layout.activity_native_view);
            sKeys.put("layout/activity_search_0", R.layout.activity_search);
            sKeys.put("layout/activity_select_district_0", R.layout.activity_select_district);
            sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
            // bottom_bar is array-taking, but its tag is registered like any single-root layout;
            // this table does not tell the two kinds apart.
            sKeys.put("layout/bottom_bar_0", R.layout.bottom_bar);
            sKeys.put("layout/card_dfp_ad_0", R.layout.card_dfp_ad);
            sKeys.put("layout/card_dfp_fullscreen_video_0", R.layout.card_dfp_fullscreen_video);
            sKeys.put("layout/card_dfp_gif_ad_0", R.layout.card_dfp_gif_ad);
            sKeys.put("layout/card_dfp_video_0", R.layout.card_dfp_video);
            sKeys.put("layout/card_district_select_0", R.layout.card_district_select);
            sKeys.put("layout/card_done_0", R.layout.card_done);
            sKeys.put("layout/card_empty_0", R.layout.card_empty);
            sKeys.put("layout/card_empty_bookmarks_0", R.layout.card_empty_bookmarks);
            sKeys.put("layout/card_force_update_0", R.layout.card_force_update);
            sKeys.put("layout/card_generic_share_greetings_0", R.layout.card_generic_share_greetings);
            sKeys.put("layout/card_load_more_0", R.layout.card_load_more);
            sKeys.put("layout/card_load_onboarding_0", R.layout.card_load_onboarding);
            sKeys.put("layout/card_load_trending_stories_0", R.layout.card_load_trending_stories);
            sKeys.put("layout/card_news_load_0", R.layout.card_news_load);
            sKeys.put("layout/card_rate_us_0", R.layout.card_rate_us);
            sKeys.put("layout/card_search_loading_0", R.layout.card_search_loading);
            sKeys.put("layout/card_share_us_0", R.layout.card_share_us);
            sKeys.put("layout/categories_layout_0", R.layout.categories_layout);
            sKeys.put("layout/category_view_0", R.layout.category_view);
            sKeys.put("layout/custom_card_0", R.layout.custom_card);
            sKeys.put("layout/custom_web_view_0", R.layout.custom_web_view);
            sKeys.put("layout/dialog_confirmation_0", R.layout.dialog_confirmation);
            sKeys.put("layout/dialog_logout_0", R.layout.dialog_logout);
            sKeys.put("layout/dialog_option_selector_0", R.layout.dialog_option_selector);
            sKeys.put("layout/dialog_relevancy_0", R.layout.dialog_relevancy);
            sKeys.put("layout/fragment_categories_with_search_0", R.layout.fragment_categories_with_search);
            sKeys.put("layout/fragment_full_story_galvozo_0", R.layout.fragment_full_story_galvozo);
            sKeys.put("layout/fragment_search_intro_galvozo_0", R.layout.fragment_search_intro_galvozo);
            sKeys.put("layout/full_story_0", R.layout.full_story);
            sKeys.put("layout/image_backdrop_0", R.layout.image_backdrop);
            sKeys.put("layout/image_grid_0", R.layout.image_grid);
            sKeys.put("layout/item_district_add_more_0", R.layout.item_district_add_more);
            sKeys.put("layout/item_district_list_0", R.layout.item_district_list);
            sKeys.put("layout/item_district_select_0", R.layout.item_district_select);
            sKeys.put("layout/item_list_loading_0", R.layout.item_list_loading);
            sKeys.put("layout/item_list_search_0", R.layout.item_list_search);
            sKeys.put("layout/item_menu_back_forward_0", R.layout.item_menu_back_forward);
            sKeys.put("layout/item_menu_overflow_0", R.layout.item_menu_overflow);
            sKeys.put("layout/item_option_item_value_0", R.layout.item_option_item_value);
            sKeys.put("layout/item_recent_search_0", R.layout.item_recent_search);
            sKeys.put("layout/item_tag_0", R.layout.item_tag);
            sKeys.put("layout/item_tag_list_loading_0", R.layout.item_tag_list_loading);
            sKeys.put("layout/layout_sensitive_image_0", R.layout.layout_sensitive_image);
            sKeys.put("layout/light_grey_separator_0", R.layout.light_grey_separator);
            sKeys.put("layout/main_card_0", R.layout.main_card);
            sKeys.put("layout/new_feed_button_0", R.layout.new_feed_button);
            sKeys.put("layout/onboarding_district_select_0", R.layout.onboarding_district_select);
            sKeys.put("layout/onboarding_language_0", R.layout.onboarding_language);
            sKeys.put("layout/onboarding_less_is_more_0", R.layout.onboarding_less_is_more);
            sKeys.put("layout/onboarding_select_district_0", R.layout.onboarding_select_district);
            sKeys.put("layout/option_account_header_0", R.layout.option_account_header);
            sKeys.put("layout/option_item_login_0", R.layout.option_item_login);
            sKeys.put("layout/option_item_view_0", R.layout.option_item_view);
            sKeys.put("layout/permission_dialog_fragment_0", R.layout.permission_dialog_fragment);
            sKeys.put("layout/photo_gallery_button_last_0", R.layout.photo_gallery_button_last);
            sKeys.put("layout/playerview_0", R.layout.playerview);
            sKeys.put("layout/poll_view_0", R.layout.poll_view);
            sKeys.put("layout/profile_pic_0", R.layout.profile_pic);
            sKeys.put("layout/galvozo_new_0", R.layout.galvozo_new);
            sKeys.put("layout/quick_article_galvozo_0", R.layout.quick_article_galvozo);
            sKeys.put("layout/quick_article_galvozo_layout_0", R.layout.quick_article_galvozo_layout);
            sKeys.put("layout/relevancy_galvozo_0", R.layout.relevancy_galvozo);
            sKeys.put("layout/relevancy_galvozo_layout_0", R.layout.relevancy_galvozo_layout);
            sKeys.put("layout/relevancy_tag_option_0", R.layout.relevancy_tag_option);
            sKeys.put("layout/tab_layout_0", R.layout.tab_layout);
            sKeys.put("layout/toast_0", R.layout.toast);
            sKeys.put("layout/toolbar_0", R.layout.toolbar);
            sKeys.put("layout/toolbar_full_story_0", R.layout.toolbar_full_story);
            sKeys.put("layout/topic_view_0", R.layout.topic_view);
            sKeys.put("layout/view_ad_0", R.layout.view_ad);
            sKeys.put("layout/view_category_with_search_0", R.layout.view_category_with_search);
            sKeys.put("layout/view_category_with_search_default_0", R.layout.view_category_with_search_default);
            sKeys.put("layout/view_category_with_search_options_0", R.layout.view_category_with_search_options);
            sKeys.put("layout/view_custom_error_0", R.layout.view_custom_error);
            sKeys.put("layout/view_full_story_0", R.layout.view_full_story);
            sKeys.put("layout/view_image_gallery_0", R.layout.view_image_gallery);
            sKeys.put("layout/view_native_0", R.layout.view_native);
            sKeys.put("layout/view_social_action_0", R.layout.view_social_action);
            sKeys.put("layout/warm_grey_separator_0", R.layout.warm_grey_separator);
            sKeys.put("layout/youtube_native_view_0", R.layout.youtube_native_view);
            // This entry brings the map to 88 keys, one per code in layoutIdToCode. With initial
            // capacity 88, HashMap rounds its table up to 128 buckets, and the 0.75 load factor
            // gives a resize threshold of 96. The 88 entries stay below that, so filling the map
            // causes no resize.
            sKeys.put("layout/youtube_player_view_0", R.layout.youtube_player_view);
        }
    }
}
