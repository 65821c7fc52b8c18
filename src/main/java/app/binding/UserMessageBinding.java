/*
 * Abstract holder for a message row layout with a profile layout and user name, message and time
 * texts, plus a LogoutPresenter variable. DialogLogoutBindingImpl extends it and turns the name
 * and message texts into click targets.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.ui.dialog.LogoutPresenter;

abstract public class UserMessageBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout profileLayout;
    @NonNull
    public final TextView userNameText;
    @NonNull
    public final TextView userMessageText;
    @NonNull
    public final TextView timeText;
    @Bindable
    protected LogoutPresenter viewModel;

    protected UserMessageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout profileLayout,
                             TextView userNameText, TextView userMessageText, TextView timeText
                           ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileLayout = profileLayout;
        this.userNameText = userNameText;
        this.userMessageText = userMessageText;
        this.timeText = timeText;
    }
}
