/*
 * Holds the search intro's trigger flags, its state and the injected settings, and forwards true
 * triggers to the fragment's entry and back handlers.
 */
package app.galvozo;

import android.app.Activity;
import android.content.Context;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;

import app.notification.AppPreferences;

import ui.base.ActivityBoundViewModel;

public class SearchIntroViewModel extends ActivityBoundViewModel<SearchIntroGalvozoView> {

  public final ObservableBoolean entryTrigger = new ObservableBoolean();
  public final ObservableBoolean exitTrigger = new ObservableBoolean();

  /**
   * 11 until the fragment's animateIn sets it to 2; back resets it to 11.
   */
  int state = 11;

  AppPreferences settings;

  public SearchIntroViewModel(SearchIntroGalvozoView view, Context context, Activity activity) {
    super(view, context, activity);
    InShortsApp.getInstance().getAppComponent().inject(this);
  }

  public void onEntryChanged() {
    if (entryTrigger.get()) {
      model.playEntryAnimation();
    }
  }

  /**
   * handleBackPressed returns nothing here, so this always returns true.
   */
  public boolean onExitChanged() {
    if (exitTrigger.get()) {
      model.handleBackPressed();
    }
    return true;
  }
}
