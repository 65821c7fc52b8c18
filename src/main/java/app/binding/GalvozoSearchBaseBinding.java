/*
 * Holds the views of a two-part search introduction screen as public final fields: an A section
 * with a header and body, and a B section with a card, header, body, an image area and the swipe,
 * circle and hand images. It also holds an included toolbar binding and a SearchIntroViewModel
 * slot for subclasses. It only stores references; binding and observation are left to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.galvozo.SearchIntroViewModel;

public abstract class GalvozoSearchBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView swipeImage;
    public final android.widget.ImageView circleImage;
    public final android.widget.ImageView handImage;
    public final android.widget.RelativeLayout layoutA;
    public final android.widget.RelativeLayout layoutB;
    public final android.widget.LinearLayout headerLayoutA;
    public final android.widget.LinearLayout cardLayoutB;
    public final android.widget.LinearLayout headerLayoutB;
    public final android.widget.RelativeLayout imageLayoutB;
    public final android.widget.RelativeLayout rootLayout;
    /**
     * The included toolbar keeps its own binding object, and its views are reached through that
     * object rather than through fields here.
     */
    public final ToolbarBinding toolbarBinding;
    public final android.widget.TextView headerTextA;
    public final android.widget.TextView bodyTextB;
    public final android.widget.TextView headerTextB;
    public final android.widget.TextView bodyTextA;
    public final android.view.View backgroundView;

    /**
     * Null until a subclass assigns it.
     */
    protected SearchIntroViewModel mViewModel;

    /**
     * Sixteen arguments are passed by position in field declaration order; the toolbar argument is
     * a binding, not a view.
     */
    protected GalvozoSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView swipeImage, android.widget.ImageView circleImage, android.widget.ImageView handImage
        , android.widget.RelativeLayout layoutA, android.widget.RelativeLayout layoutB
        , android.widget.LinearLayout headerLayoutA, android.widget.LinearLayout cardLayoutB
        , android.widget.LinearLayout headerLayoutB
        , android.widget.RelativeLayout imageLayoutB, android.widget.RelativeLayout rootLayout
        , ToolbarBinding toolbarBinding
        , android.widget.TextView headerTextA, android.widget.TextView bodyTextB
        , android.widget.TextView headerTextB, android.widget.TextView bodyTextA
        , android.view.View backgroundView
        ) {
        // The local field count sets how many observables the base class can register, under ids
        // from 0 up to that count minus one.
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeImage = swipeImage;
        this.circleImage = circleImage;
        this.handImage = handImage;
        this.layoutA = layoutA;
        this.layoutB = layoutB;
        this.headerLayoutA = headerLayoutA;
        this.cardLayoutB = cardLayoutB;
        this.headerLayoutB = headerLayoutB;
        this.imageLayoutB = imageLayoutB;
        this.rootLayout = rootLayout;
        this.toolbarBinding = toolbarBinding;
        this.headerTextA = headerTextA;
        this.bodyTextB = bodyTextB;
        this.headerTextB = headerTextB;
        this.bodyTextA = bodyTextA;
        this.backgroundView = backgroundView;
    }
}
