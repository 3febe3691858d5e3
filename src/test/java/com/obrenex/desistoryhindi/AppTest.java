/*
 * Robolectric tests of the start screen and the two view-all screens, reading data from the JSON
 * file named by the firebase.database property. Each test opens MainActivity through start, which
 * returns one view by id. fragment finds the fragment in the container, viewAll clicks a button
 * and builds the activity that the click started, and texts joins row texts. Callbacks are posted
 * to the main looper, so some tests idle or step it before checking.
 */
package com.obrenex.desistoryhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
    /**
     * Shadow of the main looper, used to run posted callbacks and to read the time of the next
     * scheduled task.
     */
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    MainActivity activity;

    @Before
    public void useSampleData() {
        // Reset before every test, so the override in unreadableDatabaseShowsError never reaches
        // later tests.
        System.setProperty("firebase.database", "stubs/database.json");
    }

    <T extends View> T start(final int id) {
        // Sets the activity field that fragment and viewAll rely on, so start must run first.
        this.activity = Robolectric.setupActivity(MainActivity.class);
        return this.activity.findViewById(id);
    }

    BlankFragment fragment() {
        return (BlankFragment)this.activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    ViewGroup viewAll(final int id, final Class<? extends Activity> screen) {
        this.start(id).performClick();
        // The intent is only recorded by the click; the class check comes before the target screen
        // is built from it.
        final Intent intent = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        final Activity all = Robolectric.buildActivity(screen, intent).setup().get();
        // Both view-all screens keep their list in a field named recyclerView, read here by
        // reflection.
        return ReflectionHelpers.getField(all, "recyclerView");
    }

    static String texts(final ViewGroup list) {
        String texts = "";
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is cast to TextView; rows "A" and "B" give "A;B;".
            texts += ((TextView)list.getChildAt(i)).getText() + ";";
        }
        return texts;
    }

    @Test
    public void startShowsTitledToolbarAndLoadingToast() {
        assertEquals("Online Stories", this.<Toolbar>start(R.id.toolbar_id).getTitle());
        assertEquals("Please wait.. Loading.......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void upArrowFinishesActivity() {
        this.start(R.id.toolbar_id);
        shadowOf(this.activity).clickMenuItem(android.R.id.home);
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void categoriesSideBySideSkippingNull() {
        final ViewGroup list = this.start(R.id.list);
        assertEquals("Love;Horror;Funny;", texts(list));
        // Equal tops of the first two rows means they share one line.
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        // A view recreated, then destroyed before its data and ad SDK come, takes neither.
        final FragmentManager manager = this.activity.getSupportFragmentManager();
        manager.beginTransaction().detach(this.fragment()).commitNow();
        manager.beginTransaction().attach(this.fragment()).commitNow();
        final RecyclerView stale = this.activity.findViewById(R.id.list);
        manager.beginTransaction().detach(this.fragment()).commitNow();
        // Runs the queued callbacks only once the recreated view has already been detached.
        this.looper.idle();
        assertNull(stale.getAdapter());
    }

    @Test
    public void storiesStacked() {
        final ViewGroup list = this.start(R.id.rec2);
        assertEquals("The Old Well;A Letter Home;The Night Train;", texts(list));
        // Equal left edges mean the rows are stacked vertically.
        assertEquals(list.getChildAt(0).getLeft(), list.getChildAt(1).getLeft());
    }

    @Test
    public void unreadableDatabaseShowsError() {
        // FileReader throws for a file that doesn't exist, so the listener receives onCancelled.
        System.setProperty("firebase.database", "missing.json");
        this.start(R.id.list);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewAllShowsInterstitialThenAllCategories() {
        assertEquals("Love;Horror;Funny;", texts(this.viewAll(R.id.viewall, ShowAllCategory.class)));
        // The click is expected to show the interstitial dialog as well as start the screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storyViewAllListsAllStories() {
        assertEquals("The Old Well;A Letter Home;The Night Train;", texts(this.viewAll(R.id.storyviewall, ShowAllLatestItem.class)));
    }

    @Test
    public void bannerLoadsOnceWithoutRefresh() {
        final View banner = this.start(R.id.MaxAdView);
        // Both flags are private fields of the banner view, read by reflection.
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "loaded"));
        assertFalse(ReflectionHelpers.<Boolean>getField(banner, "autoRefresh"));
    }

    @Test
    public void interstitialReloadsOnceClosed() {
        this.start(R.id.list);
        final MaxInterstitialAd ad = ReflectionHelpers.getField(this.fragment(), "interstitialAd");
        assertTrue(ad.isReady());
        ad.showAd();
        // showAd clears ready; dismissing the dialog fires onAdHidden, and the test expects a
        // reload that only completes after idling.
        assertFalse(ad.isReady());
        ShadowDialog.getLatestDialog().dismiss();
        this.looper.idle();
        assertTrue(ad.isReady());
    }

    @Test
    public void failedLoadsBackOffUpTo64SecondsUntilALoad() {
        this.start(R.id.list);
        // The test expects seven consecutive failures to schedule retries at 2, 4, 8, 16, 32 and
        // 64 seconds.
        for (int i = 0; i < 7; i++) {
            this.fragment().onAdLoadFailed("id", null);
        }
        final long start = SystemClock.uptimeMillis();
        for (final long seconds : new long[] {2, 4, 8, 16, 32, 64}) {
            // runToNextTask moves the clock to that task, so each time is compared with the fixed
            // start rather than with the previous task.
            assertEquals(start + seconds * 1000, this.looper.getNextScheduledTaskTime().toMillis());
            this.looper.runToNextTask();
        }
        // Duration.ZERO is what the looper reports when nothing is scheduled.
        assertEquals(Duration.ZERO, this.looper.getNextScheduledTaskTime());
        this.fragment().onAdLoadFailed("id", null);
        // A fresh failure is expected to start again at 2 seconds.
        assertEquals(SystemClock.uptimeMillis() + 2000, this.looper.getNextScheduledTaskTime().toMillis());
    }
}
