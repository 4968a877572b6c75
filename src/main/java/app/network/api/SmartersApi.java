/*
 * Declares the app's HTTP requests as a Retrofit interface that a Retrofit instance turns into
 * Call objects, as ActivationHelper does through DeviceUtils.buildApiClient. An interface carries
 * no base URL, so each group of methods works only when created from an instance pointing at the
 * matching server. Relative paths resolve under that base URL's path, while paths starting with a
 * slash resolve from its host root.
 */
package app.network.api;

import com.supremekustomzrebrandings.smarters.model.callback.ActivationCallBack;
import com.supremekustomzrebrandings.smarters.model.callback.AdsCallBack;
import com.supremekustomzrebrandings.smarters.model.callback.BillingGetDevicesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingIsPurchasedCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingLoginClientCallback;
import com.supremekustomzrebrandings.smarters.model.callback.BillingUpdateDevicesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCallback;
import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsEpgCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LoginCallback;
import com.supremekustomzrebrandings.smarters.model.callback.RegisterClientCallback;
import com.supremekustomzrebrandings.smarters.model.callback.SearchTMDBMoviesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.SearchTMDBTVShowsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBCastsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBGenreCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBPersonInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTVShowsInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.TMDBTrailerCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodInfoCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodStreamsCallback;

import com.google.gson.JsonElement;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Request definitions for three backends: the panel's player_api.php, a movie and TV metadata
 * service addressed by id paths plus api_key, and the billing script at
 * /includes/smartersapi/api.php. Each method only declares a request; nothing is sent until the
 * returned Call is used.
 */
public interface SmartersApi {

  /**
   * Panel list reads share one shape: the same endpoint returns different data depending on the
   * action value. The action string passed must therefore match the list type Gson will parse.
   * Retrofit leaves out null query values, so a null action sends no action parameter at all.
   */
  @GET("player_api.php")
  Call<List<LiveStreamCategoriesCallback>> getLiveCategories(
          @Header("Content-Type")  String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action
  );

  @GET("player_api.php")
  Call<List<GetSeriesStreamCategoriesCallback>> getSeriesCategories(
          @Header("Content-Type") String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action
  );

  @GET("player_api.php")
  Call<List<LiveStreamsCallback>> getLiveStreams(
          @Header("Content-Type") String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action
  );

  @GET("player_api.php")
  Call<List<VodCategoriesCallback>> getVodCategories(
          @Header("Content-Type") String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action
  );

  @GET("player_api.php")
  Call<List<VodStreamsCallback>> getVodStreams(
          @Header("Content-Type") String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action
  );

  /**
   * vod_id is an int, so Retrofit sends it as decimal text; for example 42 becomes vod_id=42. The
   * reply is parsed as one object, not a list.
   */
  @GET("player_api.php")
  Call<VodInfoCallback> getVodInfo(
          @Header("Content-Type") String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action,
          @Query("vod_id") int vod_id
  );

  @GET("player_api.php")
  Call<List<GetSeriesStreamCallback>> getSeriesStreams(
          @Header("Content-Type") String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action
  );


  @FormUrlEncoded
  @POST("/includes/smartersapi/api.php")
  Call<BillingIsPurchasedCallback> isPurchased(
          @Field("a") String a,
          @Field("e") String e,
          @Field("sc") String sc,
          @Field("s") String s,
          @Field("r") String r,
          @Field("m") String m,
          @Field("p") String p,
          @Field("action") String action,
          @Field("d") String d,
          @Field("u") int u,
          @Field("is_purchased") String is_purchased,
          @Field("order_id") String order_id
  );

  /**
   * Unlike the other panel calls, series_id is a String and the result is left as JsonElement instead of a
   * dedicated callback type.
   */
  @GET("player_api.php")
  Call<JsonElement> getSeriesInfo(
          @Header("Content-Type")  String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action,
          @Query("series_id") String series_id
  );
  /**
   * Metadata lookups authenticate only through the api_key query value. Retrofit URL-encodes
   * query, so a title with spaces can be passed as is.
   */
  @GET("search/movie")
  Call<SearchTMDBMoviesCallback> searchMovies(
          @Query("api_key") String apiKey,
          @Query("query") String query
  );

  /**
   * The int id fills {movie_id} in the path, so id 12 requests movie/12 under the base URL.
   */
  @GET("movie/{movie_id}")
  Call<TMDBGenreCallback> getMovieDetails(
          @Path("movie_id") int id,
          @Query("api_key") String apiKey
  );

  /**
   * Relative path, resolved under the base URL's path. The JsonObject built in
   * ActivationHelper.activate is serialized as the body by the converter configured on the
   * Retrofit instance.
   */
  @POST("modules/addons/ActivationCoder/response.php")
  Call<ActivationCallBack> activateDevice(@Body com.google.gson.JsonObject params);


  /**
   * stream_id selects one channel, and the reply is a single object rather than a list.
   */
  @GET("player_api.php")
  Call<LiveStreamsEpgCallback> getLiveStreamsEpg(
          @Header("Content-Type") String contentType,
          @Query("username") String username,
          @Query("password") String password,
          @Query("action") String action,
          @Query("stream_id") int streamId
  );


  /**
   * Shares its path with the other billing calls, so only the field values, action among them,
   * differ between these requests.
   */
  @FormUrlEncoded
  @POST("/includes/smartersapi/api.php")
  Call<RegisterClientCallback> registerClient(
          @Field("e") String e,
          @Field("sc") String sc,
          @Field("a") String a,
          @Field("r") String r,
          @Field("p") String p,
          @Field("s") String s,
          @Field("action") String action,
          @Field("d") String d,
          @Field("m") String m
  );

  /**
   * u is an int sent as decimal text; for example 7 becomes u=7 in the form body.
   */
  @FormUrlEncoded
  @POST("/includes/smartersapi/api.php")
  Call<BillingGetDevicesCallback> getBillingDevices(
          @Field("a") String a,
          @Field("e") String e,
          @Field("sc") String sc,
          @Field("s") String s,
          @Field("r") String r,
          @Field("p") String p,
          @Field("u") int u,
          @Field("action") String action
  );

  @FormUrlEncoded
  @POST("/includes/smartersapi/api.php")
  Call<BillingLoginClientCallback> billingLoginClient(
          @Field("a") String a,
          @Field("e") String e,
          @Field("sc") String sc,
          @Field("s") String s,
          @Field("r") String r,
          @Field("m") String m,
          @Field("p") String p,
          @Field("action") String action,
          @Field("d") String d
  );

  /**
   * Adds newmac and newdevicename to the usual billing fields, together with the int u.
   */
  @FormUrlEncoded
  @POST("/includes/smartersapi/api.php")
  Call<BillingUpdateDevicesCallback> updateBillingDevices(
          @Field("a") String a,
          @Field("e") String e,
          @Field("sc") String sc,
          @Field("s") String s,
          @Field("r") String r,
          @Field("u") int u,
          @Field("action") String action,
          @Field("m") String m,
          @Field("newmac") String newmac,
          @Field("newdevicename") String newdevicename
  );

  /**
   * Sends no action query, unlike the other panel reads, so the request carries only the header
   * and the credentials.
   */
  @GET("player_api.php")
  Call<LoginCallback> login(
          @Header("Content-Type") String contentType,
          @Query("username") String username,
          @Query("password") String password
  );


  @GET("search/tv")
  Call<SearchTMDBTVShowsCallback> searchTvShows(
          @Query("api_key") String apiKey,
          @Query("query") String query
  );

  /**
   * The int id fills {show_id} the same way movie ids fill {movie_id}.
   */
  @GET("tv/{show_id}")
  Call<TMDBTVShowsInfoCallback> getTvShowDetails(
          @Path("show_id") int id,
          @Query("api_key") String apiKey
  );

  /**
   * Movie and TV trailer requests differ only in path prefix and are parsed into the same
   * TMDBTrailerCallback type.
   */
  @GET("movie/{movie_id}/videos")
  Call<TMDBTrailerCallback> getMovieTrailers(
          @Path("movie_id") int id,
          @Query("api_key") String apiKey
  );

  @GET("tv/{show_id}/videos")
  Call<TMDBTrailerCallback> getTvShowTrailers(
          @Path("show_id") int id,
          @Query("api_key") String apiKey
  );

  /**
   * Movie and TV credit requests likewise share TMDBCastsCallback, so the caller must remember
   * which kind of id it sent.
   */
  @GET("movie/{movie_id}/credits")
  Call<TMDBCastsCallback> getMovieCasts(
          @Path("movie_id") int id,
          @Query("api_key") String apiKey
  );

  @GET("tv/{show_id}/credits")
  Call<TMDBCastsCallback> getTvShowCasts(
          @Path("show_id") int id,
          @Query("api_key") String apiKey
  );

  /**
   * Unlike the other metadata calls, the id is a String and is URL-encoded into the path.
   * appendToResponse is forwarded as given, and a null value drops that parameter.
   */
  @GET("person/{person_id}")
  Call<TMDBPersonInfoCallback> getPersonInfo(
          @Path("person_id") String id,
          @Query("api_key") String apiKey,
          @Query("append_to_response") String appendToResponse
  );

  /**
   * Relative path like activateDevice; the JsonObject body is serialized by the converter and the
   * reply parsed as AdsCallBack.
   */
  @POST("spreap")
  Call<AdsCallBack> getAds(@Body com.google.gson.JsonObject params);

}
