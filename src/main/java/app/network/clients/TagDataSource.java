/*
 * Declares the relevancy tag calls: a POST search by request body, and a GET of tags edited past
 * an offset. The Language parameter is sent as its code when the service comes from
 * ApiFactory.create.
 */
package app.network.clients;

import com.braletor.app.network.models.relevancy.TagResponse;
import com.braletor.app.network.models.relevancy.TagSearchRequest;
import com.braletor.app.network.models.relevancy.TagSearchResponse;

import app.model2.Language;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Relevancy tags: those edited since an offset, and tags by id.
 */
public interface TagDataSource {
    @POST("tags/search")
    Observable<TagSearchResponse> searchTags(@Query("language") Language language, @Body TagSearchRequest request);

    /**
     * limit is boxed; a null limit or offset drops that parameter, since Retrofit skips null query
     * values.
     */
    @GET("tags")
    Observable<TagResponse> fetchTags(@Query("language") Language language, @Query("max_edit_id") String offset, @Query("max_limit") Integer limit);
}
