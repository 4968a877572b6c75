/*
 * An immutable row value. All three fields are final and are set once by the constructor, so a
 * category whose channel count changes needs a new CategoryItem built for it rather than an update
 * to the old one.
 */
package app.category.adapter;

/**
 * A live category row: its id, its name and how many channels it holds.
 */
public class CategoryItem {
    private final String categoryId;
    private final String categoryName;
    private final int count;

    public CategoryItem(String categoryId, String categoryName, int count) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.count = count;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public int getCount() {
        return count;
    }
}
