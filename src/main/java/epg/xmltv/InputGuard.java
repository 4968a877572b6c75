package epg.xmltv;

import android.net.Uri;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.lang.reflect.Array;

import strings.StringDecoder;

/**
 * Static helpers for filtering text entry and for matching a Uri authority against two values set
 * up at class load.
 */
public class InputGuard {
    private static String[] authorities;

    static {
        String[] encoded = {"ScKit-5a24bb545060eba3e1f8a84568f8509fdd27f34291f50ede2d720be6ece3b075bd71bda2dd53af1d817e80aa6d5f680c",
                "ScKit-235a48c41dd5100904a4530d27e8031a221d2b5e93f38157bd78f1cc7a928b27da15515eb07e1d3765ff8f0b24e6d32f"};
        String[] decoded = new String[2];
        // Both entries are decoded once, when the class loads; index 0 serves isPrimaryAuthority
        // and index 1 serves isSecondaryAuthority.
        decoded[1] = StringDecoder.decode(encoded[1]);
        decoded[0] = StringDecoder.decode(encoded[0]);
        authorities = decoded;
    }

    /**
     * Apply a filter that rejects any whitespace.
     * @param url The text field to filter
     */
    public static void applyNoWhitespaceFilter(final EditText url) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(final CharSequence source,
                                       int start, final int end,
                                       final Spanned dest, final int dstart, int dend) {

                // Fail if any whitespace
                for(int i = start; i < end; i++) {
                    // A single whitespace character anywhere in the inserted range rejects the
                    // whole insertion, not just that character, because returning "" replaces it
                    // with nothing.
                    if (Character.isWhitespace(source.charAt(i))) {
                        return "";
                    }
                }

                // Pass
                return null;
            }
        };
        // This replaces every filter already on the field, so any other limits the field had are
        // dropped.
        url.setFilters(new InputFilter[] { filter });
    }

    /**
     * Check if the URL's authority matches the first stored authority
     * @param url The url to check
     * @return true if it matches the first stored authority
     */
    public static boolean isPrimaryAuthority(final Uri url) {
        String auth = url.getAuthority();
        String match = (Array.get(authorities, 0).toString());
        // The comparison is exact and case-sensitive, and a Uri with no authority yields false.
        return match.equals(auth);
    }

    /**
     * Check if the URL's authority matches the second stored authority
     * @param url The url to check
     * @return true if it matches the second stored authority
     */
    public static boolean isSecondaryAuthority(final Uri url) {
        String auth = url.getAuthority();
        String match = (Array.get(authorities, 1).toString());
        return match.equals(auth);
    }
}
