package app.ui;

/**
 * Abstract base over FragmentActivity that adds no members beyond keys.
 */
public abstract class BaseScreen extends androidx.fragment.app.FragmentActivity {
    private static String[] keys;
}
