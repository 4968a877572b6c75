package com.supremekustomzrebrandings.smarters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.supremekustomzrebrandings.smarters.view.activity.MenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensTheMainMenu() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.supremekustomzrebrandings.smarters");
        assertNotNull(launch);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        TextView title = menu.findViewById(R.id.menu_title);
        assertEquals("Main menu", title.getText().toString());
        LinearLayout entries = menu.findViewById(R.id.menu_entries);
        assertEquals(MenuActivity.ENTRIES.length + 1, entries.getChildCount());
    }
}
