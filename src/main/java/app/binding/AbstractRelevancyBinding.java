package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.galvozo.RelevancyPresenter;

/**
 * Base whose only view is the included galvozo binding. The subclass stores the RelevancyPresenter
 * here.
 */
public  abstract  class AbstractRelevancyBinding extends ViewDataBinding {
    @NonNull
    public final GalvozoBinding relevancyGalvozo;
    protected RelevancyPresenter relevancyViewModel;

    protected AbstractRelevancyBinding(Object _bindingComponent, View _root, int _localFieldCount, GalvozoBinding relevancyGalvozo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relevancyGalvozo = relevancyGalvozo;
    }
}
