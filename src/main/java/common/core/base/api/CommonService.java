package common.core.base.api;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Requests to whole addresses that are not paths of the site API (click reports of content feeds).
 */
public interface CommonService {

    /** A GET of the address; its answer is not read. */
    @GET
    Call<Void> requestUrl(@Url String url);
}
