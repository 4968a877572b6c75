/*
 * Gson target for a credits reply: the cast array, with each member parsed into Cast holding an
 * Integer id, the person's name and the character played.
 */
package com.supremekustomzrebrandings.smarters.model.callback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cast of a movie or show.
 */
public class TMDBCastsCallback {
    @SerializedName("cast")
    private List<Cast> cast;

    public List<Cast> getCast() {
        return cast;
    }

    /** A cast member. */
    public static class Cast {
        /**
         * An Integer, so a member without an id parses with null here.
         */
        @SerializedName("id")
        private Integer id;
        @SerializedName("name")
        private String name;
        @SerializedName("character")
        private String character;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCharacter() {
            return character;
        }
    }
}
