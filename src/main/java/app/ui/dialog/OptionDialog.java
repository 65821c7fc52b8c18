/*
 * Bottom sheet that lists string options in a vertical RecyclerView and reports the one picked.
 * OptionBuilder creates the dialog, attaches an OptionPresenter and copies the input view,
 * listener and options into it. onCreateView then asks the presenter for an adapter, attaches it
 * and hands it those options. Selection handling and dismissal live in the adapter the presenter
 * creates, so this class only wires the list.
 */
package app.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.braletor.app.R;
import com.braletor.app.ui.customView.ActionCardModel;

import java.util.List;

import app.ui.adapters.OptionValueAdapter;
import app.binding.AbstractRecyclerBinding;
import ui.base.BaseBottomSheet;

public class OptionDialog extends BaseBottomSheet<AbstractRecyclerBinding, OptionPresenter> implements OptionView {


    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // createAdapter reads inputView's text, so setInputView must have been called on the
        // builder before this view is created.
        OptionValueAdapter adapter = viewModel.createAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Options come from the presenter, where build copied the list given to setOptions.
        adapter.setItems(viewModel.options);
        // A LinearLayoutManager with its defaults stacks the options vertically.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        return binding.getRoot();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_option_selector;
    }

    public static class OptionBuilder {
        private TextView inputView;
        private List<String> options;
        private ActionCardModel.OptionListener listener;

        public OptionBuilder() {
        }

        /**
         * build only constructs and wires the dialog; showing it is left to the caller.
         */
        public OptionDialog build(Activity activity) {
            OptionDialog dialog = new OptionDialog();
            dialog.viewModel = new OptionPresenter(dialog, activity);
            ((OptionPresenter) dialog.viewModel).inputView = this.inputView;
            ((OptionPresenter) dialog.viewModel).listener = this.listener;
            ((OptionPresenter) dialog.viewModel).options = this.options;
            return dialog;
        }

        public OptionDialog.OptionBuilder setInputView(TextView inputView) {
            this.inputView = inputView;
            return this;
        }

        public OptionDialog.OptionBuilder setListener(ActionCardModel.OptionListener listener) {
            this.listener = listener;
            return this;
        }

        public OptionDialog.OptionBuilder setOptions(List<String> options) {
            this.options = options;
            return this;
        }
    }
}
