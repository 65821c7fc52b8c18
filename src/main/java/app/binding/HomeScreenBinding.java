/*
 * Abstract holder for a home card layout's many views, two nested bindings for included layouts,
 * and the image card presenter model. A concrete binding maps the layout and calls the protected
 * constructor once, passing each view in exactly the parameter order; after that every view field
 * is final. Callers reach views through these public fields, and the included card and loading
 * bindings expose their own views in turn.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HomeScreenBinding extends ViewDataBinding {
    @NonNull
    public final com.braletor.app.ui.customView.BottomBarView bottomBar;
    @NonNull
    public final android.widget.ImageView closeButton;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView countText;
    /**
     * Binding of an included card layout rather than a view; its views are reached through it.
     */
    @NonNull
    public final GridImageBaseBinding includedCard;
    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.FrameLayout contentContainer;
    @NonNull
    public final android.widget.LinearLayout infoLayout;
    @NonNull
    public final android.widget.ViewAnimator viewAnimator;
    @NonNull
    public final carbon.widget.RelativeLayout actionBar;
    @NonNull
    public final android.widget.ImageView iconLeft;
    @NonNull
    public final android.widget.ImageView iconRight;
    @NonNull
    public final android.widget.FrameLayout badgeContainer;
    @NonNull
    public final android.widget.ImageView iconBadge;
    /**
     * Two text views of the same custom type, headerText and titleView, so their constructor
     * positions must not be swapped.
     */
    @NonNull
    public final com.braletor.app.ui.customView.MaxLinesTextView headerText;
    @NonNull
    public final com.braletor.app.ui.customView.MaxLinesTextView titleView;
    @NonNull
    public final android.widget.ImageView thumbnail;
    /**
     * Binding of an included loading layout, reached the same way as includedCard.
     */
    @NonNull
    public final IncludedLoadingBinding includedLoading;
    @NonNull
    public final com.braletor.app.ui.customView.PieView pieView;
    @NonNull
    public final android.widget.FrameLayout overlayContainer;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final com.braletor.app.ui.customView.sensitiveImage.SensitiveImageView sensitiveImage;
    @NonNull
    public final android.widget.TextView captionText;
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * Despite the m prefix, this is a public final field like the rest, set from the last
     * constructor argument.
     */
    @NonNull
    public final com.braletor.app.ui.customView.youtube.YoutubeNativeView mYoutubeView;

    /**
     * Twenty-six views and bindings follow the base arguments; swapping two of the same type, such
     * as the ImageViews, would still compile but bind the wrong views.
     */
    protected HomeScreenBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.braletor.app.ui.customView.BottomBarView bottomBar
            , android.widget.ImageView closeButton
            , android.widget.TextView titleText
            , android.widget.TextView subtitleText
            , android.widget.TextView countText
            , GridImageBaseBinding includedCard
            , android.widget.ImageView avatarImage
            , android.widget.FrameLayout contentContainer
            , android.widget.LinearLayout infoLayout
            , android.widget.ViewAnimator viewAnimator
            , carbon.widget.RelativeLayout actionBar
            , android.widget.ImageView iconLeft
            , android.widget.ImageView iconRight
            , android.widget.FrameLayout badgeContainer
            , android.widget.ImageView iconBadge
            , com.braletor.app.ui.customView.MaxLinesTextView headerText
            , com.braletor.app.ui.customView.MaxLinesTextView titleView
            , android.widget.ImageView thumbnail
            , IncludedLoadingBinding includedLoading
            , com.braletor.app.ui.customView.PieView pieView
            , android.widget.FrameLayout overlayContainer
            , android.view.View divider
            , com.braletor.app.ui.customView.sensitiveImage.SensitiveImageView sensitiveImage
            , android.widget.TextView captionText
            , android.widget.TextView footerText
            , com.braletor.app.ui.customView.youtube.YoutubeNativeView mYoutubeView
    ) {
        // The base sets up the root and the observed field slots before the fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.includedCard = includedCard;
        this.avatarImage = avatarImage;
        this.contentContainer = contentContainer;
        this.infoLayout = infoLayout;
        this.viewAnimator = viewAnimator;
        this.actionBar = actionBar;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.badgeContainer = badgeContainer;
        this.iconBadge = iconBadge;
        this.headerText = headerText;
        this.titleView = titleView;
        this.thumbnail = thumbnail;
        this.includedLoading = includedLoading;
        this.pieView = pieView;
        this.overlayContainer = overlayContainer;
        this.divider = divider;
        this.sensitiveImage = sensitiveImage;
        this.captionText = captionText;
        this.footerText = footerText;
        this.mYoutubeView = mYoutubeView;
    }

    /**
     * Model for subclasses to read and bind; nothing here sets it, so it stays null until a
     * subclass does.
     */
    protected app.cards.ImageCardPresenter mViewModel;
}
