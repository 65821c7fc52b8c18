package app.cards;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import ads.AdsManager;

import ads.model.CustomFormatAd;

import androidx.databinding.ObservableBoolean;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.activities.BaseFeedActivity;

import feed.AdItem;

public class GifCardViewModel extends BaseViewModel<DfpGifAdCardView> {

  public final ObservableBoolean imageLoading = new ObservableBoolean(true);
  AdsManager cardModel;
  AdItem cardSource;

  public GifCardViewModel(DfpGifAdCardView model, BaseFeedActivity activity) {
    super(model, activity);
    InShortsApp.getInstance().getAppComponent().injectGifCardViewModel(this);
  }

  /* package-private */ void loadGif(String expand, ImageView imageView) {
    f7.c_2.b(context)
            .H(expand)
            .T(Integer.MIN_VALUE, Integer.MIN_VALUE)
            .n1(l2.c_2.j(700))
            .U0(
                new s2.g_2<Drawable>() {
                  @Override
                  public boolean a(
                      b2.q_2 e,
                      Object model,
                      t2.i_2<Drawable> target,
                      boolean isFirstResource) {
                    imageLoading.set(true);
                    return false;
                  }

                  @Override
                  public boolean g(
                      Drawable resource,
                      Object model,
                      t2.i_2<Drawable> target,
                      y1.a_2 dataSource,
                      boolean isFirstResource) {
                    imageLoading.set(false);
                    return false;
                  }
                })
            .w0(imageView);
  }

  public void clickGif() {
    CustomFormatAd ad = (CustomFormatAd) cardSource.getAd();
    cardModel.setCurrentAdClickable(ad);
    ad.getNativeAd().performClick("GifImage");
  }

  public AdItem getCardSource() {
    return cardSource;
  }

  public void release() {
    model.closeCard();
  }
}
