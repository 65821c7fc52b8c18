/*
 * Abstract holder for a two-by-two image grid layout. Its four ImageViews, RelativeLayout
 * container and two shim views are stored once in the constructor and exposed as final public
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class GridImageBaseBinding extends ViewDataBinding {
    /**
     * The shims are plain Views; nothing here sets their size or position.
     */
    public final View horizontalShim;
    public final View verticalShim;
    public final ImageView gridImage0;
    public final ImageView gridImage1;
    public final ImageView gridImage2;
    public final ImageView gridImage3;
    public final RelativeLayout gridContainer;

    protected GridImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, View horizontalShim, View verticalShim, ImageView gridImage0, ImageView gridImage1, ImageView gridImage2, ImageView gridImage3, RelativeLayout gridContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.horizontalShim = horizontalShim;
        this.verticalShim = verticalShim;
        this.gridImage0 = gridImage0;
        this.gridImage1 = gridImage1;
        this.gridImage2 = gridImage2;
        this.gridImage3 = gridImage3;
        this.gridContainer = gridContainer;
    }

}
