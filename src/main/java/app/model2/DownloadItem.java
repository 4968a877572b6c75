/*
 * Groups the details of one download, all supplied at once through the constructor and read back
 * through getters; the fields are public and non-final, so they can still be changed directly.
 */
package app.model2;

public class DownloadItem {
    public String key;
    public long size;
    public String name;
    public int progress;
    public int priority;
    public String path;
    public String status;

    /**
     * Arguments are stored as given with no range check on progress or priority; callers must keep
     * the order key, size, name, progress, priority, path, status.
     */
    public DownloadItem(String key, long size, String name, int progress, int priority, String path, String status) {
        this.key = key;
        this.size = size;
        this.path = path;
        this.name = name;
        this.progress = progress;
        this.priority = priority;
        this.status = status;
    }

    public String getPath() {
        return path;
    }

    public String getStatus() {
        return status;
    }

    public int getPriority() {
        return priority;
    }

    public int getProgress() {
        return progress;
    }

    public long getSize() {
        return size;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }
}
