/*
 * Static hook that writes preferences into a view model's settings field.
 */
package com.braletor.app.ui.customView;

import app.notification.AppPreferences;

public final class ModelBinder {
    public static void setContent(ActionButtonViewModel viewModel, AppPreferences preferences) {
        viewModel.settings = preferences;
    }
}
