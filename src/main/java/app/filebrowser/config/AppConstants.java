/*
 * Ties the file browser's dark theme to UpdateConfig's standard layout value.
 */
package app.filebrowser.config;

import app.device.info.UpdateConfig;

public class AppConstants {
    /** The layout setting under which the file browser draws its dark buttons. */
    public static final String DARK_THEME = UpdateConfig.standardLayout;
}
