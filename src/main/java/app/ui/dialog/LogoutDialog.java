/*
 * Confirmation bottom sheet that shows three texts from its LogoutPresenter and one row per
 * account provider linked in Firebase. LogoutBuilder creates the dialog, attaches a new presenter
 * and copies title, subtitle, description and listener into it, so those values must be set before
 * build is called. onCreateView reads them into the text fields, then asks FirebaseUtils for the
 * linked providers and adds a row for each, built by createAccountView from a provider logo and
 * the account photo. Click handling stays in the presenter.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.firebase.auth.UserInfo;
import com.braletor.app.R;

import java.util.Iterator;
import java.util.List;

import app.binding.DualImageBinding;
import app.binding.UserMessageBinding;
import glide.GlideApp;
import glide.GlideOptions;
import ui.base.BaseBottomSheet;
import app.util.FirebaseUtils;

public class LogoutDialog extends BaseBottomSheet<UserMessageBinding, LogoutPresenter> implements LogoutView {

    public LogoutDialog() {
    }

    // Builds one entry showing the login provider's logo next to the account's photo.
    private View createAccountView(UserInfo userInfo) {

        // The row is inflated against profileLayout for its layout params but not attached;
        // onCreateView adds it afterwards.
        DualImageBinding data = (DualImageBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.profile_pic, ((UserMessageBinding)this.binding).profileLayout, false);
        // Chosen by provider id prefix: an id such as "google.com" gets the Google logo,
        // "facebook.com" the Facebook logo, and any other id falls back to the phone logo.
        int resId = userInfo.getProviderId().startsWith("facebook") ? R.drawable.option_login_facebook_logo_22dp : (userInfo.getProviderId().startsWith("google") ? R.drawable.option_login_google_logo_24dp : R.drawable.option_login_phone_logo_24dp);


        // Integer.MIN_VALUE is Glide's original-size marker, so the logo loads unscaled before
        // being circle-cropped.
        GlideApp.with(this.getContext()).load(resId).override(Integer.MIN_VALUE, Integer.MIN_VALUE).apply(GlideOptions.circleCropTransform()).into(data.leftImage);
        // Stays null when the account has no photo URL, which sends it to the default icon below.
        String profileImage = null;
        if (userInfo.getPhotoUrl() != null) {
            profileImage = userInfo.getPhotoUrl().toString();
        }

        // TextUtils.isEmpty covers both a null and an empty URL; the default user icon also serves
        // as the placeholder while the remote photo loads.
        if (!TextUtils.isEmpty(profileImage)) {
            GlideApp.with(this.getContext()).load(profileImage).override(Integer.MIN_VALUE, Integer.MIN_VALUE).apply(GlideOptions.circleCropTransform()).placeholder(R.drawable.ic_user_day).into(data.rightImage);
        } else {
            data.rightImage.setImageResource(R.drawable.ic_user_day);
        }

        return data.getRoot();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is ignored; the root of this.binding is returned at the end instead.
        super.onCreateView(inflater, container, savedInstanceState);
        ((UserMessageBinding)this.binding).timeText.setText(Html.fromHtml(((LogoutPresenter) viewModel).title));
        ((UserMessageBinding)this.binding).userMessageText.setText(((LogoutPresenter) viewModel).subtitle);
        ((UserMessageBinding)this.binding).userNameText.setText(((LogoutPresenter) viewModel).description);


        // Rows are added in the order the list returns; an empty list leaves profileLayout with no
        // provider rows.
        List<UserInfo> profiles = FirebaseUtils.getLinkedProviders();
        Iterator iterator = profiles.iterator();

        while (iterator.hasNext()) {
            UserInfo info = (UserInfo) iterator.next();
            View profile = this.createAccountView(info);
            ((UserMessageBinding)this.binding).profileLayout.addView(profile);
        }

        return ((UserMessageBinding)this.binding).getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_logout;
    }

    public static class LogoutBuilder {
        private String title;
        private String subtitle;
        private LogoutPresenter.LogoutListener listener;
        private String description;

        public LogoutBuilder() {
        }

        /**
         * Each call makes a fresh dialog and presenter; fields never set on the builder are copied
         * as null.
         */
        public LogoutDialog build(Activity activity) {
            LogoutDialog dialog = new LogoutDialog();
            dialog.viewModel =  new LogoutPresenter(dialog, activity);
            ((LogoutPresenter) dialog.viewModel).title = this.title;
            ((LogoutPresenter) dialog.viewModel).subtitle = this.subtitle;
            ((LogoutPresenter) dialog.viewModel).description = this.description;
            ((LogoutPresenter) dialog.viewModel).listener = this.listener;
            return dialog;
        }

        /**
         * Setters return the builder so calls can be chained before build.
         */
        public LogoutBuilder setListener(LogoutPresenter.LogoutListener listener) {
            this.listener = listener;
            return this;
        }

        public LogoutBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public LogoutBuilder setDescription(String description) {
            this.description = description;
            return this;
        }

        public LogoutBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }
    }
}
