/*
 * Robolectric tests that start MainActivity against a local HTTP server, started once for the
 * class and serving the stub countries data. They drive the list, search, detail, oceans, quiz and
 * settings screens through real views. Before each test a system property points ApiClient at that
 * server. Host.waitFor alternates sleeping with running the main looper, so results from Retrofit
 * and Glide threads can be posted. The failure test stops the server and starts it again in
 * finally, so later tests still reach it.
 */
package com.ixnelix.anew.countries;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.bumptech.glide.Glide;
import com.ixnelix.anew.countries.adapter.RecyclerAdapter;
import com.ixnelix.anew.countries.classes.Item;
import com.ixnelix.anew.countries.classes.OceanItem;
import com.ixnelix.anew.countries.classes.QuizCapitalActivity;
import com.ixnelix.anew.countries.classes.Settings;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The launcher and every screen a user reaches from it, against stubs/ served locally. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class MainActivityTest {

    /**
     * Shared by all tests. The failure test replaces it with a new server, so stop() closes
     * whichever server is current.
     */
    private static HttpServer server;
    private MainActivity activity;

    @BeforeClass
    public static void serve() throws Exception {
        server = Host.serveCountries();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void pointAtServer() {
        // ApiClient reads this property each time it is called, so it must be set before the
        // activity queues its request.
        System.setProperty("countries.base_url", Host.COUNTRIES_URL);
    }

    /**
     * Robolectric empties the main looper after each test, so a flag load still running then never
     * finishes, and Glide would hand that dead load to the next test that asks for the same flag.
     */
    @After
    public void dropGlide() {
        // Resets Glide's shared instance, so the next test starts with no pending loads or cached
        // requests.
        ReflectionHelpers.callStaticMethod(Glide.class, "tearDown");
    }

    private RecyclerView startWithCountries() throws Exception {
        // setup() runs create, start and resume, so the list request is already queued when this
        // returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rvCountries);
        // Rows appear only after the response is posted back and the RecyclerView lays out, which
        // waitFor drives.
        Host.waitFor(() -> rv.getChildCount() > 0);
        return rv;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * MaterialRippleLayout wraps the row's content, and the row is tapped through its wrapped
     * child view.
     */
    private static void tap(View row) {
        ((MaterialRippleLayout) row).getChildView().performClick();
    }

    @Test
    public void listShowsCountriesWithSubregionForTheAmericas() throws Exception {
        RecyclerView rv = startWithCountries();
        // The stub list has ten countries. The continent column shows the region, for example
        // Europe for France, but for Brazil it shows the subregion.
        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("France", text(rv.getChildAt(0), R.id.tvName));
        assertEquals("Europe", text(rv.getChildAt(0), R.id.tvContinent));
        assertEquals("Brazil", text(rv.getChildAt(1), R.id.tvName));
        assertEquals("South America", text(rv.getChildAt(1), R.id.tvContinent));
        ImageView flag = rv.getChildAt(0).findViewById(R.id.ivFlagSmall);
        // The flag comes from the same local server; a PictureDrawable means both the SVG decoder
        // and the transcoder ran.
        Host.waitFor(() -> flag.getDrawable() instanceof PictureDrawable);
        // With no saved preference the activity forces day mode, so uiMode carries the NIGHT_NO
        // bit.
        assertEquals(Configuration.UI_MODE_NIGHT_NO,
                activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }

    @Test
    public void searchNarrowsByNameInAnyCaseAndEmptyTextRestoresAll() throws Exception {
        RecyclerView rv = startWithCountries();
        EditText search = activity.findViewById(R.id.etSearch);
        // Android filters on a worker thread, which must leave the shown list to the main thread.
        ReflectionHelpers.callInstanceMethod(((RecyclerAdapter) rv.getAdapter()).getFilter(), "performFiltering",
                ReflectionHelpers.ClassParameter.from(CharSequence.class, "AN"));
        // Calling performFiltering directly only computes results and publishes nothing, so the
        // adapter still shows all ten.
        assertEquals(10, rv.getAdapter().getItemCount());
        search.setText("AN");
        // "AN" matches four names in any case, here in list order France, Japan, Canada, Germany.
        // The count changes only once publishResults runs on the main looper.
        Host.waitFor(() -> rv.getAdapter().getItemCount() == 4);
        // The item count changes before layout, so the child views are awaited separately.
        Host.waitFor(() -> rv.getChildCount() == 4);
        assertEquals("France", text(rv.getChildAt(0), R.id.tvName));
        assertEquals("Japan", text(rv.getChildAt(1), R.id.tvName));
        assertEquals("Canada", text(rv.getChildAt(2), R.id.tvName));
        assertEquals("Germany", text(rv.getChildAt(3), R.id.tvName));
        search.setText("");
        // Empty text brings back the whole list rather than matching nothing.
        Host.waitFor(() -> rv.getAdapter().getItemCount() == 10);
    }

    @Test
    public void rowTapOpensItemWithAllFieldsOfThatCountry() throws Exception {
        // Row 1 is Brazil.
        tap(startWithCountries().getChildAt(1));
        // Robolectric records the intent without launching it, so Item is built from it by hand
        // next.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Item.class.getName(), intent.getComponent().getClassName());
        Item item = Robolectric.buildActivity(Item.class, intent).setup().get();
        // The expected texts show languages, borders and time zones each followed by ", ", so a
        // single language reads "Portuguese, ".
        String[] expected = {"Brazil", "Americas", "South America", "Brasília", "Portuguese, ", "Português, ",
                "Brazilian real", "R$", "8515767.0", "212559409", "Brazilian",
                "ARG, BOL, COL, GUF, GUY, PRY, PER, SUR, URY, VEN, ", "UTC-03:00, ", "55", ".br"};
        int[] ids = {R.id.tviName, R.id.tviRegion, R.id.tviSubRegion, R.id.tviCapital, R.id.tviLanguageName,
                R.id.tviLanguageNativeName, R.id.tviCurrency, R.id.tviCurrencySymbol, R.id.tviArea,
                R.id.tviPopulation, R.id.tviDemonym, R.id.tviBorder, R.id.tviTimeZone, R.id.tviCallingCode,
                R.id.tviDomain};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(item.getWindow().getDecorView(), ids[i]));
        }
        ImageView flag = item.findViewById(R.id.ivFlag);
        Host.waitFor(() -> flag.getDrawable() instanceof PictureDrawable);
        // No ad ever comes, so the banner gives up its space.
        assertEquals(View.GONE, item.findViewById(R.id.adView).getVisibility());
        // The home item finishes Item.
        assertTrue(shadowOf(item).clickMenuItem(android.R.id.home));
        assertTrue(item.isFinishing());
    }

    @Test
    public void oceansListShowsDatasAndRowTapOpensOceanItem() throws Exception {
        startWithCountries();
        shadowOf(activity).clickMenuItem(R.id.oceans);
        // The fragment transaction is committed asynchronously, so its list view is awaited.
        Host.waitFor(() -> activity.findViewById(R.id.rvOceans) != null);
        RecyclerView rv = activity.findViewById(R.id.rvOceans);
        Host.waitFor(() -> rv.getChildCount() > 0);
        // Five oceans; row 1 is the Atlantic.
        assertEquals(5, rv.getAdapter().getItemCount());
        assertEquals("Atlantic Ocean", text(rv.getChildAt(1), R.id.tvOceansItem));
        tap(rv.getChildAt(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        OceanItem ocean = Robolectric.buildActivity(OceanItem.class, intent).setup().get();
        // The ocean figures are compared as exact preformatted text, units and separators
        // included.
        String[] expected = {"Atlantic Ocean", "85,133,000 km2", "23.5%", "310,410,900 km3", "23.3%", "3,646 m",
                "8,376 m", "111,866 km", "Caribbean Sea, Mediterranean Sea, North Sea"};
        int[] ids = {R.id.tvoiName, R.id.tvoiArea, R.id.tvoiPercentOfArea, R.id.tvoiVolumeOfWater,
                R.id.tvoiVolumeOfWaterInPercentage, R.id.tvoiAvgDepth, R.id.tvoiMaxDepth, R.id.tvoiCoastLine,
                R.id.tvoimarginalSeas};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(expected[i], text(ocean.getWindow().getDecorView(), ids[i]));
        }
        // Back before the oceans come: the dropped list is not filled any more.
        activity.getSupportFragmentManager().popBackStackImmediate();
        shadowOf(activity).clickMenuItem(R.id.oceans);
        activity.getSupportFragmentManager().executePendingTransactions();
        // Keeps the list of the fragment that is about to be removed.
        RecyclerView dropped = activity.findViewById(R.id.rvOceans);
        activity.getSupportFragmentManager().popBackStackImmediate();
        // Running the queued work lets any late oceans result arrive; the removed list must still
        // have no adapter.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dropped.getAdapter());
    }

    @Test
    public void quizAndSettingsOpenFromTheMenu() throws Exception {
        startWithCountries();
        // Only the started intent is checked; the quiz and Settings screens have their own test
        // classes.
        shadowOf(activity).clickMenuItem(R.id.quiz);
        assertEquals(QuizCapitalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.settings);
        assertEquals(Settings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedCallTellsTheUserAndLeavesTheMenuWorking() throws Exception {
        // With nothing listening on the port the connection is refused, and the call ends in
        // onFailure.
        server.stop(0);
        try {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The toast reads "Error : " followed by the failure message.
            Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error : "));
            shadowOf(activity).clickMenuItem(R.id.settings);
            assertEquals(Settings.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restarting on the same port in finally keeps the class-wide server there for later
            // tests and for stop().
            server = Host.serveCountries();
        }
    }
}
