/*
 * Abstract holder for a detail layout with a background, an avatar, icons, text fields, several
 * frames and a status bar view, plus a SocialActionViewModel that subclasses bind. The constructor
 * stores each view once in a final field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.SocialActionViewModel;

public abstract class BaseDetailBinding extends ViewDataBinding {
  protected SocialActionViewModel viewModel;

  public final ImageView bg;

  public final ImageView avatarView;

  public final ImageView iconRecent;

  public final ImageView iconVerified;

  public final TextView inTimeline;

  public final TextView lastMessage;

  public final TextView time;

  public final TextView tvTitleRight;

  public final FrameLayout footerFrame;

  public final FrameLayout rightFrame;

  public final FrameLayout bottomFrame;

  public final FrameLayout leftFrame;

  public final LinearLayout relativeLayout;

  public final FrameLayout extraFrame;

  public final FrameLayout topFrame;

  public final ImageView specialCardPopularClose;

  public final View statusBar;

  /**
   * Parameters map to fields by position, and several names differ: bgDefault becomes avatarView,
   * messageLayout becomes footerFrame, postText becomes rightFrame, postTextImage becomes
   * bottomFrame, postTitle becomes leftFrame, specialCardDownload becomes extraFrame and
   * specialCardPopular becomes topFrame. Callers must pass the views in exactly this order,
   * because many neighbouring parameters share a type and a swap would not fail to compile.
   */
  protected BaseDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, ImageView bgDefault, ImageView iconRecent, ImageView iconVerified,
      TextView inTimeline, TextView lastMessage, TextView time, TextView tvTitleRight,
      FrameLayout messageLayout, FrameLayout postText, FrameLayout postTextImage,
      FrameLayout postTitle, LinearLayout relativeLayout, FrameLayout specialCardDownload,
      FrameLayout specialCardPopular, ImageView specialCardPopularClose, View statusBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bg = bg;
    this.avatarView = bgDefault;
    this.iconRecent = iconRecent;
    this.iconVerified = iconVerified;
    this.inTimeline = inTimeline;
    this.lastMessage = lastMessage;
    this.time = time;
    this.tvTitleRight = tvTitleRight;
    this.footerFrame = messageLayout;
    this.rightFrame = postText;
    this.bottomFrame = postTextImage;
    this.leftFrame = postTitle;
    this.relativeLayout = relativeLayout;
    this.extraFrame = specialCardDownload;
    this.topFrame = specialCardPopular;
    this.specialCardPopularClose = specialCardPopularClose;
    this.statusBar = statusBar;
  }
}
