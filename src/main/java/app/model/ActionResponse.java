package app.model;

import f.f.d.v.a;
import f.f.d.v.c;

public class ActionResponse {
    private static String[] encodedStrings;
    @a
    @c("result")
    public String result;
    @a
    @c("message")
    public String message;
    @a
    @c("data")
    public ActionData data;

    /**
     * Inner class tied to an ActionResponse. getCount is boxed Integer while getTotal is primitive
     * int.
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

    /**
     * Returns null if data was never assigned.
     */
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
