/*
 * Holds the full-story fragment's two trigger flags and injected settings, and forwards trigger
 * changes back to the fragment.
 */
package app.galvozo;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;

import ui.base.ActivityBoundViewModel;

public class FullStoryViewModel extends ActivityBoundViewModel<FullStoryGalvozoView> {

  public final ObservableBoolean entryTrigger = new ObservableBoolean();
  public final ObservableBoolean exitTrigger = new ObservableBoolean();

  AppPreferences settings;

  public FullStoryViewModel(FullStoryGalvozoView view, Context context, Activity activity) {
    super(view, context, activity);
    InShortsApp.getInstance().getAppComponent().inject(this);
  }

  @Override
  public void onAttach() {
    super.onAttach();
  }

  /**
   * Only a true entryTrigger replays the entry; the fragment's animateIn resets it to false.
   */
  public void onEntryChanged() {
    if (entryTrigger.get()) {
      model.playEntryAnimation();
    }
  }

  /**
   * Calls handleBackPressed only while exitTrigger is true, ignores its result, and returns true
   * in every case.
   */
  public boolean onExitChanged() {
    if (exitTrigger.get()) {
      model.handleBackPressed();
    }
    return true;
  }
}
