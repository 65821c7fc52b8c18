package videoplayer;

/**
 * The player behind a YouTube player view, handed out once the view reports it ready.
 */
public interface VideoPlayer {

    /**
     * Loads the video and starts playing at startSeconds.
     */
    void loadVideo(String videoId, float startSeconds);

    /**
     * Loads the video at startSeconds without starting it.
     */
    void cueVideo(String videoId, float startSeconds);

    void play();

    void pause();
}
