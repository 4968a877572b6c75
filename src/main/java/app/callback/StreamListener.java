/*
 * Callback contract for loading live, VOD and series content. Each kind reports its streams and
 * its categories as separate lists. Failures arrive as plain message strings through error methods
 * split by source.
 */
package app.callback;

import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCallback;
import com.supremekustomzrebrandings.smarters.model.callback.GetSeriesStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.LiveStreamsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodCategoriesCallback;
import com.supremekustomzrebrandings.smarters.model.callback.VodStreamsCallback;

import java.util.List;

public interface StreamListener extends BaseCallback {

    void onLiveStreams(List<LiveStreamsCallback> liveStreamList);
    void onVodStreams(List<VodStreamsCallback> vodStreamList);
    void onSeriesStreams(List<GetSeriesStreamCallback> seriesStreamList);

    void onLiveCategories(List<LiveStreamCategoriesCallback> liveStreamCategoriesList);
    void onVodCategories(List<VodCategoriesCallback> vodCategoriesList);
    void onSeriesCategories(List<GetSeriesStreamCategoriesCallback> seriesCategoriesList);

    /**
     * An implementer can tell which part failed (live, VOD, series, categories, streams or genres)
     * only from which of these methods is called, since each receives just a message string.
     */
    void onLiveError(String message);
    void onVodError(String message);
    void onSeriesError(String message);
    void onCategoriesError(String message);
    void onStreamError(String message);
    void onGenreError(String message);
}
