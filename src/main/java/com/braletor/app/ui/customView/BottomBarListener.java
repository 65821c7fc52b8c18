package com.braletor.app.ui.customView;

/**
 * The bottom bar of a news card (BottomBarView) as its model (FeedCardModel) holds it.
 */
public interface BottomBarListener {
}
