/*
 * Holds string constants that settings are compared against, plus static boolean switches that any
 * screen can read or flip. The switches are plain mutable fields with no locking, so whichever
 * screen sets one last decides its value for all.
 */
package app.device.info;

/**
 * Values that the screens compare settings with, and switches that they share.
 */
public class UpdateConfig {
    /** The standard (TV) layout, the default of PlayerSettings.getStringSetting. */
    public static final String standardLayout = "standard";
    /** The setting that turns the focus look of the category lists on. */
    public static final String focusLayout = "focus";
    /** The player screen used when the layout setting names the TV player. */
    public static final String TV_PLAYER = "tv_player";
    /** The setting that keeps recordings and backups on shared storage. */
    public static final String EXTERNAL_STORAGE = "external";
    /** The key under which the panel address is stored (LoginController, DeviceUtils). */
    public static final String panelUrlKey = "panel_url";
    /**
     * A 24-hour pattern, so a time shows as, for example, "21:05".
     */
    public static final String DEFAULT_TIME_FORMAT = "HH:mm";

    /** Set while the category focus should not be taken back by a rebind. */
    public static boolean focusSuppressed = false;
    /**
     * Starts false and, like the other switches, lives for the process, so it resets only on
     * restart.
     */
    public static boolean skipInitialFocus = false;
    /** Marks the last watched channel in the channel lists. */
    public static boolean markLastWatched = true;
    /** Cleared to stop a running XMLTV import. */
    public static boolean parsingEnabled = true;
}
