/*
 * Supplies the rows of an overflow menu over a web page: position 0 is a back/forward navigation
 * row and every later position is a text row taken from labels. Subclasses answer canGoBack and
 * canGoForward and do the navigation; the adapter builds the icons, wires the clicks and re-reads
 * the enabled state after each click. The navigation row is built anew on every getView call,
 * while text rows reuse a convertView whose tag holds a MenuItemHolder.
 */
package com.braletor.app.ui.customView.webview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.braletor.app.R;

import app.binding.AbstractNavBarBinding;
import app.binding.EmptyLayoutBinding;

abstract class MenuAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Position p > 0 maps to labels[p - 1], so two labels give three rows: 0 navigation, 1 "Copy
     * link", 2 "Open in browser".
     */
    private final String[] labels = new String[]{"Copy link", "Open in browser"};

    public MenuAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The extra row is the navigation row at position 0.
        return labels.length + 1;
    }

    @Override
    public Object getItem(int position) {
        // The navigation row has no item object, so position 0 yields null; position 2 yields
        // labels[1].
        return position == 0 ? null : labels[position - 1];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        // Ids equal positions and the row set never changes, so each id stays tied to one row.
        return true;
    }

    /**
     * Joins two vector icons into one drawable that follows the view's enabled state, so
     * updateButtons only has to call setEnabled.
     */
    private StateListDrawable buildStateDrawable(int enableDrwID, int disabledDrawID) {
        Drawable enabledBackBtnDrawble = VectorDrawableCompat.create(context.getResources(), enableDrwID, context.getTheme());
        Drawable disabledBackDrawble = VectorDrawableCompat.create(context.getResources(), disabledDrawID, context.getTheme());
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledBackBtnDrawble);
        // The empty state set matches any state and StateListDrawable takes the first match, so
        // this entry must come after the enabled one or it would always be shown.
        stateListDrawable.addState(new int[]{}, disabledBackDrawble);
        return stateListDrawable;
    }

    private void onBackClicked(AbstractNavBarBinding binding, View v) {
        if (canGoBack()) {
            goBack();
            afterBack();
        }
        // Runs even when no navigation happened, so the icons match the current history after
        // every tap.
        updateButtons(binding.backIcon, binding.forwardIcon);
    }

    private void onForwardClicked(AbstractNavBarBinding binding, View v) {
        if (canGoForward()) {
            goBack();
            afterForward();
        }
        updateButtons(binding.backIcon, binding.forwardIcon);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (position == 0) {
            // Created with no parent and never taken from convertView, so each call builds fresh
            // drawables and listeners for this row.
            final AbstractNavBarBinding binding = (AbstractNavBarBinding) DataBindingUtil.inflate(inflater, R.layout.item_menu_back_forward, null, false);
            View v = binding.getRoot();
            Drawable backBtnDrawble = buildStateDrawable(R.drawable.ic_arrow_back, R.drawable.ic_arrow_back_selected);
            Drawable fwdBtnDrawble = buildStateDrawable(R.drawable.ic_arrow_forward, R.drawable.ic_arrow_forward_selected);
            binding.backIcon.setImageDrawable(backBtnDrawble);
            binding.forwardIcon.setImageDrawable(fwdBtnDrawble);
            updateButtons(binding.backIcon, binding.forwardIcon);
            binding.backIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MenuAdapter.this.onBackClicked(binding, view);
                }
            });
            binding.forwardIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MenuAdapter.this.onForwardClicked(binding, view);
                }
            });
            return v;
        }
        MenuItemHolder viewHolder = null;
        // A convertView with no tag, such as a recycled navigation row, is not reused; a new text
        // row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            viewHolder = new MenuItemHolder();
            EmptyLayoutBinding binding2 = (EmptyLayoutBinding) DataBindingUtil.inflate(inflater, R.layout.item_menu_overflow, null, false);
            convertView = binding2.getRoot();
            // The layout root is itself the TextView, so this cast depends on item_menu_overflow
            // having a TextView root.
            viewHolder.label = (TextView) binding2.getRoot();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MenuItemHolder) convertView.getTag();
        }
        TextView labelTxv = viewHolder.label;
        if (labelTxv != null) {
            labelTxv.setText(labels[position - 1]);
        }
        return convertView;
    }

    abstract boolean canGoBack();

    abstract boolean canGoForward();

    abstract void afterBack();

    abstract void afterForward();

    abstract void goBack();

    /**
     * Both checks are asked again each time, so subclasses must answer from the current navigation
     * state.
     */
    void updateButtons(View backButton, View fwdButton) {
        backButton.setEnabled(canGoBack());
        fwdButton.setEnabled(canGoForward());
    }

    private static class MenuItemHolder {
        TextView label;

        MenuItemHolder() {
        }
    }
}
