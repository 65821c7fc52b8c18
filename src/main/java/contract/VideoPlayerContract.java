package contract;

import android.content.Intent;

/**
 * The full-screen video screen (VideoPlayerActivity) as its presenter drives it.
 */
public interface VideoPlayerContract {

    Intent getIntent();

    void closeVideo();
}
