/*
 * Gson model whose "data" key maps to a DetailContent, which getContent returns along with the
 * result string.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DetailResponse {
    @Expose
    @SerializedName("result")
    public String result;
    @Expose
    @SerializedName("data")
    public DetailContent data;

    public class DetailContent {
        /**
         * DetailMeta and DetailItem declare no members and only serve as return types of the
         * accessors below, which throw rather than return one.
         */
        public class DetailMeta {
        }

        public class DetailItem {
        }

        // always throws NullPointerException
        public DetailItem getItems() {
            throw null;
        }

        // always throws NullPointerException
        public DetailMeta getMeta() {
            throw null;
        }
    }

    public DetailContent getContent() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
