/*
 * Starts a WebP gift animation for one gift. It rejects the request if a view is already attached.
 * It then requires gift.webp and config.txt in the gift's frameSrc resource directory and reads
 * and parses the config. Only then does it add a full-size WebpAnimView to the client's container,
 * queue the start notice on the main thread and start the player. Each early exit posts a
 * ResultDispatchTask with its own code: 2005 when busy, 2002 without the webp file, 2001 without
 * the config, and 2003 when reading or closing the config fails.
 */
package app.gift.anim;

import android.content.Context;
import android.view.ViewGroup;

import app.base.resource.AppContextHolder;
import app.chance.CommonUtils;
import app.gift.anim.task.CompleteDispatchTask;
import app.gift.anim.task.PositionConfig;
import app.gift.anim.task.ResultDispatchTask;
import app.gift.model2.GiftShowItemBean;
import com.torrovex.giftanim.BigGiftAnimManager;
import com.torrovex.giftanim.anim.webp.WebpAnimView;
import com.torrovex.giftanim.anim.webp.WebpGiftAnimClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.json.JSONException;

public final class GiftAnimStarter implements Runnable{
    public final BigGiftAnimManager manager;

    public final GiftShowItemBean item;

    @Override
    public final void run() {
        BigGiftAnimManager animManager = this.manager;
        GiftShowItemBean showItem = this.item;
        WebpGiftAnimClient client = animManager.webpClient;
        client.log("startAnim");
        // An existing animView means an earlier animation is still attached, so the new one is
        // refused instead of stacking a second view.
        if (client.animView != null) {
            client.log("webp isRunning!!!");
            client.log("notifyAnimInitFail $state");
            client.runOnMainThread(new ResultDispatchTask(client, 2, 2005, showItem));
            return;
        }
        AppContextHolder holder = AppContextHolder.Holder.INSTANCE;
        // The animation file and its config come from the same frameSrc directory, resolved from
        // the gift's extraInfo.
        String giftDir = holder.getResDir(showItem.extraInfo, "frameSrc", false);
        File giftFile = new File(giftDir, "gift.webp");
        if (!giftFile.exists()) {
            client.log("notifyAnimInitFail $state");
            client.runOnMainThread(new ResultDispatchTask(client, 2, 2002, showItem));
            return;
        }
        String configDir = holder.getResDir(showItem.extraInfo, "frameSrc", false);
        File configFile = new File(configDir, "config.txt");
        if (!configFile.exists()) {
            client.log("notifyAnimInitFail $state");
            client.runOnMainThread(new ResultDispatchTask(client, 2, 2001, showItem));
            return;
        }
        // loaded records whether the config step succeeded. A short read leaves config null but
        // still counts as loaded, so playback then goes ahead with a null config.
        boolean loaded = false;
        PositionConfig config = null;
        FileInputStream stream = null;
        try {
            stream = new FileInputStream(configFile);
            // available() is used as the buffer size, and the text is parsed only when a single
            // read fills that buffer exactly.
            int available = stream.available();
            byte[] bytes = new byte[available];
            if (stream.read(bytes) == available) {
                config = PositionConfig.parse(new String(bytes));
            }
            loaded = true;
        } catch (JSONException | IOException e) {
            CommonUtils.logException("WebpGiftAnimClient", e, true);
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                    CommonUtils.logException("WebpGiftAnimClient", e, true);
                    // A failed close turns the whole attempt into a failure, even when parsing
                    // already succeeded.
                    loaded = false;
                }
            }
        }
        if (!loaded) {
            client.log("notifyAnimInitFail $state");
            client.runOnMainThread(new ResultDispatchTask(client, 2, 2003, showItem));
            return;
        }
        Context context = client.container.getContext();
        // Assigning animView here is also what makes the busy check at the top reject later
        // starts.
        client.animView = new WebpAnimView(context);
        // The view fills the container.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        client.container.addView(client.animView, params);
        client.log("onAnimStnotifyAnimStartop $state");
        // The start notice is queued to the main thread before the player is started, so listeners
        // hear of the start first.
        client.runOnMainThread(new CompleteDispatchTask(client, showItem));
        client.startPlayer(client.animView, showItem, giftFile, config, 1);
    }

    public GiftAnimStarter(BigGiftAnimManager manager, GiftShowItemBean item) {
        this.manager = manager;
        this.item = item;
    }
}
