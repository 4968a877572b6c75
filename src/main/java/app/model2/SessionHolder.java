/*
 * Keeps one shared DownloadEntry reachable through a lazily built singleton; getSession returns
 * null until setSession stores an entry.
 */
package app.model2;

import app.download.model.DownloadEntry;

public class SessionHolder {

    public static SessionHolder instance;
    public DownloadEntry session;

    public static SessionHolder getInstance() {
        if (instance == null) instance = new SessionHolder();
        return instance;
    }

    public DownloadEntry getSession() {
        return session;
    }

    public void setSession(DownloadEntry session) {
        this.session = session;
    }
}
