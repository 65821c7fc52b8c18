/*
 * Full-screen frame that shows one native story through NativePresenter. loadNative writes the id
 * and language into the presenter and starts the fetch. The presenter then drives the nativeView
 * binding through the ViewCallbacks methods: onEmpty shows loading, onModelLoaded binds the model
 * and onRefresh shows the error state. Retry taps fetch again, and back taps go to the close
 * listener stored on the presenter.
 */
package com.braletor.app.ui.customView;

import android.content.Context;

import com.braletor.app.R;
import com.braletor.app.network.models.native_object.NativeModel;

import app.binding.NativeViewBinding;
import app.model2.Language;

import ui.base.BaseFrameView;

public class NativeScreen extends BaseFrameView<NativeViewBinding, NativePresenter> implements ViewCallbacks {

    /**
     * The fields must be set before fetchNative, because the fetch reads them when it subscribes
     * and when it delivers.
     */
    public void loadNative(String nativeId, Language language) {
        viewModel.nativeId = nativeId;
        viewModel.language = language;
        viewModel.fetchNative();
    }

    @Override
    protected void initView() {
        // The listeners are wired once in initView, and each delegates to a private method of this
        // screen.
        binding.nativeView.setBackPressListener(() -> onBackPressed());
        binding.nativeView.setRetryListener(() -> onRetry());
    }

    private void onRetry() {
        viewModel.fetchNative();
    }

    public void setCloseListener(CloseablePresenter.CloseListener closeListener) {
        // The listener lives on the presenter, not on the screen.
        this.viewModel.closeListener = closeListener;
    }

    private void onBackPressed() {
        // When no close listener is set, back taps from the native view do nothing.
        if (viewModel.closeListener != null) {
            viewModel.closeListener.onClose();
        }
    }

    /**
     * A native story has no page history of its own, so back is left to the host, which closes
     * the story.
     */
    public boolean handleBackPress() {
        return false;
    }

    public boolean shouldShowToolbar() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_native_view;
    }

    @Override
    public NativePresenter createViewModel() {
        return new NativePresenter(this, getContext());
    }

    public NativeScreen(Context context) {
        super(context);
    }

    @Override
    public void onEmpty() {
        binding.nativeView.showLoading();
    }

    @Override
    public void onModelLoaded(NativeModel nativeModel, Language language) {
        binding.nativeView.bindModel(nativeModel, language);
    }

    @Override
    public void onRefresh() {
        binding.nativeView.showError();
    }
}
