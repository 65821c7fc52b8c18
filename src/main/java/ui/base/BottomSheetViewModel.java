/*
 * Base for BaseBottomSheet's view model. The Activity serves both as the context and as the
 * activity field, which BaseBottomSheet.show reads to check isFinishing; the empty hooks receive
 * the sheet's forwarded callbacks.
 */
package ui.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public abstract class BottomSheetViewModel<N>
        extends BaseViewModel<N>
{
    protected Activity activity;

    public BottomSheetViewModel( N model, Activity activity ){
        super(model, activity);

        this.activity = activity;
    }

    public void onActivityResult( int requestCode, int resultCode, Intent data ){}

    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ){}

    public void onSaveInstanceState( Bundle outState ){}

    public void onStart(){}

    public void onStop(){}

    public void onViewStateRestored( Bundle savedInstanceState ){}
}
