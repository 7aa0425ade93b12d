package app.gift.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.gift.model3.Gift;
import app.net.request.AccountManager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job D1: room gift panel and sending — a coin gift sent from the panel leaves the returned balance on the account. */
@RunWith(RobolectricTestRunner.class)
public class GiftPanelControllerTest {

    @Test
    public void coinGiftSentSetsTheRemainingBalance() {
        GiftPanelController controller = new GiftPanelController();
        assertFalse(controller.isPanelShowing());
        // onViewCreated2 registers this callback on the panel presenter.
        controller.panelPresenter.addCallback(new GiftPanelCallback(controller));

        controller.panelPresenter.onCoinGiftSent(new Gift(), 880);

        assertEquals(880, AccountManager2.instance.getCurrentAccount().golds);
    }
}
