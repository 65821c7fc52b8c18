/*
 * Abstract data-binding holder for a settings row. It stores left and right icons, top, middle,
 * bottom and detail containers, title, subtitle and value texts, a toggle switch, and the binding
 * of an included separator layout. A protected ActionCardModel field is left for subclasses to
 * fill.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.kyleduo.switchbutton.SwitchButton;

import com.braletor.app.ui.customView.ActionCardModel;

public abstract class SettingsItemBinding extends ViewDataBinding {



    /**
     * Model for the row, held for subclasses; this class never writes it.
     */
    protected ActionCardModel mActionModel;


    public final ImageView mLeftIcon;
    public final ImageView mRightIcon;
    public final RelativeLayout mTopLayout;
    public final LinearLayout mMiddleLayout;
    public final RelativeLayout mBottomLayout;
    public final TextView mSubtitleText;
    public final TextView mValueText;
    public final SwitchButton mToggleSwitch;
    public final LinearLayout mDetailLayout;

    public final TextView mTitleText;


    /**
     * Binding of the included separator layout; it is a SeparatorBinding, so its view is reached
     * through mSeparatorView.
     */
    public final SeparatorBinding mSeparatorBinding;

    /**
     * Only object, view and i reach the base binding. The parameter layoutTop is stored as
     * mTopLayout, and the other views keep their parameter meaning.
     */
    protected SettingsItemBinding(Object object, View view, int i,
                                  ImageView leftIcon, ImageView rightIcon,
                                  RelativeLayout layoutTop, LinearLayout middleLayout, RelativeLayout bottomLayout,
                                  SwitchButton toggleSwitch, LinearLayout detailLayout,
                                  TextView titleText, TextView subtitleText, TextView valueText,
                                  SeparatorBinding separatorBinding) {
        super(object, view, i);

        mLeftIcon = leftIcon;
        mRightIcon = rightIcon;
        mTopLayout = layoutTop;
        mMiddleLayout = middleLayout;
        mBottomLayout = bottomLayout;
        mToggleSwitch = toggleSwitch;
        mDetailLayout = detailLayout;
        mTitleText = titleText;
        mSubtitleText = subtitleText;
        mValueText = valueText;

        mSeparatorBinding = separatorBinding;
    }
}
