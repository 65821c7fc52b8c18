/*
 * View model base for BaseActivity. Every hook here is a no-op that BaseActivity calls from the
 * activity callback of the same name, so subclasses override only the hooks they need.
 */
package ui.base;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityViewModel<N>
        extends BaseViewModel<N>
{
    public ActivityViewModel( N model, Context context ){
        super(model, context);
    }

    public void onActivityResult( int requestCode, int resultCode, Intent data ){}

    public void onNewIntent( Intent intent ){}

    public void onStart(){}

    public void onStop(){}

    public void onWindowFocusChanged( boolean hasFocus ){}
}
