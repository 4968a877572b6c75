package app.loader;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * cachedJson starts null, so readers must check it before use.
 */
public class AppConfig {
    public static JSONObject cachedJson = null;

    public static String defaultText = "";

    private static String[] configKeys;

    static {
        new ArrayList<>();
    }

}//End AppConfig
