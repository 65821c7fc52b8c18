package contract;

import android.content.Intent;

/**
 * The in-app browser screen (WebViewActivity) as its presenter drives it: the launch intent is
 * read, then the url is loaded.
 */
public interface WebViewContract {

    Intent getIntent();

    void loadUrl(String url);
}
