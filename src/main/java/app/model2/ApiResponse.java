/*
 * Carries the result and message strings of a reply that Gson fills from JSON keys of the same
 * names.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("result")
    @Expose
    public String result;
    @Expose
    @SerializedName("message")
    public String message;

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }
}
