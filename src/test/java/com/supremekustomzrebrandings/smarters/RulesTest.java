/*
 * Checks two rules directly on model and adapter classes, with no screens: ChannelRepository's
 * lookup and linking of channels, and how four category adapters sort their rows. The sort test
 * writes each adapter's sort preferences using values read by reflection from the adapters' own
 * static string tables. It then builds each adapter over 64 rows from a fixed seed and inspects
 * the list it passed in. The constructors reorder that list in place, because the assertions read
 * the caller's lists.
 */
package com.supremekustomzrebrandings.smarters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.category.adapter.ArchiveCategoryAdapter;
import app.category.adapter.CategoryAdapter;
import app.category.adapter.CategoryAdapter2;
import app.category.adapter.CategoryItem;
import app.category.adapter.CategoryListAdapter;
import app.category.adapter.SidebarEntry;
import app.database.PrefsStore;

import app.epg.model.Channel;
import app.epg.repository.ChannelRepository;

/** The rules the jobs rest on: the guide model, the category sorts. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void guideModelFindsChannelsByKeyAndLinksThemInOrder() {
        // Starts with an empty map, so every channel comes from the calls below.
        ChannelRepository guide = new ChannelRepository(new HashMap<>());
        Channel first = guide.findOrAddChannel("One", "1", "", "k1", "", "", "");
        Channel second = guide.findOrAddChannel("Two", "2", "", "k2", "", "", "");
        // A key already present returns its existing channel even when the name and number differ,
        // so the count stays at 2.
        assertSame(first, guide.findOrAddChannel("Other name", "9", "", "k1", "", "", ""));
        assertEquals(2, guide.getChannelCount());
        // Channels are linked in the order they were added, and indexes start at 0.
        assertSame(second, first.getNext());
        assertSame(first, second.getPrevious());
        assertEquals(1, second.getIndex());
        // An index equal to the channel count returns null rather than throwing.
        assertNull(guide.getProgrammes(2));
    }

    /** A sort setting of the app, as the decoder stand-in leaves it. */
    private static String token(Class<?> owner, String field, int index) throws Exception {
        Field table = owner.getDeclaredField(field);
        // The table fields are private static arrays, so access must be opened and get takes null
        // for the instance.
        table.setAccessible(true);
        return ((String[]) table.get(null))[index];
    }

    /** 64 rows, a quarter without a key: the sort checks the order of so many. */
    private static List<String> keys() {
        // The fixed seed 83 gives the same 64 keys on every call and every run. About one in four
        // is null, and "c" plus a number below 100 makes repeated keys likely.
        Random random = new Random(83);
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < 64; i++) {
            keys.add(random.nextInt(4) == 0 ? null : "c" + random.nextInt(100));
        }
        return keys;
    }

    @Test
    public void categorySortsPutRowsWithoutAKeyLastInEitherOrder() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Pass 0 and pass 1 pick adjacent entries of each table, one for each sort direction; the
        // assertion at the end expects pass 0 ascending and pass 1 descending.
        for (int order = 0; order < 2; order++) {
            context.getSharedPreferences(PrefsStore.PREFS_NAME, 0).edit()
                    .putString(PrefsStore.KEY_CATEGORY_SORT, token(CategoryAdapter2.class, "decodedStrings", order))
                    .putString(PrefsStore.KEY_SORT_ORDER, token(CategoryListAdapter.class, "lookupStrings", order)).commit();
            // CategoryAdapter and ArchiveCategoryAdapter read a preferences file of their own. Its
            // name, key and value come from their tables at indexes 1, 2 and 3 + order. commit
            // writes before returning, so the constructors below see the new values.
            context.getSharedPreferences(token(CategoryAdapter.class, "decodedStrings", 1), 0).edit()
                    .putString(token(CategoryAdapter.class, "decodedStrings", 2), token(CategoryAdapter.class, "decodedStrings", 3 + order)).commit();
            context.getSharedPreferences(token(ArchiveCategoryAdapter.class, "lookupStrings", 1), 0).edit()
                    .putString(token(ArchiveCategoryAdapter.class, "lookupStrings", 2), token(ArchiveCategoryAdapter.class, "lookupStrings", 3 + order)).commit();
            List<Object> named = new ArrayList<>();
            List<Object> withIds = new ArrayList<>();
            List<Object> entries = new ArrayList<>();
            List<Object> archive = new ArrayList<>();
            for (String key : keys()) {
                // The same key goes into the name field for named and into the id field for the
                // others, so each adapter sorts on the field it reads.
                named.add(new CategoryItem("1", key, 0));
                withIds.add(new CategoryItem(key, "News", 0));
                entries.add(new SidebarEntry("1", key, 0, 0, 0));
                archive.add(new SidebarEntry("1", key, 0, 0, 0));
            }
            new CategoryAdapter(context, named);
            new CategoryAdapter2(withIds, context);
            new CategoryListAdapter(entries, context);
            new ArchiveCategoryAdapter(archive, context);
            // With about sixteen null keys among 64 rows, a null in the last slot shows that rows
            // without a key are sorted last.
            assertNull(((CategoryItem) named.get(63)).getCategoryName());
            assertNull(((CategoryItem) withIds.get(63)).getCategoryId());
            assertNull(((SidebarEntry) entries.get(63)).getCategoryId());
            assertNull(((SidebarEntry) archive.get(63)).getCategoryId());
            String first = ((SidebarEntry) entries.get(0)).getCategoryId();
            String second = ((SidebarEntry) entries.get(1)).getCategoryId();
            // entries.get(0) is not null once null keys are sorted last. In pass 0 the first two
            // ids must be in ascending order, in pass 1 descending; equal ids count as ascending.
            assertEquals(order == 0, first.compareTo(second) <= 0);
        }
    }
}
