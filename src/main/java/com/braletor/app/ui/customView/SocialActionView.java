package com.braletor.app.ui.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.braletor.app.R;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.binding.BaseDetailBinding;
import app.cards.NewsCardPresenter;
import app.feed.TagRepository;
import app.model2.Article;
import app.model2.SignalColor;
import app.util.Utilities;
import ui.base.BaseFrameView;

/**
 * The sliding social panel of a card's bottom bar: bookmark, share, relevancy and the sponsored
 * button. Its view model does the work; this view shows the article's state.
 */
public class SocialActionView extends BaseFrameView<BaseDetailBinding, SocialActionViewModel> implements SocialActionModel {

    public SocialActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public SocialActionViewModel createViewModel() {
        return new SocialActionViewModel(this, getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_social_action;
    }

    /**
     * Must run before setup: the click handlers use the activity, card and bottom bar.
     */
    public void bind(BaseFeedActivity activity, NewsCardPresenter card, BottomBarView bottomBar) {
        viewModel.activity = activity;
        viewModel.shareDataStore = card;
        viewModel.bottomBar = bottomBar;
        viewModel.callback = this;
    }

    public void setup(Article article) {
        viewModel.shareModel = article;
        refresh();
    }

    public void refresh() {
        if (viewModel.shareModel == null) return;
        viewModel.refreshShareEligibility();
        viewModel.refreshSponsoredButton();
        binding.extraFrame.setVisibility(viewModel.sponsoredButton == null ? GONE : VISIBLE);
        refreshCount();
    }

    /**
     * Shows the bookmark state and the relevancy colour of the shown article.
     */
    public void refreshCount() {
        if (viewModel.shareModel == null) return;
        onBookmarkToggled();
        viewModel.updateShareStatus();
    }

    /**
     * A relevancy tag was saved; the colour is read again from the repository.
     */
    public void setAction(TagRepository.TagRequest request) {
        refreshCount();
    }

    public void reset() {
        viewModel.loading.set(true);
    }

    public void start() {
        viewModel.loading.set(false);
    }

    public void release() {
        viewModel.onDetach();
    }

    @Override
    public void onBookmarkToggled() {
        boolean bookmarked = Utilities.firstNonNull(viewModel.shareModel.source.getBookmarked(), Boolean.FALSE);
        binding.leftFrame.setSelected(bookmarked);
    }

    @Override
    public void close() {
        if (viewModel.bottomBar != null && getVisibility() == VISIBLE) {
            viewModel.bottomBar.toggleSocial();
        }
    }

    @Override
    public void setSignalColor(SignalColor colour) {
        if (colour == SignalColor.UNKNOWN) {
            binding.iconVerified.clearColorFilter();
        } else {
            binding.iconVerified.setColorFilter(Color.parseColor(colour.getLabel()));
        }
    }
}
