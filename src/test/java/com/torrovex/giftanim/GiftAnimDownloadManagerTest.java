package com.torrovex.giftanim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.app.audio.ResourcePreloadManager;
import com.app.live.activity.VideoListActivity;

import app.base.resource.AppContextHolder;
import app.base.resource.FrameState;
import app.gift.model2.GiftShowItemBean;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.Accounts;
import server.ProfileRoutes;
import server.StandInApp;

/** Job D3: animation and effect resources — downloaded from the stand-in once and reused; a gift waits for its resource. */
@RunWith(RobolectricTestRunner.class)
public class GiftAnimDownloadManagerTest {

    @Test
    public void listedResourcesAreDownloadedIntoTheCacheOnceAndReused() throws Exception {
        Accounts.Account me = StandInApp.signIn("Nick");
        // checked in today already: the daily check-in dialog (job H7) stays out of this job
        StandInApp.server().area(ProfileRoutes.class).checkIns.put(me.uid, new ArrayList<>(List.of(LocalDate.now())));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoListActivity.class);
        Robolectric.buildActivity(VideoListActivity.class, intent).setup();
        ResourcePreloadManager resources = ResourcePreloadManager.SingletonHolder.INSTANCE;
        StandInApp.waitFor(() -> resources.getResourceByType("5001") != null);
        String url = resources.getResourceByType("5001").url;
        File file = new File(AppContextHolder.Holder.INSTANCE.getResDir(url, "ambientSound", false), "rain.mp3");
        StandInApp.waitFor(file::exists);
        assertEquals("stand-in resource rain.mp3", new String(Files.readAllBytes(file.toPath()), "UTF-8"));

        // asked for again (as the room's ambient sound asks), the cached file answers
        List<FrameState> states = new ArrayList<>();
        ResourcePreloadManager.downloadResource("r_rain", url, "ambientSound", states::add);
        StandInApp.waitFor(() -> !states.isEmpty());
        assertTrue(states.get(0).isReady());
        assertEquals(1, Collections.frequency(StandInApp.server().requests(), "GET /resource/file/rain.mp3"));
    }

    @Test
    public void giftWaitsUntilItsResourceIsDownloaded() {
        GiftAnimDownloadManager manager = new GiftAnimDownloadManager();
        GiftShowItemBean gift = new GiftShowItemBean();
        // the castle's animation, as the stand-in's gift list names it
        gift.extraInfo = StandInApp.server().url() + "/resource/file/gift_castle.zip";
        manager.addDownload(gift);
        assertTrue(manager.pendingGifts.containsKey(gift.extraInfo));

        StandInApp.waitFor(() -> !manager.pendingGifts.containsKey(gift.extraInfo));
        assertTrue(StandInApp.server().wasRequested("/resource/file/gift_castle.zip"));
    }
}
