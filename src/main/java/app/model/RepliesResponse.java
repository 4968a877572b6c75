/*
 * Gson model for a reply with a result string and a "replies" object; getReplies hands back the
 * parsed ReplyList, whose getItems throws instead of returning entries.
 */
package app.model;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepliesResponse {
    @Expose
    @SerializedName("result")
    public String result;
    @Expose
    @SerializedName("replies")
    public ReplyList replies;

    public class ReplyList {
        // always throws NullPointerException
        public List<Object> getItems() {
            throw null;
        }
    }

    public ReplyList getReplies() {
        return replies;
    }

    public String getResult() {
        return result;
    }
}
