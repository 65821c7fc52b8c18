/*
 * Row view for one relevancy tag. bind copies the tag's options, ids and current relevancy into a
 * RelevancyTagPresenter, and updateOptionAlpha shows the tag name and sets the opacity of the
 * three option views by color.
 */
package app.galvozo;

import android.content.Context;

import com.braletor.app.R;
import com.braletor.app.application.InShortsApp;

import app.binding.GridLayoutBinding;
import app.feed.TagRepository;
import app.model.RelevancyTag;
import app.model.RelevancyTagOption;
import app.model2.SignalColor;
import ui.base.BaseLinearView;

public class RelevancyTagAdapter extends BaseLinearView<GridLayoutBinding, RelevancyTagPresenter> implements RelevancyTagView {
    TagRepository repository;

    public RelevancyTagAdapter(Context context) {
        super(context);
        InShortsApp.getInstance().getAppComponent().inject(this);
    }

    /**
     * options is assigned before updateStatus because that method loops over it. position is set
     * afterwards, since only later selections report it.
     */
    public void bind(RelevancyTag item, int position) {
        SignalColor selectedStatus = SignalColor.fromLabel(item.getRelevancy());
        viewModel.options = item.getItems();
        viewModel.newsId = item.getId();
        viewModel.categoryId = item.getTag();
        viewModel.updateStatus(selectedStatus);
        viewModel.position = position;
        updateOptionAlpha(item);
    }

    /**
     * An enabled option is drawn at 0.25 alpha and a disabled one at full opacity. Colors other
     * than GREEN, RED and YELLOW change no view.
     */
    public void updateOptionAlpha(RelevancyTag item) {
        binding.titleText.setText(item.getName());
        for (RelevancyTagOption option : item.getItems()) {
            switch (SignalColor.fromLabel(option.getName())) {
                case GREEN: {
                    binding.topLeftContent.setAlpha(option.getEnabled() ? 0.25f : 1.0f);
                    break;
                }

                case RED: {
                    binding.topRightContent.setAlpha(option.getEnabled() ? 0.25f : 1.0f);
                    break;
                }

                case YELLOW: {
                    binding.bottomLeftContent.setAlpha(option.getEnabled() ? 0.25f : 1.0f);
                    break;
                }
            }
        }
    }

    @Override
    public RelevancyTagPresenter createViewModel() {
        return new RelevancyTagPresenter(this, getContext());
    }

    @Override
    public int getLayoutId() {
        return R.layout.relevancy_tag_option;
    }
}
