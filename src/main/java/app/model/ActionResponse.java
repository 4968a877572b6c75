/*
 * Holds a parsed reply made of a result string, a message and a nested data object, filled by Gson
 * through the @SerializedName keys and read back through plain getters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActionResponse {
    @Expose
    @SerializedName("result")
    public String result;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("data")
    public ActionData data;

    /**
     * A non-static inner class with no fields, so nothing from the "data" object is kept in it.
     */
    public class ActionData {
        // always throws NullPointerException
        public Integer getCount() {
            throw null;
        }

        // always throws NullPointerException
        public int getTotal() {
            throw null;
        }
    }

    public ActionData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
