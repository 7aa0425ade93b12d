package app.gift.anim.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;

import media.codec.SpriteLoader;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The config files that a downloaded gift animation is placed and decorated by. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the parsers need no app start
public class GiftAnimConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void placementIsFullScreenOnlyForOne() throws JSONException {
        PositionConfig config = PositionConfig.parse("{\"full_screen\":2,\"position\":3,\"widthPercent\":50}");
        assertFalse(config.fullScreen);
        assertEquals(3, config.position);
        assertEquals(50, config.widthPercent);
        assertEquals(0, config.leftPercent);
        assertTrue(PositionConfig.parse("{\"full_screen\":1}").fullScreen);
    }

    @Test(expected = JSONException.class)
    public void placementWithoutFullScreenIsRefused() throws JSONException {
        PositionConfig.parse("{\"position\":3}");
    }

    @Test
    public void spriteFileErrorsHaveTheirOwnCodes() throws Exception {
        SpriteLoader loader = new SpriteLoader();
        assertEquals(-1, loader.loadFromFile(""));
        assertEquals(-2, loader.loadFromFile(new File(folder.getRoot(), "missing.json").getPath()));
        assertEquals(-3, loader.loadFromFile(folder.getRoot().getPath()));
    }

    @Test
    public void spriteJsonErrorsAreShiftedTwice() throws Exception {
        File noFps = folder.newFile("config.json");
        try (FileOutputStream out = new FileOutputStream(noFps)) {
            out.write("{\"cwidth\":10,\"cheight\":10,\"frames\":5}".getBytes("UTF-8"));
        }
        SpriteLoader loader = new SpriteLoader();
        assertEquals(-1112, loader.loadFromFile(noFps.getPath()));
        assertTrue(loader.tags.isEmpty());
    }
}
