/*
 * Binds an ImageCardPresenter to a news card layout of 28 mapped views, two of which are nested
 * bindings. Calling setViewModel, or changing one of the presenter's eight ObservableBoolean
 * fields, sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits and updates only the views whose bits are set, turning each boolean into a visibility
 * or a clickable state. Taps on eight views come back through ClickListener instances to onClick,
 * which calls the matching refresh method on the current presenter. The constructor creates those
 * listeners before invalidateAll schedules the first pass, which attaches them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import carbon.widget.RelativeLayout;

import com.braletor.app.R;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.cards.ImageCardPresenter;
import com.braletor.app.ui.customView.BottomBarView;
import com.braletor.app.ui.customView.MaxLinesTextView;
import com.braletor.app.ui.customView.PieView;
import com.braletor.app.ui.customView.sensitiveImage.SensitiveImageView;
import com.braletor.app.ui.customView.youtube.YoutubeNativeView;
import com.braletor.app.ui.listener.ClickListener;

/**
 * Implements ClickListener.ClickHandler so that each ClickListener built with this object reports
 * its id to onClick. Fields used below but not declared here, such as closeButton, includedCard
 * and includedLoading, are inherited.
 */
public class NewsCardBinding extends HomeScreenBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Slot 7 of the mapped views. Its visibility follows footerVisible, its clickable state
     * follows badgeVisible, and its taps go to refreshMore.
     */
    @NonNull
    private final FrameLayout infoCloseContainer;
    /**
     * Slot 9, the view the base class holds as titleView: a tap on it (click 8) toggles the
     * bookmark through refreshSubtitle.
     */
    @NonNull
    private final MaxLinesTextView shareIcon;
    /**
     * Each mCallbackN is a ClickListener with id N. Ids 1, 2, 3 and 8 are attached as plain
     * listeners only when bit 0x800 is set. Ids 4 to 7 go through ViewBindingAdapter.setOnClick,
     * which also sets clickability, so they are reapplied whenever their controlling boolean
     * changes.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Pending-change bits, accessed under synchronized (this). Bits 0x1 to 0x200 match local field
     * ids 0 to 9: 0x1 shareEnabled, 0x2 titleVisible, 0x4 image grid binding, 0x8 badgeVisible,
     * 0x10 ctaVisible, 0x20 loading binding, 0x40 moreVisible, 0x80 imageVisible, 0x100
     * footerVisible, 0x200 subtitleVisible. 0x400 is the presenter itself, and 0x800 means rebind
     * everything.
     */
    private long mDirtyFlags;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback6;

    /**
     * mapBindings fills a 28-slot array. Slot 0 is the root, slots 11 and 12 are the nested
     * bindings declared in sIncludes, slots 13 to 27 come from sViewsWithIds, and the remaining
     * slots hold the other layout views the private constructor casts.
     */
    public NewsCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, NewsCardBinding.sIncludes, NewsCardBinding.sViewsWithIds));
    }

    /**
     * Replaces the presenter and sets bit 0x400. Every branch mask in executeBindings contains
     * that bit, so all eight booleans are re-read from the new presenter and re-registered.
     */
    public void setViewModel(@Nullable final ImageCardPresenter viewModel) {
        // Observes the presenter itself as local field 10, so its own change notifications reach
        // onChangeViewModel. Passing null drops that observation.
        updateRegistration(10, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // Id 1 is the same variable id that setVariable accepts for the presenter.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShareEnabledGet = false;
        int viewModelSensitiveImageVisibilityGet = 0;
        ImageCardPresenter viewModel = mViewModel;
        int viewModelToolBarVisibilityForApiLevelGet = 0;
        boolean viewModelToolBarVisibilityGet = false;
        boolean viewModelTitleVisibleGet = false;
        int bindingFlag = 0;
        boolean viewModelBadgeVisibleGet = false;
        boolean viewModelCtaVisibleGet = false;
        boolean viewModelFooterVisibleGet = false;
        // When the presenter is null these observable locals stay null and the booleans stay
        // false, so every controlled view falls to GONE or not clickable.
        ObservableBoolean viewModelShareEnabled = null;
        ObservableBoolean viewModelTitleVisible = null;
        ObservableBoolean viewModelBadgeVisible = null;
        ObservableBoolean viewModelCtaVisible = null;
        boolean viewModelSensitiveImageVisibilityGet2 = false;
        boolean viewModelSubtitleVisibleGet = false;
        ObservableBoolean viewModelFooterVisible = null;
        int viewModelInfoVisibilityGet = 0;
        ObservableBoolean viewModelToolBarVisibilityForApiLevel = null;
        ObservableBoolean viewModelSubtitleVisible = null;
        ObservableBoolean viewModelToolBarVisibility = null;

        // 0xfdb is every bit except 0x4 and 0x20, the two nested bindings, which need no value
        // read here. Example: a change to shareEnabled alone sets 0x1. This test passes, the 0xc01
        // block runs, no other block finds a matching bit, and only captionText's listener and
        // clickable state are rebound.
        if ((dirtyFlags & 0xfdbL) != 0) {
            if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    viewModelShareEnabled = viewModel.shareEnabled;
                }
                // Re-registers shareEnabled as local field 0 on each pass, so after a presenter
                // swap the new presenter's field is the one observed.
                updateRegistration(0, viewModelShareEnabled);


                if (viewModelShareEnabled != null) {
                    viewModelShareEnabledGet = viewModelShareEnabled.get();
                }

                if ((dirtyFlags & 0xc01L) != 0) {
                    if (viewModelShareEnabledGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                if (viewModel != null) {
                    viewModelTitleVisible = viewModel.titleVisible;
                }
                updateRegistration(1, viewModelTitleVisible);


                if (viewModelTitleVisible != null) {
                    viewModelTitleVisibleGet = viewModelTitleVisible.get();
                }

                if ((dirtyFlags & 0xc02L) != 0) {
                    if (viewModelTitleVisibleGet) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }

                // 0 is View.VISIBLE and 8 is View.GONE. If titleVisible is true, footerText is
                // shown; if it is false or there is no presenter, footerText is hidden.
                if ((viewModelTitleVisibleGet)) {
                    bindingFlag = 0;
                } else {
                    bindingFlag = 8;
                }
            }
            // badgeVisible decides whether infoCloseContainer is clickable; its listener calls
            // refreshMore.
            if ((dirtyFlags & 0xc08L) != 0) {
                if (viewModel != null) {
                    viewModelBadgeVisible = viewModel.badgeVisible;
                }
                updateRegistration(3, viewModelBadgeVisible);


                if (viewModelBadgeVisible != null) {
                    viewModelBadgeVisibleGet = viewModelBadgeVisible.get();
                }

                if ((dirtyFlags & 0xc08L) != 0) {
                    if (viewModelBadgeVisibleGet) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                if (viewModel != null) {
                    viewModelCtaVisible = viewModel.ctaVisible;
                }
                updateRegistration(4, viewModelCtaVisible);


                if (viewModelCtaVisible != null) {
                    viewModelCtaVisibleGet = viewModelCtaVisible.get();
                }

                if ((dirtyFlags & 0xc10L) != 0) {
                    if (viewModelCtaVisibleGet) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // ctaVisible sets closeButton's visibility the same way: true gives 0, anything
                // else gives 8.
                if ((viewModelCtaVisibleGet)) {
                    viewModelToolBarVisibilityForApiLevelGet = 0;
                } else {
                    viewModelToolBarVisibilityForApiLevelGet = 8;
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                if (viewModel != null) {
                    // moreVisible decides whether infoLayout is clickable; its listener calls
                    // refreshImage.
                    viewModelToolBarVisibility = viewModel.moreVisible;
                }
                updateRegistration(6, viewModelToolBarVisibility);


                if (viewModelToolBarVisibility != null) {
                    viewModelToolBarVisibilityGet = viewModelToolBarVisibility.get();
                }

                if ((dirtyFlags & 0xc40L) != 0) {
                    if (viewModelToolBarVisibilityGet) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                if (viewModel != null) {
                    // imageVisible sets captionText's visibility, while shareEnabled (field 0)
                    // decides whether captionText is clickable.
                    viewModelToolBarVisibilityForApiLevel = viewModel.imageVisible;
                }
                updateRegistration(7, viewModelToolBarVisibilityForApiLevel);


                if (viewModelToolBarVisibilityForApiLevel != null) {
                    viewModelSensitiveImageVisibilityGet2 = viewModelToolBarVisibilityForApiLevel.get();
                }

                if ((dirtyFlags & 0xc80L) != 0) {
                    if (viewModelSensitiveImageVisibilityGet2) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }

                if ((viewModelSensitiveImageVisibilityGet2)) {
                    viewModelSensitiveImageVisibilityGet = 0;
                } else {
                    viewModelSensitiveImageVisibilityGet = 8;
                }
            }
            if ((dirtyFlags & 0xd00L) != 0) {
                if (viewModel != null) {
                    // footerVisible sets infoCloseContainer's visibility.
                    viewModelFooterVisible = viewModel.footerVisible;
                }
                updateRegistration(8, viewModelFooterVisible);


                if (viewModelFooterVisible != null) {
                    viewModelFooterVisibleGet = viewModelFooterVisible.get();
                }

                if ((dirtyFlags & 0xd00L) != 0) {
                    if (viewModelFooterVisibleGet) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                if ((viewModelFooterVisibleGet)) {
                    viewModelInfoVisibilityGet = 0;
                } else {
                    viewModelInfoVisibilityGet = 8;
                }
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                if (viewModel != null) {
                    // subtitleVisible decides whether closeButton is clickable; its listener calls
                    // refreshFooter.
                    viewModelSubtitleVisible = viewModel.subtitleVisible;
                }
                updateRegistration(9, viewModelSubtitleVisible);


                if (viewModelSubtitleVisible != null) {
                    viewModelSubtitleVisibleGet = viewModelSubtitleVisible.get();
                }

                if ((dirtyFlags & 0xe00L) != 0) {
                    if (viewModelSubtitleVisibleGet) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }
        }
        // From here on, each view is written only when its own mask matches, so an unrelated
        // change leaves the other views untouched.
        if ((dirtyFlags & 0xc10L) != 0) {
            this.closeButton.setVisibility(viewModelToolBarVisibilityForApiLevelGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            // setOnClick attaches the listener and then sets clickable. With subtitleVisible
            // false, the listener stays attached but closeButton is not clickable.
            ViewBindingAdapter.setOnClick(this.closeButton, mCallback5, viewModelSubtitleVisibleGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {
            ViewBindingAdapter.setOnClick(this.infoLayout, mCallback7, viewModelToolBarVisibilityGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {
            this.infoCloseContainer.setVisibility(viewModelInfoVisibilityGet);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            ViewBindingAdapter.setOnClick(this.infoCloseContainer, mCallback6, viewModelBadgeVisibleGet);
        }
        // Only invalidateAll sets 0x800, so these four plain listeners are attached on a full
        // rebind. A presenter swap does not need them reattached, because onClick reads mViewModel
        // at tap time.
        if ((dirtyFlags & 0x800L) != 0) {
            this.actionBar.setOnClickListener(mCallback1);
            this.iconLeft.setOnClickListener(mCallback2);
            this.iconRight.setOnClickListener(mCallback3);
            this.shareIcon.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0xc00L) != 0) {

            // The loading binding receives the same presenter whenever the presenter is replaced
            // or everything is invalidated.
            this.includedLoading.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.captionText.setVisibility(viewModelSensitiveImageVisibilityGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            ViewBindingAdapter.setOnClick(this.captionText, mCallback4, viewModelShareEnabledGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.footerText.setVisibility(bindingFlag);
        }
        // Both nested bindings run their own pending work on every pass, whatever bits were set
        // here.
        executeBindingsOn(includedCard);
        executeBindingsOn(includedLoading);
    }

    /**
     * Reports pending work if this binding or either nested binding has any. The nested checks run
     * outside this binding's lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedCard.hasPendingBindings()) {
            return true;
        }
        if (includedLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags. 0x800 is in every mask, so any bits that were
        // pending are covered. The nested bindings are invalidated as well, then a rebind is
        // scheduled.
        synchronized (this) {
            mDirtyFlags = 0x800L;
        }
        includedCard.invalidateAll();
        includedLoading.invalidateAll();
        requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration: 10 is the presenter, 2 and 5 are the
     * nested bindings, and the others are the presenter's booleans. A true result marks the change
     * as relevant, so a rebind follows; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelField0((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelField1((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeImageGrid((GridImageBaseBinding) object, fieldId);
            case 3:
                return onChangeViewModelField3((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeViewModelField4((ObservableBoolean) object, fieldId);
            case 5:
                return onChangePhotoGalleryButton((IncludedLoadingBinding) object, fieldId);
            case 6:
                return onChangeViewModelField6((ObservableBoolean) object, fieldId);
            case 7:
                return onChangeViewModelField7((ObservableBoolean) object, fieldId);
            case 8:
                return onChangeViewModelField8((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelField9((ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModel((ImageCardPresenter) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange handler reacts only to fieldId 0, the whole-object notification an
     * ObservableBoolean sends when set, and ORs in its own bit. Notifications with any other field
     * id return false.
     */
    private boolean onChangeImageGrid(final GridImageBaseBinding imageGrid, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField3(final ObservableBoolean viewModelBadgeVisible, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField4(final ObservableBoolean viewModelCtaVisible, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangePhotoGalleryButton(final IncludedLoadingBinding photoGallery, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField6(final ObservableBoolean viewModelToolBarVisibility, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField7(final ObservableBoolean viewModelToolBarVisibilityForApiLevel, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField8(final ObservableBoolean viewModelFooterVisible, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField9(final ObservableBoolean viewModelSubtitleVisible, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField0(final ObservableBoolean viewModelShareEnabled, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelField1(final ObservableBoolean viewModelTitleVisible, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * A whole-object notification from the presenter sets 0x400, which re-reads all eight booleans
     * just as setViewModel does.
     */
    private boolean onChangeViewModel(final ImageCardPresenter viewModel, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    // sourceId is the id given to each ClickListener in the constructor
    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        boolean viewModelIsCtaClickable = false;
        boolean viewModelIsCtaClickable3 = false;
        boolean viewModelIsCtaClickable2 = false;
        boolean viewModelIsCtaClickable4 = false;
        boolean viewModelIsCtaClickable5 = false;
        boolean viewModelIsCtaClickable6 = false;
        boolean viewModelIsCtaClickable7 = false;
        boolean viewModelIsCtaClickable8 = false;
        switch (sourceId) {
            // Each case reads mViewModel once into a local and calls it only if it is non-null, so
            // a tap with no presenter set does nothing. Id 1 comes from actionBar.
            case 1:
                final ImageCardPresenter viewModel = mViewModel;
                viewModelIsCtaClickable6 = ((viewModel) != null);
                if (viewModelIsCtaClickable6) {
                    viewModel.refreshCta();
                }
                break;
            // Ids 2 and 3 come from iconLeft and iconRight, and both call refreshTitle.
            case 2:
                final ImageCardPresenter viewModel3 = mViewModel;
                viewModelIsCtaClickable5 = ((viewModel3) != null);
                if (viewModelIsCtaClickable5) {
                    viewModel3.refreshTitle();
                }
                break;
            case 3:
                final ImageCardPresenter viewModel4 = mViewModel;
                viewModelIsCtaClickable3 = ((viewModel4) != null);
                if (viewModelIsCtaClickable3) {
                    viewModel4.refreshTitle();
                }
                break;
            // Id 4 comes from captionText, 5 from closeButton, 6 from infoCloseContainer and 7
            // from infoLayout.
            case 4:
                final ImageCardPresenter viewModel2 = mViewModel;
                viewModelIsCtaClickable2 = ((viewModel2) != null);
                if (viewModelIsCtaClickable2) {
                    viewModel2.refreshExtra();
                }
                break;
            case 5:
                final ImageCardPresenter viewModel6 = mViewModel;
                viewModelIsCtaClickable7 = ((viewModel6) != null);
                if (viewModelIsCtaClickable7) {
                    viewModel6.refreshFooter();
                }
                break;
            case 6:
                final ImageCardPresenter viewModel7 = mViewModel;
                viewModelIsCtaClickable8 = ((viewModel7) != null);
                if (viewModelIsCtaClickable8) {
                    viewModel7.refreshMore();
                }
                break;
            case 7:
                final ImageCardPresenter viewModel5 = mViewModel;
                viewModelIsCtaClickable4 = ((viewModel5) != null);
                if (viewModelIsCtaClickable4) {
                    viewModel5.refreshImage();
                }
                break;
            // Id 8 comes from shareIcon, attached on a full rebind.
            case 8:
                final ImageCardPresenter viewModel8 = mViewModel;
                viewModelIsCtaClickable = ((viewModel8) != null);
                if (viewModelIsCtaClickable) {
                    viewModel8.refreshSubtitle();
                }
                break;
        }
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(28)).setIncludes(2, new String[]{"image_grid", "photo_gallery_button_last"}, new int[]{11, 12}, new int[]{R.layout.image_grid, R.layout.photo_gallery_button_last});
        (sViewsWithIds = new SparseIntArray()).put(R.id.photo_gallery_button_first, 13);
        // Maps view ids to slots 13 to 27 of the mapBindings array, from which the constructor
        // passes them to the base class.
        NewsCardBinding.sViewsWithIds.put(R.id.news_info_icon, 14);
        NewsCardBinding.sViewsWithIds.put(R.id.image_for_representation_only_text, 15);
        NewsCardBinding.sViewsWithIds.put(R.id.info_close_icon_container, 16);
        NewsCardBinding.sViewsWithIds.put(R.id.info_close_icon, 17);
        NewsCardBinding.sViewsWithIds.put(R.id.quick_article_indicator, 18);
        NewsCardBinding.sViewsWithIds.put(R.id.quick_article_indicator_icon, 19);
        NewsCardBinding.sViewsWithIds.put(R.id.pie_timer, 20);
        NewsCardBinding.sViewsWithIds.put(R.id.youtube_native_view, 21);
        NewsCardBinding.sViewsWithIds.put(R.id.sensitive_image, 22);
        NewsCardBinding.sViewsWithIds.put(R.id.news_text, 23);
        NewsCardBinding.sViewsWithIds.put(R.id.news_byline_flipper, 24);
        NewsCardBinding.sViewsWithIds.put(R.id.flipper_child_1, 25);
        NewsCardBinding.sViewsWithIds.put(R.id.flipper_child_2, 26);
        NewsCardBinding.sViewsWithIds.put(R.id.bottom_bar, 27);
    }

    private NewsCardBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] array) {
        // Casts each array slot to the type the base constructor expects. 11 is the number of
        // local field ids (0 to 10) that onFieldChange dispatches.
        super(bindingComponent, root, 11, (BottomBarView) array[27], (ImageView) array[6], (TextView) array[25], (TextView) array[26], (TextView) array[15], (GridImageBaseBinding) array[11], (ImageView) array[17], (FrameLayout) array[16], (LinearLayout) array[8], (ViewAnimator) array[24], (RelativeLayout) array[1], (ImageView) array[3], (ImageView) array[4], (FrameLayout) array[2], (ImageView) array[14], (MaxLinesTextView) array[23], (MaxLinesTextView) array[9], (ImageView) array[13], (IncludedLoadingBinding) array[12], (PieView) array[20], (FrameLayout) array[18], (View) array[19], (SensitiveImageView) array[22], (TextView) array[5], (TextView) array[10], (YoutubeNativeView) array[21]);
        // All bits are set, so nothing counts as clean even before invalidateAll replaces the
        // value with 0x800.
        this.mDirtyFlags = -1L;
        // setTag(null) clears the tag each of these views carried in the inflated layout.
        this.closeButton.setTag(null);
        // Registers the nested binding as contained, so its rebind requests go through this
        // binding.
        this.setContainedBinding(this.includedCard);
        this.infoLayout.setTag(null);
        this.rootFrame = (FrameLayout) array[0];
        this.rootFrame.setTag(null);
        this.infoCloseContainer = (FrameLayout) array[7];
        this.infoCloseContainer.setTag(null);
        this.actionBar.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.badgeContainer.setTag(null);
        this.shareIcon = (MaxLinesTextView) array[9];
        this.shareIcon.setTag(null);
        this.setContainedBinding(this.includedLoading);
        this.captionText.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        // These ids must match the cases in onClick. Each listener is stored in a final field and
        // attached during executeBindings.
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback6 = new ClickListener(this, 6);
        // Sets 0x800 and schedules the first pass, which attaches all eight listeners and applies
        // the booleans. With no presenter yet, every controlled view starts GONE or not clickable.
        this.invalidateAll();
    }

    /**
     * Accepts only variable id 1 and casts it to ImageCardPresenter; any other id returns false.
     */
    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ImageCardPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
