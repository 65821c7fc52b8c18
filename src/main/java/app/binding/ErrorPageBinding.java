/*
 * Abstract binding for an error page layout. Its protected constructor stores eleven views in
 * public final fields, one of them a nested ImageBinding for the header rather than a plain View.
 * It also keeps a ShareImagePresenter field for a subclass to assign. It sets no listeners and
 * reads no data itself; a concrete subclass supplies the views and does any binding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.braletor.app.ui.customView.CustomErrorView;
import com.braletor.app.ui.customView.CustomImageView;
import com.braletor.app.ui.customView.ShareImagePresenter;

public abstract class ErrorPageBinding extends ViewDataBinding {

    protected ShareImagePresenter viewModel;
    public final ImageBinding headerLayout;
    public final CustomErrorView errorView;
    public final CustomImageView emptyImage;
    public final TextView messageText;
    public final LinearLayout contentLayout;
    public final LinearLayout bottomLayout;
    public final ScrollView scrollView;
    public final LinearLayout actionLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    /**
     * Each argument is stored as passed with no null check, so a null view from the caller stays
     * null in its field.
     */
    protected ErrorPageBinding(Object bindingComponent, View root, int localFieldCount, ImageBinding headerLayout, CustomErrorView errorView, CustomImageView emptyImage, TextView messageText, LinearLayout contentLayout, LinearLayout bottomLayout, ScrollView scrollView, LinearLayout actionLayout, TextView titleText, TextView subtitleText, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.errorView = errorView;
        this.emptyImage = emptyImage;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.actionLayout = actionLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }
}
