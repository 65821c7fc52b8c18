/*
 * Binds a trending-topic layout with several top-level views and passes its image, gradient,
 * label, selection indicator, overlay and two divider views to the parent. The only variable, id
 * 1, is stored by setTopic without being observed. executeBindings does no view work, so the dirty
 * flags only track whether a pass is owed.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public class TopicViewBindingImpl extends TrendingTopicBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 7 come from these ids; slots 0 to 2 come from binding tags on the top-level
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.braletor.app.R.id.topic_image, 3);
        sViewsWithIds.put(com.braletor.app.R.id.topic_gradient, 4);
        sViewsWithIds.put(com.braletor.app.R.id.topic_label, 5);
        sViewsWithIds.put(com.braletor.app.R.id.selected_indicator, 6);
        sViewsWithIds.put(com.braletor.app.R.id.overlay, 7);
    }
    // views
    private final carbon.widget.FrameLayout root;

    public TopicViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots) {
        // Eight slots, spread across all the root views.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 8, sIncludes, sViewsWithIds));
    }
    private TopicViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] is given to the parent as its root, while the root field below is slot 2.
        super(bindingComponent, roots[0], 1
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[0]
            , (android.view.View) bindings[1]
            );
        this.root = (carbon.widget.FrameLayout) bindings[2];
        this.root.setTag(null);
        // Clears the lookup tags of the two divider views.
        this.bottomDivider.setTag(null);
        this.endDivider.setTag(null);
        // Every top-level view gets this binding as its root tag.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setTopic((com.braletor.app.ui.customView.trendingTopic.TopicViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTopic(com.braletor.app.ui.customView.trendingTopic.TopicViewModel Topic) {
        // Stores the topic only: no observer, dirty bit or pass is requested, so a new topic
        // changes no view here.
        this.trendingModel = Topic;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopic((com.braletor.app.ui.customView.trendingTopic.TopicViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopic(com.braletor.app.ui.customView.trendingTopic.TopicViewModel Topic, int fieldId) {
        // fieldId 0 sets bit 0x1; other properties return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits without touching any view.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
