/*
 * Holds two strings produced once by StringDecoder.decode when the class loads, and returns them
 * by fixed index.
 */
package app.model.strings;

import strings.StringDecoder;

public class EncodedStrings {

    /**
     * The getters read positions 0 and 1, so the order of entries must stay as it is.
     */
    private static String[] decodedStrings = new String[]{
            StringDecoder.decode("ScKit-960758cdee0f827cd02f10c934898507"),
            StringDecoder.decode("ScKit-f04ae713e7728f6f6c149e1ef54d2c1193fadcf39f144b8b5fb8e21abd3af0636e9900e03c529e08a1f5dfeff3549bade1ae8693ad26201674f422fe2cf55beb")
    };

    public static String getFirstString() {
        return decodedStrings[0];
    }

    public static String getSecondString() {
        return decodedStrings[1];
    }

}
