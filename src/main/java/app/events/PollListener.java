package app.events;

/**
 * Posted when answering this poll failed, so that the view showing it tells the user.
 */
public class PollListener {
    public final String pollId;

    public PollListener(String pollId) {
        this.pollId = pollId;
    }
}
