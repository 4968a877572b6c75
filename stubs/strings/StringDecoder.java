package strings;

/**
 * Stand-in for the string-protection runtime that the app imports under many package
 * names. The real decoder and its keys are not part of this project: this one decodes nothing and
 * returns every token unchanged, so tokens compared with tokens still match.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(String token) {
        return token;
    }
}
