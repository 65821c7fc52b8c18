/*
 * Binds a poll card whose root comes as an array of views. It maps twenty-five views into the
 * video detail base, observes the question presenter, and routes clicks on three views to that
 * presenter. Clicks arrive through three ClickListener objects built with ids 1 to 3, and onClick
 * picks the action by that id, reading the current model at click time. In the dirty mask, 0x1
 * marks model changes and 0x2 a full rebind, and the listeners are attached only in a pass where
 * 0x2 is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.braletor.app.ui.customView.QuestionPresenter;

import callback.ClickListener;

public class PollViewBinding extends VideoDetailBaseBinding implements ClickListener.ClickHandler {
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Only the result indicator is found by id, into slot 24; slots 0 to 23 come from the layout's
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.braletor.app.R.id.poll_view_result_indicator, 24);
    }

    /**
     * All bits set at start, so the first executeBindings sees 0x2 and attaches the listeners.
     */
    private long mDirtyFlags = -1L;
    /**
     * Built once in the constructor and reused; each wraps this handler with a fixed id.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public PollViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public void setPollModel(@Nullable QuestionPresenter pollModel) {
        // Registers the presenter as observed local field 0, so its change events come back
        // through onFieldChange; passing null drops the previous registration.
        updateRegistration(0, pollModel);
        this.mPollModel = pollModel;
        synchronized (this) {
            // Sets only bit 0x1, so the rebind that follows does not attach the click listeners
            // again.
            mDirtyFlags |= 1L;
        }
        // Property id 1 matches the variable id that setVariable accepts for the poll model.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onPollModelChanged((QuestionPresenter) object, fieldId);
            }
        }
        return false;
    }

    private boolean onPollModelChanged(QuestionPresenter oldModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Any change event on field 0 marks the model dirty; true asks the base to
                    // schedule a rebind.
                    mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setPollModel((QuestionPresenter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public final void onClick(int pollResultId, View view) {


        // The ids come from the ClickListener constructors: 1 is the yes view, 2 the no view, 3
        // the share view. For example, a tap on noClickView carries id 2 and calls
        // debounceSubmit(false).
        switch (pollResultId) {
            case 1:
                // Reads the field once into a local, so the null check and the call use the same
                // reference.
                QuestionPresenter pollModelYes = mPollModel;
                if (pollModelYes != null) {
                    pollModelYes.debounceSubmit(true);
                }
                break;
            case 2:
                QuestionPresenter pollModelNo = mPollModel;
                if (pollModelNo != null) {
                    pollModelNo.debounceSubmit(false);
                }
                break;
            case 3:
                QuestionPresenter pollModelNext = mPollModel;
                if (pollModelNext != null) {
                    pollModelNext.cancelPending();
                }
            default:
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the mask under the lock, so bits set during this pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only a full rebind attaches listeners; model-only passes can skip it because the
        // listeners read mPollModel when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            noClickView.setOnClickListener(mCallback1);
            shareClickView.setOnClickListener(mCallback2);
            yesClickView.setOnClickListener(mCallback3);
        }
    }

    private PollViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View[] root, @NonNull Object[] bindings) {
        // One observed field, the poll model; arguments follow the base constructor order, so the
        // slot numbers appear unsorted.
        super(bindingComponent, root[0], 1

                , (android.view.View) bindings[1]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.view.View) bindings[14]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ProgressBar) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[18]
                , (android.view.View) bindings[24]
                , (carbon.widget.FrameLayout) bindings[7]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (android.widget.TextView) bindings[16]
                , (android.view.View) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (android.widget.TextView) bindings[23]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[13]
                , (android.widget.TextView) bindings[19]
        );
        // Clears mapping markers on the twenty-four tagged views; the result indicator in slot 24
        // was found by id rather than by tag.
        this.firstView.setTag(null);
        this.secondView.setTag(null);
        this.thirdView.setTag(null);
        this.fourthView.setTag(null);
        this.fifthView.setTag(null);
        this.imageView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.noClickView.setTag(null);
        this.captionView.setTag(null);
        this.progressBar.setTag(null);
        this.durationView.setTag(null);
        this.countView.setTag(null);
        this.frameContainer.setTag(null);
        this.guideline.setTag(null);
        this.labelView.setTag(null);
        this.shareClickView.setTag(null);
        this.leftIconView.setTag(null);
        this.rightIconView.setTag(null);
        this.valueView.setTag(null);
        this.detailView.setTag(null);
        this.footerView.setTag(null);
        this.yesClickView.setTag(null);
        this.extraView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 3);
        mCallback3 = new ClickListener(this, 1);
        invalidateAll();
    }
}
