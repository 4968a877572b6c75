package app.model;

import f.f.d.v.a;
import f.f.d.v.c;

/**
 * Carries only result, which stays null if never assigned.
 */
public class SimpleResponse {
    private static String[] encodedStrings;
    @a
    @c("result")
    public String result;

    public String getResult() {
        return result;
    }
}
