/*
 * Shares one set of series, episode and season lists across the app through a lazily created
 * instance, with each list passed in and read back by reference through setters and getters.
 */
package app.model2;

import com.supremekustomzrebrandings.smarters.model.callback.GetEpisdoeDetailsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.SeriesDBModel;

import java.util.ArrayList;
import java.util.List;

public class SeriesStore {

    /**
     * Built on the first getInstance call and kept for the life of the process unless code
     * reassigns this public field; all three lists are null until their setters run.
     */
    public static SeriesStore instance;

    public ArrayList<SeriesDBModel> seriesList;
    public List<GetEpisdoeDetailsCallback> episodes;
    public ArrayList<SeasonItem> seasonItems;

    public static SeriesStore getInstance() {
        if (instance == null) instance = new SeriesStore();
        return instance;
    }

    public SeriesStore() {
    }

    public List<GetEpisdoeDetailsCallback> getEpisodes() {
        return episodes;
    }

    public ArrayList<SeasonItem> getSeasonItems() {
        return seasonItems;
    }

    public ArrayList<SeriesDBModel> getSeriesList() {
        return seriesList;
    }

    public void setEpisodes(List<GetEpisdoeDetailsCallback> episodes) {
        this.episodes = episodes;
    }

    public void setSeasonItems(ArrayList<SeasonItem> seasonItems) {
        this.seasonItems = seasonItems;
    }

    public void setSeriesList(ArrayList<SeriesDBModel> seriesList) {
        this.seriesList = seriesList;
    }
}
