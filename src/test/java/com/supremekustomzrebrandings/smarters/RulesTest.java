package com.supremekustomzrebrandings.smarters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.epg.model.Channel;
import app.epg.repository.ChannelRepository;

/** The rules the jobs rest on: the guide model. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void guideModelFindsChannelsByKeyAndLinksThemInOrder() {
        ChannelRepository guide = new ChannelRepository(new HashMap<>());
        Channel first = guide.findOrAddChannel("One", "1", "", "k1", "", "", "");
        Channel second = guide.findOrAddChannel("Two", "2", "", "k2", "", "", "");
        assertSame(first, guide.findOrAddChannel("Other name", "9", "", "k1", "", "", ""));
        assertEquals(2, guide.getChannelCount());
        assertSame(second, first.getNext());
        assertSame(first, second.getPrevious());
        assertEquals(1, second.getIndex());
        assertNull(guide.getProgrammes(2));
    }
}
