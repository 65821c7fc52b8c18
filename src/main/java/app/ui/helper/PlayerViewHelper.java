package app.ui.helper;

import android.text.TextUtils;
import android.view.View;

/**
 * The inline video of a news card: shown only for a story with a video, handed that story, played
 * while the card is in front and paused when it leaves.
 */
public class PlayerViewHelper extends ViewHelper {
    private boolean hasVideo;

    public void prepare() {
        hasVideo = !TextUtils.isEmpty(holder.getViewModel().getCardItem().getArticle().source.getVideoUrl());
        holder.getBinding().mYoutubeView.setVisibility(hasVideo ? View.VISIBLE : View.GONE);
        holder.getBinding().mYoutubeView.getViewModel().setVideo(holder.getViewModel().getCardItem().getArticle().source);
        holder.getBinding().mYoutubeView.getViewModel().setCardId(holder.getViewModel().getCardItem().getArticle().source.getHashId());
    }

    public void onFocused() {
        holder.getBinding().mYoutubeView.clearStarted();
    }

    public void play(boolean animate) {
        if (hasVideo) {
            holder.getBinding().mYoutubeView.checkNetworkAndPlay();
        }
    }

    public void pause(boolean animate) {
        if (hasVideo) {
            holder.getBinding().mYoutubeView.onPlaybackPaused();
        }
    }

    /**
     * A card with a video keeps its player state, so it is not cached for reuse.
     */
    public boolean isCacheable() {
        return !hasVideo;
    }
}
