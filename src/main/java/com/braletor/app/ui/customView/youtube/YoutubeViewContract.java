/*
 * Empty type used as the model of the player view's presenter; it declares no methods.
 */
package com.braletor.app.ui.customView.youtube;

interface YoutubeViewContract {
}
