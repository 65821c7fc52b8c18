/*
 * Renders one trending topic as a tile whose height follows its width, with a title, a badge image
 * and dividers that depend on the theme. State lives in TopicViewModel: this view writes its topic
 * and clickListener fields, and its night-mode and pressed setters call back into updateTheme and
 * updateBackground. bindTopicImage picks the badge image. It runs when a topic is set and again on
 * every theme change, so the day or night image switches along with the theme.
 */
package com.braletor.app.ui.customView.trendingTopic;

import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;

import com.braletor.app.R;

import ui.base.BaseFrameView;

import app.binding.TrendingTopicBinding;

import grid.TopicContract;

import app.model.TrendingTopic;

import app.model2.TopicCategory;

import app.util.ImageUrlUtils;
import app.util.Utilities;

public class TopicView extends BaseFrameView<TrendingTopicBinding, TopicViewModel>
        implements TopicContract, View.OnClickListener {

    public TopicView(Context context) {
        super(context);
    }

    @Override
    public TopicViewModel createViewModel() {
        return new TopicViewModel(this, getContext());
    }

    @Override
    protected void initView() {
        updateBackground();
        updateTheme();
    }

    @Override
    public void onClick(View v) {
        if (viewModel.clickListener != null && viewModel.topic != null) {
            viewModel.clickListener.onTopicClick(this, viewModel.topic);
        }
    }

    /**
     * The incoming height spec is ignored. Height is width × 142/106 plus the border scaled by
     * density. Example: a width of 318 px at density 2 gives 426 + 8 = 434 px, and both dimensions
     * are forced EXACTLY.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // 4dp added to the height
        final int border = (int) (4 * getResources().getDisplayMetrics().density);
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = (int) ((width * 142f / 106f) + border);
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setClickListener(final TopicViewModel.TopicClickListener listener) {
        viewModel.clickListener = listener;
        setOnClickListener(this);
    }

    @Override
    public void setSelected(final boolean selected) {
        binding.icon.setVisibility(selected ? View.VISIBLE : View.GONE);
        super.setSelected(selected);
    }

    /**
     * topic must not be null, because its title is read before the image is bound.
     */
    public void setTopic(final TrendingTopic topic) {
        viewModel.topic = topic;
        binding.titleView.setText(topic.getTitle());
        bindTopicImage();
    }

    @Override
    public void updateTheme() {
        if (viewModel.isNightMode()) {
            binding.titleView.setTextColor(Color.WHITE);
            binding.topDivider.setBackgroundResource(R.drawable.topic_gradient_black);
            binding.endDivider.setBackgroundResource(R.drawable.topic_shadow_1_night);
            binding.bottomDivider.setBackgroundResource(R.drawable.topic_shadow_2_night);
        } else {
            binding.titleView.setTextColor(Color.BLACK);
            binding.topDivider.setBackgroundResource(R.drawable.topic_gradient_white);
            binding.endDivider.setBackgroundResource(R.drawable.topic_shadow_1);
            binding.bottomDivider.setBackgroundResource(R.drawable.topic_shadow_2);
        }
        bindTopicImage();
    }

    @Override
    public void updateBackground() {
        binding.itemBackground.setBackgroundResource(viewModel.isPressed()
                ? R.drawable.topic_pressed_selector : R.drawable.topic_rectangle_outline);
    }

    /**
     * Example: in night mode with a known category, a topic whose night URL is null or equals the
     * category's night URL gets the bundled night icon, and any other URL is fetched. With no
     * matching category, the topic's own URL is always loaded.
     */
    private void bindTopicImage() {
        if (viewModel.topic == null) {
            return;
        }

        final TopicCategory category = TopicCategory.findByKey(viewModel.topic.getKey());
        final String imageUrl;
        final String scheduledImageUrl;
        final int resourceId;
        if (viewModel.isNightMode()) {
            imageUrl = viewModel.topic.getNightImageUrl();
            scheduledImageUrl = category == null ? null : category.getNightImageUrl();
            resourceId = category == null ? 0 : category.getNightIconRes();
        } else {
            imageUrl = viewModel.topic.getImageUrl();
            scheduledImageUrl = category == null ? null : category.getImageUrl();
            resourceId = category == null ? 0 : category.getIconRes();
        }

        // a bundled icon is used when the topic brings no image of its own
        if (category != null && (imageUrl == null || imageUrl.equals(scheduledImageUrl))) {
            binding.badgeIcon.setImageResource(resourceId);
        } else {
            loadThumbnail(imageUrl);
        }
    }

    /**
     * ImageUrlUtils rewrites the URL for a width of 106 dp converted to pixels, and the view model
     * then loads it into badgeIcon.
     */
    private void loadThumbnail(final String imageUrl) {
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final String url = ImageUrlUtils.applyAkamaiWebp(imageUrl,
                Utilities.dimensionToPixels(106f, metrics));
        viewModel.loadImage(url, binding.badgeIcon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.topic_view;
    }
}
