/*
 * Empty marker interface with no methods for custom views to implement.
 */
package com.braletor.app.ui.customView;

public interface CustomViewMarker {
}
