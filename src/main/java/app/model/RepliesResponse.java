package app.model;

import java.util.List;

import f.f.d.v.a;
import f.f.d.v.c;

public class RepliesResponse {
    private static String[] encodedStrings;
    @a
    @c("result")
    public String result;
    @a
    @c("replies")
    public ReplyList replies;

    /**
     * Inner class, so each instance needs an enclosing RepliesResponse.
     */
    public class ReplyList {
        // always throws NullPointerException
        public List<Object> getItems() {
            throw null;
        }
    }

    /**
     * Returns null if replies was never assigned.
     */
    public ReplyList getReplies() {
        return replies;
    }

    public String getResult() {
        return result;
    }
}
