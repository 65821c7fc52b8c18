/*
 * Base view model that keeps the hosting Activity next to the context and offers empty lifecycle
 * hooks. BaseSimpleFragment calls these hooks from its matching callbacks, so a subclass overrides
 * only the ones it needs.
 */
package ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class ActivityBoundViewModel<N>
        extends BaseViewModel<N>
{
    /**
     * Set from its own constructor argument, apart from the context given to the base class, so
     * the two may be different objects.
     */
    protected Activity activity;

    public ActivityBoundViewModel( N model, Context context, Activity activity ){
        super(model, context);

        this.activity = activity;
    }

    public void onActivityResult( int requestCode, int resultCode, Intent data ){}

    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ){}

    public void onSaveInstanceState( Bundle outState ){}

    public void onStart(){}

    public void onStop(){}

    public void onViewStateRestored( Bundle savedInstanceState ){}

}
