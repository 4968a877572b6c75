/*
 * A mutable bean whose fields start null, with id starting at 0. The scan can read back the name
 * and the two info fields. The other fields have only setters here.
 */
package app.download.model;

/**
 * A row of a recordings table that the backup scan matches files against.
 */
public class RecordInfo {
    private int id;
    private String name;
    private String primaryInfo;
    private String secondaryInfo;
    private String details;
    private String extra;
    private String label;
    private String source;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrimaryInfo() {
        return primaryInfo;
    }

    public void setPrimaryInfo(String primaryInfo) {
        this.primaryInfo = primaryInfo;
    }

    public String getSecondaryInfo() {
        return secondaryInfo;
    }

    public void setSecondaryInfo(String secondaryInfo) {
        this.secondaryInfo = secondaryInfo;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
