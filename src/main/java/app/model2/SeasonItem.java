/*
 * Records one season's number, title, cover URL, item count and sort order, and implements
 * Serializable so instances can be passed wherever Java serialization is used.
 */
package app.model2;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing members stops older serialized forms from being read.
 */
public class SeasonItem implements Serializable {

    public int number;
    public String title;
    public String coverUrl;
    public int count;
    public int order;

    public int getNumber() {
        return number;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getCount() {
        return count;
    }

    public int getOrder() {
        return order;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
