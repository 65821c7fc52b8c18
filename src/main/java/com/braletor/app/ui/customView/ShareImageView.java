/*
 * Empty view contract that types ShareImagePresenter against its host view.
 */
package com.braletor.app.ui.customView;

public interface ShareImageView {
}
