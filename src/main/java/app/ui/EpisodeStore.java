/*
 * Stores, counts and updates saved episode records through EpisodeDatabase. The constructor sets
 * the static database that every instance shares, which the count, load and timestamp methods use.
 * The store, insert, delete and clear methods instead open a fresh EpisodeDatabase on each call.
 * resumeSavedEpisode joins the StreamItem singleton, whose summary lookupEpisode sets, with the
 * episode list held by app.model2.EpisodeStore, and stores the episode at the item's rank when no
 * record exists for that summary.
 */
package app.ui;

import android.content.Context;

import com.supremekustomzrebrandings.smarters.model.callback.GetEpisdoeDetailsCallback;

import app.database.EpisodeDatabase;
import app.database.PrefsStore;
import app.model3.StreamItem;

import java.util.ArrayList;
import java.util.List;

public class EpisodeStore {

    public Context context;
    /**
     * Static, so each new EpisodeStore replaces it for all instances; it stays null until the
     * first constructor call.
     */
    public static EpisodeDatabase database;

    public EpisodeStore(Context context) {
        this.context = context;
        database = new EpisodeDatabase(context);
    }

    public void deleteEpisodes(String season) {
        EpisodeDatabase db = new EpisodeDatabase(context);
        db.deleteEpisode(season);
    }

    /**
     * Records the key on the StreamItem singleton before counting, so resumeSavedEpisode later
     * counts the same key.
     */
    public int lookupEpisode(String items) {
        StreamItem me = StreamItem.getInstance();
        me.setSummary(items);
        int count = database.countByKey(items);
        return count;
    }

    public void storeEpisode(Context context, GetEpisdoeDetailsCallback episode) {
        try {
            EpisodeDatabase database = new EpisodeDatabase(context);
            database.insertEpisode(episode);
        } catch (Exception e) {
        }
    }

    public ArrayList<GetEpisdoeDetailsCallback> loadEpisodes(String items) {
        if(database != null) {
            return database.queryEpisodesByShow(items);
        }

        return null;
    }

    public final void insertEpisode(Context context, List<GetEpisdoeDetailsCallback> episodeDetailsCallbacks, int pos) {
        try {
            GetEpisdoeDetailsCallback popo = episodeDetailsCallbacks.get(pos);
            EpisodeDatabase database = new EpisodeDatabase(context);
            database.insertEpisode(popo);
        } catch (Exception e) {
        }
    }

    public int countEpisodes(String items, int time) {
        int count = database.countByKey(items);
        return count;
    }

    public void resumeSavedEpisode() {
        StreamItem me = StreamItem.getInstance();
        if(me != null) {
            int count = countEpisodes(me.getSummary(), PrefsStore.getUserId(context));
            // Only when no record exists for the summary: the episode at the item's rank is looked
            // up, its progress is reset by id, and then it is inserted. Any exception, such as a
            // rank outside the list, is caught and nothing further happens.
            if(count == 0) {
                try {
                    GetEpisdoeDetailsCallback episode = app.model2.EpisodeStore.getInstance().getEpisodes().get(me.getRank());

                    String items = episode.getId();
                    clearEpisode(context, items);
                    insertEpisode(context, app.model2.EpisodeStore.getInstance().getEpisodes(), me.getRank());
                } catch (Exception e) {
                }
            }
        }
    }

    public void clearEpisode(Context context, String items) {
        try {
            EpisodeDatabase database = new EpisodeDatabase(context);
            database.updateProgress(items);
        } catch (Exception e) {
        }
    }

    public final void insertEpisodeAt(Context context, List<GetEpisdoeDetailsCallback> episodeDetailsCallbacks, int pos) {
        try {
            GetEpisdoeDetailsCallback episode = episodeDetailsCallbacks.get(pos);
            EpisodeDatabase database = new EpisodeDatabase(context);
            database.insertEpisode(episode);
        } catch (Exception e) {
        }
    }

    public void updateEpisodeTime(String items, long time) {
        if(database != null) {
            database.updateTimestamp(items, time);
        }
    }
}
