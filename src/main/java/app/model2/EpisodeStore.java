/*
 * Keeps one process-wide set of episode and season lists that screens share by calling getInstance
 * and then the setters and getters. The lists are held by reference, so a caller that changes a
 * list obtained from a getter changes what every other caller sees.
 */
package app.model2;

import com.supremekustomzrebrandings.smarters.model.callback.GetEpisdoeDetailsCallback;
import com.supremekustomzrebrandings.smarters.model.callback.SeasonsDetailCallback;

import java.util.ArrayList;
import java.util.List;

public class EpisodeStore {

    /**
     * Created on the first getInstance call; being public, the field can be reassigned, which
     * replaces the store for later callers.
     */
    public static EpisodeStore instance;

    /**
     * All three lists stay null until their setters run.
     */
    public List<GetEpisdoeDetailsCallback> episodes;
    public List<GetEpisdoeDetailsCallback> recentEpisodes;

    public ArrayList<SeasonsDetailCallback> seasons;

    public static EpisodeStore getInstance() {
        if (instance == null) instance = new EpisodeStore();
        return instance;
    }

    public EpisodeStore() {
    }

    public List<GetEpisdoeDetailsCallback> getRecentEpisodes() {
        return recentEpisodes;
    }

    public List<GetEpisdoeDetailsCallback> getEpisodes() {
        return episodes;
    }

    public ArrayList<SeasonsDetailCallback> getSeasons() {
        return seasons;
    }

    public void setRecentEpisodes(List<GetEpisdoeDetailsCallback> recentEpisodes) {
        this.recentEpisodes = recentEpisodes;
    }

    public void setEpisodes(List<GetEpisdoeDetailsCallback> episodes) {
        this.episodes = episodes;
    }

    public void setSeasons(ArrayList<SeasonsDetailCallback> seasons) {
        this.seasons = seasons;
    }
}
