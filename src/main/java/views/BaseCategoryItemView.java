package views;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import ui.base.BaseFrameView;
import ui.base.FrameViewModel;

/**
 * A tile whose look follows its pressed and selected states: each change of either calls
 * updateState.
 */
public abstract class BaseCategoryItemView<B extends ViewDataBinding, VM extends FrameViewModel>
        extends BaseFrameView<B, VM> {

    public BaseCategoryItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        super.initView();
        onInitialize();
    }

    /**
     * Runs once the binding is inflated.
     */
    protected void onInitialize() {
    }

    /**
     * pressedChanged tells a press change from a selection change; immediate asks for no
     * animation.
     */
    protected abstract void updateState(boolean pressedChanged, boolean immediate);

    @Override
    public void setPressed(boolean pressed) {
        boolean changed = pressed != isPressed();
        super.setPressed(pressed);
        if (changed && binding != null) {
            updateState(true, false);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        if (changed && binding != null) {
            updateState(false, false);
        }
    }
}
