/*
 * Consumer of Boolean whose constructor keeps nothing and whose accept does no work with the
 * value.
 */
package app.gift.panel;

import androidx.core.util.Consumer;

public class BooleanConsumer implements Consumer<Boolean> {
    public BooleanConsumer(BaseGiftPanelListener listener) {
    }

    @Override
    public void accept(Boolean bool) {
    }
}
