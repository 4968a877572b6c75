/*
 * A read model for a channel grid addressed by position. Programmes are looked up by channel index
 * and then by programme index. findOrAddChannel returns an existing channel or adds a new one,
 * which changes getChannelCount.
 */
package app.epg;

import java.util.List;

import app.epg.model.Channel;
import app.epg.model.Programme;

/**
 * The programme grid's data: channels in order, each with its programmes.
 */
public interface EpgSource {
    Programme getProgramme(int channelIndex, int programmeIndex);

    List<Programme> getProgrammes(int channelIndex);

    boolean hasChannels();

    Channel getChannel(int index);

    Channel findOrAddChannel(String name, String id, String url, String key, String number, String group, String language);

    int getChannelCount();
}
