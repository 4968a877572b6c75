/*
 * Gson model for a reply that carries only a "result" string, returned unchanged by getResult.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimpleResponse {
    @Expose
    @SerializedName("result")
    public String result;

    public String getResult() {
        return result;
    }
}
