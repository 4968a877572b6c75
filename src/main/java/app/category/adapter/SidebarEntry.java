/*
 * Immutable value holding a sidebar category's name, id and count, which the constructor sets and
 * the getters return.
 */
package app.category.adapter;

public class SidebarEntry {
    public final String categoryName;
    public final String categoryId;
    public final int count;

    public SidebarEntry(String categoryName, String categoryId, int code, int count, int position) {
        this.categoryName = categoryName;
        this.categoryId = categoryId;
        this.count = count;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }
}
