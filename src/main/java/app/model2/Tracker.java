/*
 * Exposes one lazily created instance through getInstance, while the public constructor still
 * allows separate instances.
 */
package app.model2;

public class Tracker {
    public static Tracker instance;

    public Tracker() {
    }

    public static Tracker getInstance() {
        if (instance == null) instance = new Tracker();
        return instance;
    }

    public void track(String event) {
    }
}
