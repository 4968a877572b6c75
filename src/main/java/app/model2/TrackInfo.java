/*
 * Describes one media track by codec, language, name and number, set and read through plain
 * accessors; number is an int that defaults to 0 until set.
 */
package app.model2;

public class TrackInfo {
    public String codec;
    public String language;
    public String name;
    public int number;

    public String getCodec() {
        return codec;
    }

    public String getLanguage() {
        return language;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public void setCodec(String codec) {
        this.codec = codec;
    }

    public void setBitrate(int bitrate) {
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }
}
