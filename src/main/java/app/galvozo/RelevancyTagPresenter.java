/*
 * Holds the state of one relevancy tag row as observable fields for data binding: the chosen
 * color, whether the matched option counts as applied, and the label text. The adapter fills
 * options, newsId, categoryId and position, then calls updateStatus to show the stored relevancy.
 * A user choice goes through onSignalSelected to applySignal, which updates the same fields and
 * saves the choice through the repository on an IO thread. Once the save completes, it logs the
 * choice and posts events on the shared bus.
 */
package app.galvozo;

import io.reactivex.schedulers.Schedulers;
import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import app.analytics.AnalyticsManager;
import app.feed.FeedEvents;
import app.feed.TagRepository;
import app.model.RelevancyTagOption;
import app.model2.SignalColor;
import app.notification.AppPreferences;
import app.notification.EventSubject;
import app.util.Utilities;
import ui.base.LinearViewModel;

import java.util.List;

public class RelevancyTagPresenter extends LinearViewModel<RelevancyTagView> {
    /**
     * Set to UNKNOWN when the last status shown matched no option.
     */
    public final ObservableField<SignalColor> status = new ObservableField<>();
    /**
     * True when the matched option is enabled; in that case status keeps its previous value.
     */
    public final ObservableBoolean isApplied = new ObservableBoolean(false);
    public final ObservableField<String> tagText = new ObservableField<>("");
    public String categoryId;
    public int position;

    /**
     * Must be set before updateStatus or applySignal runs, because both iterate it; bind sets it.
     */
    List<RelevancyTagOption> options;
    RelevancyTagOption selectedOption;
    /**
     * Null until bind sets it, and onSignalSelected ignores choices while it is null.
     */
    Long newsId;

    TagRepository relevancyRepository;
    AnalyticsManager tracker;
    AppPreferences article;
    EventSubject eventBus;

    public RelevancyTagPresenter(RelevancyTagView view, Context context) {
        super(view, context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * Declared to throw because it runs as an RxJava Action inside doOnComplete. The request event
     * is emitted before the NoOpEvent, so listeners receive them in that order.
     */
    private void emitSelection(SignalColor selectedStatus) throws Exception {
        tracker.sendRelevancyOptionSelected(categoryId, selectedStatus.getLabel(), position);

        TagRepository.TagRequest selectedOption = new TagRepository.TagRequest(selectedStatus, newsId);
        eventBus.emit(selectedOption);
        eventBus.emit(new FeedEvents.NoOpEvent());
    }

    // Shows the given status without saving it; falls back to the default message when no option matches.
    public void updateStatus(SignalColor newStatus) {
        boolean found = false;
        for (RelevancyTagOption option : options) {
            if (option.getName().equals(newStatus.getLabel())) {
                found = true;
                isApplied.set(false);

                // A disabled option becomes the selection and sets the color. An enabled one only
                // sets isApplied and keeps the previous status.
                if (!option.getEnabled()) {
                    this.selectedOption = option;
                    status.set(newStatus);
                } else {
                    isApplied.set(true);
                }
                tagText.set(option.getLabel());
                break;
            }
        }
        // Example: a status whose label matches no option name shows the tenant's default message
        // and the UNKNOWN color.
        if (!found) {
            String text = Utilities.getTenantString(getContext(), article.getTenant(), R.string.relevancy_default_message);
            tagText.set(text);
            status.set(SignalColor.UNKNOWN);
        }
    }

    public void onSignalSelected(SignalColor status) {
        if (newsId != null) {
            applySignal(status);
        }
    }

    /**
     * Unlike updateStatus, this method changes nothing for an unmatched color and shows no
     * fallback text.
     */
    public void applySignal(SignalColor newStatus) {
        for (RelevancyTagOption option : options) {
            if (option.getName().equals(newStatus.getLabel())) {
                isApplied.set(false);

                if (!option.getEnabled()) {
                    this.selectedOption = option;
                    status.set(newStatus);

                    // The UI fields change before the save starts. subscribeOn moves the request
                    // and emitSelection onto an IO thread. If the request fails, onErrorComplete
                    // drops the error, emitSelection never runs, and the row keeps the new color.
                    relevancyRepository.fetchTagsWithRelevancy(newsId, newStatus).subscribeOn(Schedulers.io()).doOnComplete(() -> this.emitSelection(newStatus)).onErrorComplete().subscribe();
                } else {
                    isApplied.set(true);
                }
                tagText.set(option.getLabel());
                break;
            }
        }
    }
}
