/*
 * Declares the poll calls: one posts an answer and returns that question's result, the other posts
 * a request and returns results for the questions it names.
 */
package app.network.clients;

import com.braletor.app.network.models.poll.PollAnswerRequest;
import com.braletor.app.network.models.poll.PollResult;
import com.braletor.app.network.models.poll.PollResultsRequest;
import com.braletor.app.network.models.poll.PollResultsResponse;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Polls: an answer to a question, and the results of questions.
 */
public interface PollService {
    @POST("poll/results")
    Observable<PollResultsResponse> requestResults(@Query("language") String language, @Body PollResultsRequest request);

    /**
     * Emits the result the server returns after recording the posted answer.
     */
    @POST("poll/answer")
    Observable<PollResult> submitAnswer(@Query("language") String language, @Body PollAnswerRequest request);
}
