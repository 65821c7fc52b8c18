/*
 * Contract for a feed screen, through which its caller pushes category and topic lists, scroll
 * progress, the ScrollView, and the content, retry, error or progress state.
 */
package app.galvozo;

import android.widget.ScrollView;

import java.util.List;

import app.model.LiveCard;
import app.model.TrendingTopic;

public interface FeedView {
    void showContent();

    void showCategories(List<LiveCard> list);

    void showArticles(List<TrendingTopic> list);

    void setScrollProgress(float percent);

    ScrollView getScrollView();

    void showRetry();

    void hideProgress();

    void onRefresh();

    void showError();
}
