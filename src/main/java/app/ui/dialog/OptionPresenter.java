/*
 * Presenter for the option sheet, keeping the options, the TextView whose text marks the current
 * value, and the selection listener, all set by OptionBuilder. createAdapter returns an anonymous
 * OptionValueAdapter whose callback passes the chosen value and position to the listener, then
 * dismisses the sheet.
 */
package app.ui.dialog;

import android.app.Activity;
import android.widget.TextView;

import com.braletor.app.application.InShortsApp;
import com.braletor.app.ui.customView.ActionCardModel;

import java.util.List;

import app.ui.adapters.OptionValueAdapter;
import ui.base.BottomSheetViewModel;

public class OptionPresenter extends BottomSheetViewModel<OptionView> {

    List<String> options;
    TextView inputView;
    ActionCardModel.OptionListener listener;

    public OptionPresenter(OptionView model, Activity activity) {
        super(model, activity);
        InShortsApp.getInstance().getAppComponent().injectOptionPresenter(this);
    }

    // The adapter marks the option currently shown in the input view.
    OptionValueAdapter createAdapter() {
        // The input text is read once here, so later edits to inputView do not change which option
        // is marked.
        OptionValueAdapter adapter = new OptionValueAdapter(model.getContext(), inputView.getText().toString()) {

            @Override
            public void onValueSelected(String value, int position) {
                OptionPresenter.this.listener.onOptionSelected(value, position);
                OptionPresenter.this.model.dismiss();
            }
        };
        return adapter;
    }

}
