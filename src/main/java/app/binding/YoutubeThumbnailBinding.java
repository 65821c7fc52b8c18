/*
 * Abstract base for a YouTube thumbnail layout binding. It keeps the thumbnail, the play icon and
 * their two containers, all passed in by a generated subclass, plus a YoutubeNativePresenter field
 * for subclasses.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.youtube.YoutubeNativePresenter;

public abstract class YoutubeThumbnailBinding extends ViewDataBinding {

    public final ImageView playIcon;
    public final FrameLayout playContainer;
    public final ImageView thumbnail;
    public final FrameLayout thumbnailContainer;
    protected YoutubeNativePresenter youtubeView;
    /**
     * The views arrive as thumbnail, its container, play icon, then its container, and a subclass
     * must follow that order.
     */
    protected YoutubeThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView thumbnail
            , FrameLayout thumbnailContainer
            , ImageView playIcon
            , FrameLayout playContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playIcon = playIcon;
        this.playContainer = playContainer;
        this.thumbnail = thumbnail;
        this.thumbnailContainer = thumbnailContainer;
    }

}
