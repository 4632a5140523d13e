/*
 * Checks that the Settings switch writes the night-mode preferences MainActivity reads at start,
 * and that a newly started MainActivity takes that mode. The default night mode is reset after
 * each test, because AppCompatDelegate keeps it in a static setting that would otherwise carry
 * over into other tests.
 */
package com.ixnelix.anew.countries.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.support.v7.app.AppCompatDelegate;
import android.widget.Switch;

import com.ixnelix.anew.countries.MainActivity;
import com.ixnelix.anew.countries.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private static Switch openSettings() {
        return Robolectric.buildActivity(Settings.class).setup().get().findViewById(R.id.switch1);
    }

    private static int nightOfNextStart() {
        // Building a new MainActivity runs its onCreate, which reads the saved "mode" flag and
        // sets the default night mode before inflating.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
    }

    @Test
    public void switchSavesNightModeThatTheNextStartApplies() {
        Switch nightSwitch = openSettings();
        assertFalse(nightSwitch.isChecked());
        nightSwitch.performClick();
        SharedPreferences prefs = nightSwitch.getContext().getSharedPreferences("xyz", Context.MODE_PRIVATE);
        // The switch writes both a "yes"/"no" string and the "mode" boolean; MainActivity reads
        // only the boolean.
        assertEquals("yes", prefs.getString("isNightMode", null));
        assertTrue(prefs.getBoolean("mode", false));
        assertEquals("Restart the app to see the effect", ShadowToast.getTextOfLatestToast());
        assertEquals(Configuration.UI_MODE_NIGHT_YES, nightOfNextStart());

        // A new Settings screen reads the saved state back, so the switch now starts checked.
        nightSwitch = openSettings();
        assertTrue(nightSwitch.isChecked());
        nightSwitch.performClick();
        assertEquals("no", prefs.getString("isNightMode", null));
        assertFalse(prefs.getBoolean("mode", true));
        assertEquals(Configuration.UI_MODE_NIGHT_NO, nightOfNextStart());
    }
}
