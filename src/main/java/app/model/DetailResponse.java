package app.model;

import f.f.d.v.a;
import f.f.d.v.c;

public class DetailResponse {
    private static String[] encodedStrings;
    @a
    @c("result")
    public String result;
    @a
    @c("data")
    public DetailContent data;

    /**
     * Inner class; DetailMeta and DetailItem below declare no members.
     */
    public class DetailContent {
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

    /**
     * Returns the field named data, so searches for "content" will not find it.
     */
    public DetailContent getContent() {
        return data;
    }

    public String getResult() {
        return result;
    }
}
