/*
 * Abstract data-binding holder for a social action bar. It keeps like, comment, share, bookmark,
 * sponsored and relevancy containers with their icons and labels, a social frame, a separator view
 * and an included toolbar binding. Every view is stored once in the constructor, and a protected
 * FullStoryViewModel field is left for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.galvozo.FullStoryViewModel;

public abstract class SocialActionBinding extends ViewDataBinding {


    /**
     * Model for the bar, kept for subclasses; this class never assigns it.
     */
    protected FullStoryViewModel mViewModel;


    public final ImageView mLikeIcon;
    public final RelativeLayout mLikeLayout;
    public final TextView mLikeLabel;
    public final ImageView mCommentIcon;
    public final RelativeLayout mCommentLayout;
    public final LinearLayout mShareLayout;
    public final LinearLayout mSponsoredLayout;

    public final RelativeLayout mRelevancyLayout;

    public final ImageView mShareIcon;
    public final TextView mShareLabel;

    public final TextView mSponsoredLabel;

    public final LinearLayout mBookmarkLayout;
    public final TextView mBookmarkLabel;


    /**
     * Included layout binding of type ToolbarFullStoryBinding, received through the searchBinding
     * parameter.
     */
    public final ToolbarFullStoryBinding mSeparatorBinding;

    public final RelativeLayout mSocialFrame;

    /**
     * Separator view received as view2, the last constructor parameter.
     */
    public final View mSeparatorView;


    /**
     * Only obj, view and i reach the base binding. The views are stored in parameter order: the
     * first image goes to mLikeIcon, likeIcon to mCommentIcon, relativeLayout to mLikeLayout,
     * social_frame to mSocialFrame, and searchBinding to mSeparatorBinding.
     */
    protected SocialActionBinding(Object obj, View view, int i,
                                  ImageView imageView, ImageView likeIcon, ImageView shareIcon,
                                  RelativeLayout relativeLayout, RelativeLayout commentLayout, LinearLayout shareLayout, LinearLayout bookmarkLayout, LinearLayout sponsoredLayout,
                                  RelativeLayout relevancyLayout, RelativeLayout social_frame, ToolbarFullStoryBinding searchBinding,
                                  TextView likeLabel, TextView shareLabel, TextView sponsoredLabel,
                                  TextView bookmarkLabel, View view2
    ) {
        super(obj, view, i);
        mLikeIcon = imageView;
        mCommentIcon = likeIcon;
        mShareIcon = shareIcon;
        mLikeLayout = relativeLayout;
        mCommentLayout = commentLayout;
        mShareLayout = shareLayout;
        mBookmarkLayout = bookmarkLayout;
        mSponsoredLayout = sponsoredLayout;
        mRelevancyLayout = relevancyLayout;
        mSocialFrame = social_frame;

        mSeparatorBinding = searchBinding;
        mLikeLabel = likeLabel;
        mShareLabel = shareLabel;
        mSponsoredLabel = sponsoredLabel;
        mBookmarkLabel = bookmarkLabel;

        mSeparatorView = view2;
    }
}
