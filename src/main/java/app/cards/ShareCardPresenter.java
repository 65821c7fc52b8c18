/*
 * Drives a shareable custom card. It loads the card image into a view while tracking load state.
 * On a share click it downloads the share image off the main thread, stores it as a JPEG and opens
 * a share chooser. The card model, analytics service and event emitter are plain fields that the
 * app component fills in the constructor's inject call. The observable state is set to LOADING on
 * attach and on reset(), and only the Glide listener in loadImage moves it to ERROR or DONE.
 */
package app.cards;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import glide.GlideApp;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.ObservableField;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import app.analytics.AnalyticsManager;
import app.model.CustomCard;
import app.model2.Language;
import app.notification.EventSubject;
import app.util.DiskUtils;
import app.util.Logger;
import app.util.SeenItemsTracker;
import app.util.ShareUtils;
import app.util.StringUtils;

import java.io.File;

public class ShareCardPresenter extends CardViewModel<CardActionsView>  {
  /**
   * The layout observes this field, and it starts as LOADING.
   */
  public final ObservableField<LoadState> state = new ObservableField<>(LoadState.LOADING);

  AnalyticsManager shareService;
  CustomCard shareModel;
  EventSubject imageLoader;

  public ShareCardPresenter(CardActionsView view,
          BaseFeedActivity activity) {
        super(view, activity);
        InShortsApp.getInstance().getAppComponent().inject(this);
  }

  private void share(){
        String newsId = shareModel.getCardId();
        String shareText = StringUtils.firstNonEmpty(shareModel.getShareText(), null);
        String url = shareModel.getDeeplink();
        // When the deeplink is empty, the url falls back to the card id plus "_share", so card id
        // 42 gives "42_share".
        url = StringUtils.firstNonEmpty(url, newsId + "_share");
        String imageUrl = shareModel.getShareImageUrl();

        // The open event is sent before the image check, so it is recorded even when nothing ends
        // up being shared.
        shareService.sendCustomCardShareOpened(newsId, url);

    // Without a share image, nothing is downloaded and no chooser opens; only the retry view is
    // hidden.
    if (TextUtils.isEmpty(imageUrl)) {
          view.hideRetry();
          return;
        }

        Language language = preferences.getLanguage();
    // Only Hindi gets a translated wait message, and every other language gets the English one.
    String loadWaitMessage = language == Language.HINDI? "कृपया प्रतीक्षा करें":"Please wait...";
        view.setTexts(null, loadWaitMessage);

        // An effectively final copy, so the lambda below can capture the url that was reassigned
        // above.
        String finalUrl = url;
        // download the share image in the background, then share it on the main thread
        Observable.fromCallable(()-> downloadBitmap(imageUrl, newsId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(f -> launchShareIntent(newsId, finalUrl, shareText, f),
                e -> onShareError(e));
  }

  /**
   * Runs on the io scheduler. submit().get() blocks until Glide delivers the bitmap at its
   * original size and throws if the load fails, and the subscriber passes that failure to
   * onShareError. The file is named after the card id and written at JPEG quality 80.
   */
  private File downloadBitmap(String imageUrl, String newsId) throws Exception {
    Bitmap bitmap = GlideApp.with(context)
        .asBitmap()
        .load(imageUrl)
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
        .submit()
        .get();
    return DiskUtils.storeTempJpeg(InShortsApp.getInstance(),
        newsId + ".jpg", bitmap, 80);
  }

  private void launchShareIntent(String newsId, String url, String shareText, File f)
      throws Exception {
    view.showContent();
    // If the current feed item is no longer a share card when the download finishes, no done event
    // is sent and no chooser opens, though the content is still shown.
    if (!(activity.getCurrentItem() instanceof GenericShareCard)) {
      return;
    }
    shareService.sendCustomCardShareDone(newsId, url, "");
    String subject = "Crisp news in 60 words";
    Intent intent = ShareUtils.createShareIntent(activity, f, null, subject, "mini".trim(), shareText);
    activity.startActivity(Intent.createChooser(intent, "Share via"));
  }

  public void reset() {
    state.set(LoadState.LOADING);
    view.showRetry();
  }

  public enum LoadState {
    LOADING, ERROR, DONE;
  }
  @Override public void onAttach() {
    super.onAttach();
    state.set(LoadState.LOADING);
    view.showRetry();
  }

  /**
   * Uses the card's image url, or the share image url when that is empty. Both listener callbacks
   * return false, so Glide still puts the drawable or error placeholder on the view itself.
   */
  void loadImage(final ImageView image){


    GlideApp.with(context)
        .load(TextUtils.isEmpty(shareModel.getImageUrl())?
                shareModel.getShareImageUrl() : shareModel.getImageUrl())
        .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
        .listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                state.set(LoadState.ERROR);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                state.set(LoadState.DONE);
                return false;
            }
        })
        .into(image);

    // The seen event for the share image is emitted when the load starts, not when it finishes,
    // and whichever url is being displayed.
    if (!TextUtils.isEmpty(shareModel.getShareImageUrl())) {
      imageLoader.emit(new SeenItemsTracker.SeenItemEvent(shareModel.getShareImageUrl()));
    }
  }

  /**
   * A download or intent failure hides retry, restores the content and logs the error; no message
   * is shown.
   */
  private void onShareError(Throwable e) throws Exception {
    Logger.logErrorWithThrowable("ShareCardPresenter", "Share image download failed", e);
    view.hideRetry();
    view.showContent();
  }

  public void hideProgress() {
    view.attach();
  }

  public void onShareClicked() {
    share();
  }

  public CustomCard getShareModel() {
    return shareModel;
  }
}
