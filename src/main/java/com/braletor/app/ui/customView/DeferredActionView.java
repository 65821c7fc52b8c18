/*
 * View model built with no model and no context that runs its stored action on request, and does
 * nothing while none is stored.
 */
package com.braletor.app.ui.customView;

import ui.base.FrameViewModel;

public class DeferredActionView extends FrameViewModel<Object> {

    private DeferredActionHost.Action pendingAction;

    protected DeferredActionView() {
        super(null, null);
    }

    public void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.perform();
        }
    }
}
