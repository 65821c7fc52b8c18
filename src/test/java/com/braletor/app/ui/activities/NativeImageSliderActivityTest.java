package com.braletor.app.ui.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.braletor.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Article;
import app.util.NewsUtils;

/** The gallery opens on the images of the article its TAG_NEWS extra carries. */
@RunWith(RobolectricTestRunner.class)
public class NativeImageSliderActivityTest {

    @Test
    public void galleryShowsTheArticlesImages() {
        Article article = new Article();
        article.setTitle("Floods in the valley");
        article.setCaption("Rescue boats");
        article.setFullGalleryUrls("http://127.0.0.1/1.jpg||http://127.0.0.1/2.jpg||http://127.0.0.1/3.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NativeImageSliderActivity.class);
        intent.putExtra("TAG_NEWS", NewsUtils.toJson(article));
        NativeImageSliderActivity activity = Robolectric.buildActivity(NativeImageSliderActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.view_pager_image_gallery);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("1/3", ((TextView) activity.findViewById(R.id.txt_image_gallery_counter)).getText().toString());
        assertEquals("Rescue boats", ((TextView) activity.findViewById(R.id.txt_news_title)).getText().toString());
    }
}
