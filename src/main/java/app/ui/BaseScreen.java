package app.ui;

/**
 * Abstract base over d.k.a.e_2 that adds no members beyond keys.
 */
public abstract class BaseScreen extends d.k.a.e_2 {
    private static String[] keys;
}
