/*
 * Requests a quiet image load, with a null second argument, for the image URL of each gift across
 * a list of gift groups.
 */
package app.gift.panel.task;

import app.feedback.ping.DeviceUtils;
import app.gift.model3.Gift;
import app.gift.model3.GiftGroup;

import java.util.List;

public class PreloadGiftRunnable implements Runnable {

    public final List<GiftGroup> gifts;

    public PreloadGiftRunnable(List<GiftGroup> gifts) {
        this.gifts = gifts;
    }

    @Override
    public void run() {
        try {
            if (gifts != null) {
                // An empty list ends the run early; a null list skips the loop and does nothing.
                if (gifts.size() <= 0) {
                    return;
                }
                for (GiftGroup giftGroup : gifts) {
                    if (giftGroup != null && giftGroup.gifts != null) {
                        if (!giftGroup.gifts.isEmpty()) {
                            for (Gift gift : giftGroup.gifts) {
                                // Gifts whose id parses to 0 are skipped. A null or non-numeric id
                                // throws NumberFormatException, which the outer catch takes,
                                // ending the whole run so later gifts are not loaded.
                                if (Long.parseLong(gift.giftId) != 0) {
                                    if (gift.imageUrl != null) {
                                        DeviceUtils.loadImageQuietly(gift.imageUrl, null);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
