/*
 * View model base for BaseFragment. Each hook is empty and is called by BaseFragment from the
 * fragment callback of the same name once a view model exists.
 */
package ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class FragmentViewModel<N>
        extends BaseViewModel<N>
{
    public FragmentViewModel( N model, Context context ){
        super(model, context);
    }
    public void onActivityResult( int requestCode, int resultCode, Intent data ){}
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ){}
    public void onSaveInstanceState( Bundle outState ){}
    public void onStart(){}
    public void onStop(){}
    public void onViewStateRestored( Bundle savedInstanceState ){}
}
