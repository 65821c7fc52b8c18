/*
 * Abstract data-binding holder for an image layout: a container frame, the custom image view and a
 * loading bar, plus a protected progress model for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import carbon.widget.FrameLayout;

import app.cards.ProgressViewModel;
import com.braletor.app.ui.customView.CustomImageView;

public abstract class CustomImageBinding extends ViewDataBinding {

    protected ProgressViewModel mImageModel;

    public final FrameLayout mImageLayout;

    public final CustomImageView mCustomImage;

    public final ProgressBar mLoadingBar;

    /**
     * Only obj, view and i go to the base binding; the three views are stored once and never
     * reassigned.
     */
    protected CustomImageBinding(Object obj, View view, int i,
                                 FrameLayout imageLayout, CustomImageView customImageView,
                                 ProgressBar loadingBar) {
        super(obj, view, i);
        mImageLayout = imageLayout;
        mCustomImage = customImageView;
        mLoadingBar = loadingBar;
    }
}
