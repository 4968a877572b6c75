/*
 * One hook covers both directions: selected is true when a row is picked and false when it is
 * cleared.
 */
package app.category.adapter;

/**
 * Told when a row of a pick list is selected or cleared.
 */
public interface SelectionListener<T> {
    void onSelectStateChanged(boolean selected, T item);
}
