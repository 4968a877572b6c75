/*
 * Serves EpgSource queries from an ordered channel list and a map from channel key to channel. The
 * constructor keeps only the keys of the given map, in its iteration order, and does not read the
 * programme lists. findOrAddChannel appends a new, linked channel only when the key is unknown.
 */
package app.epg.repository;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.epg.EpgSource;
import app.epg.model.Channel;
import app.epg.model.Programme;

public class ChannelRepository
  implements EpgSource
{
  public List<Channel> channels;
  public Map<String, Channel> channelIndex;

  public ChannelRepository(Map<Channel, List<Programme>> epg) {
    this.channels = Lists.newArrayList();
    this.channelIndex = new HashMap<>();
    this.channels = Lists.newArrayList(epg.keySet());
    rebuildIndex();
  }

  @Override
  public Programme getProgramme(int channelIndex, int programmeIndex) {
    return this.channels.get(channelIndex).getProgrammes().get(programmeIndex);
  }

  @Override
  public List<Programme> getProgrammes(int channelIndex) {
    // Only the upper bound is checked: a negative index still reaches List.get and throws.
    if (channelIndex < this.channels.size()) {
      Channel channel;
      if ((channel = this.channels.get(channelIndex)) != null) {
        return channel.getProgrammes();
      }
    }
    return null;
  }

  @Override
  public boolean hasChannels() {
    return !this.channels.isEmpty();
  }

  @Override
  public Channel getChannel(int index) {
    return this.channels.get(index);
  }

  @Override
  public Channel findOrAddChannel(String name, String id, String url, String key, String number, String group, String language) {
    Channel channel = this.channelIndex.get(key);
    return channel != null ? channel : addChannel(name, id, url, key, number, group, language);
  }

  @Override
  public int getChannelCount() {
    return this.channels.size();
  }

  /**
   * With two channels already present, the new one gets index 2, and its previous link is set to
   * the channel at index 1, which also gets it as next.
   */
  public Channel addChannel(String name, String id, String url, String key, String number, String group, String language) {
    int index = this.channels.size();
    Channel channel = new Channel(id, name, index, url, key, number, group, language, group);
    if (index > 0) {
      Channel previous = this.channels.get(index - 1);
      previous.setNext(channel);
      channel.setPrevious(previous);
    }
    this.channels.add(channel);
    this.channelIndex.put(channel.getKey(), channel);
    return channel;
  }

  public final void rebuildIndex() {
    // Replaces the whole map. When two channels share a key, the later one in the list wins.
    this.channelIndex = Maps.newHashMap();

    for (int i = 0; i < this.channels.size(); i++) {
      Channel channel = this.channels.get(i);
      this.channelIndex.put(channel.getKey(), channel);
    }
  }
}
