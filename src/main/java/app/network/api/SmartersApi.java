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

import f.f.d.j_2;

import java.util.List;

import q.b;
import q.q.a;
import q.q.c;
import q.q.e_2;
import q.q.f_2;
import q.q.i_2;
import q.q.m_2;
import q.q.q_2;
import q.q.r;

/**
 * Request definitions for three backends: the panel's player_api.php, a movie and TV metadata
 * service addressed by id paths plus api_key, and the billing script at
 * /includes/smartersapi/api.php. Each method only declares a request; nothing is sent until the
 * returned b is used.
 */
public interface SmartersApi {

  /**
   * The panel calls below share this path and the same four parameters. The action string alone
   * tells the server which list to return, so it must match the declared result type or the body
   * will not fit it.
   */
  @f_2("player_api.php")
  b<List<LiveStreamCategoriesCallback>> getLiveCategories(
          @i_2("Content-Type")  String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action
  );

  @f_2("player_api.php")
  b<List<GetSeriesStreamCategoriesCallback>> getSeriesCategories(
          @i_2("Content-Type") String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action
  );

  @f_2("player_api.php")
  b<List<LiveStreamsCallback>> getLiveStreams(
          @i_2("Content-Type") String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action
  );

  @f_2("player_api.php")
  b<List<VodCategoriesCallback>> getVodCategories(
          @i_2("Content-Type") String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action
  );

  @f_2("player_api.php")
  b<List<VodStreamsCallback>> getVodStreams(
          @i_2("Content-Type") String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action
  );

  /**
   * vod_id is an int here, so callers holding string ids must convert before calling.
   */
  @f_2("player_api.php")
  b<VodInfoCallback> getVodInfo(
          @i_2("Content-Type") String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action,
          @r("vod_id") int vod_id
  );

  @f_2("player_api.php")
  b<List<GetSeriesStreamCallback>> getSeriesStreams(
          @i_2("Content-Type") String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action
  );


  /**
   * All billing calls post form fields to one script and are told apart only by the action field.
   * The same short field names recur across them in differing order, with u sent as an int.
   */
  @e_2
  @m_2("/includes/smartersapi/api.php")
  b<BillingIsPurchasedCallback> isPurchased(
          @c("a") String a,
          @c("e") String e,
          @c("sc") String sc,
          @c("s") String s,
          @c("r") String r,
          @c("m") String m,
          @c("p") String p,
          @c("action") String action,
          @c("d") String d,
          @c("u") int u,
          @c("is_purchased") String is_purchased,
          @c("order_id") String order_id
  );

  /**
   * Unlike the other panel calls, series_id is a String and the result is left as j_2 instead of a
   * dedicated callback type.
   */
  @f_2("player_api.php")
  b<j_2> getSeriesInfo(
          @i_2("Content-Type")  String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action,
          @r("series_id") String series_id
  );
  @f_2("search/movie")
  b<SearchTMDBMoviesCallback> searchMovies(
          @r("api_key") String apiKey,
          @r("query") String query
  );

  /**
   * The name in braces and the one on the id parameter must stay identical so the id lands in the
   * path.
   */
  @f_2("movie/{movie_id}")
  b<TMDBGenreCallback> getMovieDetails(
          @q_2("movie_id") int id,
          @r("api_key") String apiKey
  );

  /**
   * The request fields come only from the params object built by the caller; this method adds none
   * of its own.
   */
  @m_2("modules/addons/ActivationCoder/response.php")
  b<ActivationCallBack> activateDevice(@a f.f.d.m_2 params);


  @f_2("player_api.php")
  b<LiveStreamsEpgCallback> getLiveStreamsEpg(
          @i_2("Content-Type") String contentType,
          @r("username") String username,
          @r("password") String password,
          @r("action") String action,
          @r("stream_id") int streamId
  );


  @e_2
  @m_2("/includes/smartersapi/api.php")
  b<RegisterClientCallback> registerClient(
          @c("e") String e,
          @c("sc") String sc,
          @c("a") String a,
          @c("r") String r,
          @c("p") String p,
          @c("s") String s,
          @c("action") String action,
          @c("d") String d,
          @c("m") String m
  );

  @e_2
  @m_2("/includes/smartersapi/api.php")
  b<BillingGetDevicesCallback> getBillingDevices(
          @c("a") String a,
          @c("e") String e,
          @c("sc") String sc,
          @c("s") String s,
          @c("r") String r,
          @c("p") String p,
          @c("u") int u,
          @c("action") String action
  );

  @e_2
  @m_2("/includes/smartersapi/api.php")
  b<BillingLoginClientCallback> billingLoginClient(
          @c("a") String a,
          @c("e") String e,
          @c("sc") String sc,
          @c("s") String s,
          @c("r") String r,
          @c("m") String m,
          @c("p") String p,
          @c("action") String action,
          @c("d") String d
  );

  @e_2
  @m_2("/includes/smartersapi/api.php")
  b<BillingUpdateDevicesCallback> updateBillingDevices(
          @c("a") String a,
          @c("e") String e,
          @c("sc") String sc,
          @c("s") String s,
          @c("r") String r,
          @c("u") int u,
          @c("action") String action,
          @c("m") String m,
          @c("newmac") String newmac,
          @c("newdevicename") String newdevicename
  );

  /**
   * This is the only player_api.php call that sends no action parameter.
   */
  @f_2("player_api.php")
  b<LoginCallback> login(
          @i_2("Content-Type") String contentType,
          @r("username") String username,
          @r("password") String password
  );


  @f_2("search/tv")
  b<SearchTMDBTVShowsCallback> searchTvShows(
          @r("api_key") String apiKey,
          @r("query") String query
  );

  @f_2("tv/{show_id}")
  b<TMDBTVShowsInfoCallback> getTvShowDetails(
          @q_2("show_id") int id,
          @r("api_key") String apiKey
  );

  @f_2("movie/{movie_id}/videos")
  b<TMDBTrailerCallback> getMovieTrailers(
          @q_2("movie_id") int id,
          @r("api_key") String apiKey
  );

  @f_2("tv/{show_id}/videos")
  b<TMDBTrailerCallback> getTvShowTrailers(
          @q_2("show_id") int id,
          @r("api_key") String apiKey
  );

  @f_2("movie/{movie_id}/credits")
  b<TMDBCastsCallback> getMovieCasts(
          @q_2("movie_id") int id,
          @r("api_key") String apiKey
  );

  @f_2("tv/{show_id}/credits")
  b<TMDBCastsCallback> getTvShowCasts(
          @q_2("show_id") int id,
          @r("api_key") String apiKey
  );

  /**
   * person_id is a String here while the other id paths take an int.
   */
  @f_2("person/{person_id}")
  b<TMDBPersonInfoCallback> getPersonInfo(
          @q_2("person_id") String id,
          @r("api_key") String apiKey,
          @r("append_to_response") String appendToResponse
  );

  /**
   * As with activateDevice, every field comes from the caller's params object.
   */
  @m_2("spreap")
  b<AdsCallBack> getAds(@a f.f.d.m_2 params);

}
