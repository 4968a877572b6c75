/*
 * Describes one scheduled programme on a channel: start and end times, title, description, a
 * selection flag, and previous/next links for stepping through a schedule. isAiringAt compares its
 * times against System.currentTimeMillis, so they are in epoch milliseconds.
 */
package app.epg.model;

public class Programme
{
  public final Channel channel;
  public final long endTime;
  public final String title;
  public final String description;
  public final long startTime;
  public boolean selected;
  public Programme next;
  public Programme previous;

  // The fifth argument is accepted but not stored
  public Programme(Channel channel, long startTime, long endTime, String title, String poster, String description) {
    this.channel = channel;
    this.startTime = startTime;
    this.endTime = endTime;
    this.title = title;
    this.description = description;
  }

  public Channel getChannel() {
    return this.channel;
  }

  public String getDescription() {
    return this.description;
  }

  public long getEndTime() {
    return this.endTime;
  }

  public Programme getNext() {
    return this.next;
  }

  public Programme getPrevious() {
    return this.previous;
  }

  public long getStartTime() {
    return this.startTime;
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Both bounds are inclusive. With startTime 1000, endTime 2000 and the clock plus timeOffset
   * equal to 2000, the result is true. The int offset is widened to long before it is added.
   */
  public boolean isAiringAt(int timeOffset) {
    long currentTime = System.currentTimeMillis() + timeOffset;
    return (this.startTime <= currentTime) && (currentTime <= this.endTime);
  }

  public boolean isSelected() {
    return this.selected;
  }

  public void setNext(Programme next) {
    this.next = next;
  }

  public void setPrevious(Programme previous1) {
    this.previous = previous1;
  }
}
