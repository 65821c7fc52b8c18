/*
 * Toggle presenter for web cards: it maps the CustomCard's nullable touch flags to the toggle's
 * enabled, checked and hidden states, with null meaning false. It also reloads the content on
 * request.
 */
package app.cards;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import schedulers.AppSchedulers;
import app.scheduler.MainThreadSchedulers;

import app.feed.ContentRepository;
import app.model.CustomCard;
import app.util.Utilities;

public class WebViewModel extends ToggleCardPresenter {
    ContentRepository repository;
    CustomCard content;

    public WebViewModel(ToggleCardView view, BaseFeedActivity model) {
        super(view, model);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    public void loadContent() {
        // The fetch runs on the io scheduler, delivers on the main thread and has no handlers. The
        // swipe happens right away without waiting for it.
        repository.fetchContent(content)
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadSchedulers.getMainThread())
                .subscribe();
        activity.handleSwipe();
    }

    @Override
    String getTitle() {
        // WebCardHolder must set content before any of these getters run.
        return content.getTitle();
    }

    @Override
    boolean isEnabled() {
        return Utilities.firstNonNull(content.getWebviewConsumeHorizontalTouches(), Boolean.FALSE).booleanValue();
    }

    @Override
    boolean isChecked() {
        return Utilities.firstNonNull(content.getWebviewConsumeTouches(), Boolean.FALSE).booleanValue();
    }

    @Override
    boolean isHidden() {
        return Utilities.firstNonNull(content.getWebviewConsumeVerticalTouches(), Boolean.FALSE).booleanValue();
    }

    @Override
    String getSubtitle() {
        return content.getWebviewLinkHandler();
    }

    public CustomCard getContent() {
        return content;
    }
}
