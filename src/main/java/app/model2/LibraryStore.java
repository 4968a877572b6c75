/*
 * Holds one shared in-memory catalog of movie, season, favorite and recent lists plus a filter
 * string, reached through getInstance and then plain setters and getters. Lists are kept by
 * reference, so every caller of getInstance sees the same objects and any change made through a
 * getter's result.
 */
package app.model2;

import java.util.ArrayList;

public class LibraryStore {

    public static LibraryStore instance;

    public ArrayList<ContentItem> movies;
    public ArrayList<SeasonItem> seasons;
    public ArrayList<ContentItem> favorites;
    public ArrayList<ContentItem> recentMovies;
    public ArrayList<SeasonItem> recentSeasons;
    /**
     * filter starts as an empty string rather than null, so callers can call string methods on it
     * before any setFilter; the lists have no such default and stay null until set.
     */
    public String filter = "";

    public static LibraryStore getInstance() {
        if (instance == null) instance = new LibraryStore();
        return instance;
    }

    public LibraryStore() {
    }

    public ArrayList<ContentItem> getRecentMovies() {
        return recentMovies;
    }

    public ArrayList<SeasonItem> getRecentSeasons() {
        return recentSeasons;
    }

    public ArrayList<ContentItem> getFavorites() {
        return favorites;
    }

    public String getFilter() {
        return filter;
    }

    public ArrayList<SeasonItem> getSeasons() {
        return seasons;
    }

    public ArrayList<ContentItem> getMovies() {
        return movies;
    }

    public void setRecentMovies(ArrayList<ContentItem> recentMovies) {
        this.recentMovies = recentMovies;
    }

    public void setRecentSeasons(ArrayList<SeasonItem> recentSeasons) {
        this.recentSeasons = recentSeasons;
    }

    public void setFavorites(ArrayList<ContentItem> favorites) {
        this.favorites = favorites;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public void setSeasons(ArrayList<SeasonItem> seasons) {
        this.seasons = seasons;
    }

    public void setMovies(ArrayList<ContentItem> movies) {
        this.movies = movies;
    }
}
