/*
 * Empty view contract that types CloseablePresenter against its host view.
 */
package com.braletor.app.ui.customView;

public interface CloseableView {
}
