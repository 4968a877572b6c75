/*
 * Holds two shared static values: a JSON cache starting null and an empty default text.
 */
package app.loader;

import org.json.JSONObject;

public class AppConfig {
    public static JSONObject cachedJson = null;

    public static String defaultText = "";

}//End AppConfig
