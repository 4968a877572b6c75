/*
 * Holds one EPG channel: fixed identity and playback fields, a mutable list of its programmes, and
 * previous/next links for stepping between neighbouring channels. The links and the programme list
 * are filled from outside through setNext, setPrevious and addProgramme; the constructor sets
 * neither link.
 */
package app.epg.model;

import com.google.common.collect.Lists;

import java.util.List;

public class Channel
{
  public final String name;
  /**
   * getProgrammes returns this list itself, so a caller that modifies the returned list changes
   * this channel's programmes.
   */
  public List<Programme> programmes;
  /**
   * ChannelRepository.addChannel sets this when it appends a channel after another one, so the
   * first channel added there keeps null.
   */
  public Channel previous;
  public Channel next;
  public final String id;
  public final String url;
  public final String number;
  public final String group;
  public final String key;
  public final String language;
  /**
   * ChannelRepository.addChannel passes the list size before appending, so for channels made there
   * this equals their list position.
   */
  public final int index;
  public final String icon;

  public Channel(String id, String name, int index, String url, String key, String number, String group, String language, String icon) {
    // Programmes start in the list from Lists.newArrayList() and are kept in the order addProgramme was called.
    // Nothing here sorts or deduplicates them.
    this.programmes = Lists.newArrayList();
    this.id = id;
    this.name = name;
    this.index = index;
    this.url = url;
    this.group = group;
    this.key = key;
    this.number = number;
    this.language = language;
    this.icon = icon;
  }

  /**
   * Returns its argument so a caller can add a programme and keep using it in one expression.
   */
  public Programme addProgramme(Programme programme) {
    this.programmes.add(programme);
    return programme;
  }

  public String getGroup() {
    return this.group;
  }

  public int getIndex() {
    return this.index;
  }

  public String getNumber() {
    return this.number;
  }

  public List<Programme> getProgrammes() {
    return this.programmes;
  }

  public String getId() {
    return this.id;
  }

  public String getName() {
    return this.name;
  }

  public Channel getNext() {
    return this.next;
  }

  public String getKey() {
    return this.key;
  }

  public String getIcon() {
    return this.icon;
  }

  public Channel getPrevious() {
    return this.previous;
  }

  public String getUrl() {
    return this.url;
  }

  public String getLanguage() {
    return this.language;
  }

  public void setNext(Channel next) {
    this.next = next;
  }

  public void setPrevious(Channel previous) {
    this.previous = previous;
  }
}
