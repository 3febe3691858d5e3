package com.obrenex.desistoryhindi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxInterstitialAd;

import java.io.File;
import java.nio.file.Files;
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
    ShadowLooper looper = shadowOf(Looper.getMainLooper());
    MainActivity activity;

    @Before
    public void writeData() throws Exception {
        final File file = File.createTempFile("database", ".json");
        Files.writeString(file.toPath(), "{\"Category\": [null, {\"name\": \"Love\"}, {\"name\": \"Horror\"}],"
                + " \"Latest Story\": {\"s1\": {\"title\": \"Well\"}, \"s2\": {\"title\": \"Train\"}}}");
        System.setProperty("firebase.database", file.getPath());
    }

    <T extends View> T start(final int id) {
        this.activity = Robolectric.setupActivity(MainActivity.class);
        this.looper.idle();
        return this.activity.findViewById(id);
    }

    BlankFragment fragment() {
        return (BlankFragment)this.activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    ViewGroup viewAll(final int id, final Class<? extends Activity> screen) {
        this.start(id).performClick();
        final Intent intent = shadowOf(this.activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        final Activity all = Robolectric.buildActivity(screen, intent).setup().get();
        this.looper.idle();
        return ReflectionHelpers.getField(all, "recyclerView");
    }

    static String texts(final ViewGroup list) {
        String texts = "";
        for (int i = 0; i < list.getChildCount(); i++) {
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
        final Toolbar toolbar = this.start(R.id.toolbar_id);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(this.activity.isFinishing());
    }

    @Test
    public void categoriesSideBySideSkippingNull() {
        final ViewGroup list = this.start(R.id.list);
        assertEquals("Love;Horror;", texts(list));
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
    }

    @Test
    public void storiesStacked() {
        final ViewGroup list = this.start(R.id.rec2);
        assertEquals("Well;Train;", texts(list));
        assertEquals(list.getChildAt(0).getLeft(), list.getChildAt(1).getLeft());
    }

    @Test
    public void unreadableDatabaseShowsError() {
        System.setProperty("firebase.database", "missing.json");
        this.start(R.id.list);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void viewAllShowsInterstitialThenAllCategories() {
        assertEquals("Love;Horror;", texts(this.viewAll(R.id.viewall, ShowAllCategory.class)));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void storyViewAllListsAllStories() {
        assertEquals("Well;Train;", texts(this.viewAll(R.id.storyviewall, ShowAllLatestItem.class)));
    }

    @Test
    public void bannerLoadsOnceWithoutRefresh() {
        final View banner = this.start(R.id.MaxAdView);
        assertTrue(ReflectionHelpers.<Boolean>getField(banner, "loaded"));
        assertFalse(ReflectionHelpers.<Boolean>getField(banner, "autoRefresh"));
    }

    @Test
    public void interstitialReloadsOnceClosed() {
        this.start(R.id.list);
        final MaxInterstitialAd ad = ReflectionHelpers.getField(this.fragment(), "interstitialAd");
        assertTrue(ad.isReady());
        ad.showAd();
        assertFalse(ad.isReady());
        ShadowDialog.getLatestDialog().dismiss();
        this.looper.idle();
        assertTrue(ad.isReady());
    }

    @Test
    public void failedLoadsBackOffUpTo64SecondsUntilALoad() {
        this.start(R.id.list);
        for (int i = 0; i < 7; i++) {
            this.fragment().onAdLoadFailed("id", null);
        }
        final long start = SystemClock.uptimeMillis();
        for (final long seconds : new long[] {2, 4, 8, 16, 32, 64}) {
            assertEquals(start + seconds * 1000, this.looper.getNextScheduledTaskTime().toMillis());
            this.looper.runToNextTask();
        }
        assertEquals(Duration.ZERO, this.looper.getNextScheduledTaskTime());
        this.fragment().onAdLoadFailed("id", null);
        assertEquals(SystemClock.uptimeMillis() + 2000, this.looper.getNextScheduledTaskTime().toMillis());
    }
}
