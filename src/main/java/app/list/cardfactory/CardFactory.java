/*
 * Builds the card object for a NewBaseCard.CardType. The first three types map to room, empty and
 * recommend cards. Any other type yields null, so callers must handle a missing card.
 */
package app.list.cardfactory;

import com.app.list.card.NewBaseCard;
import com.app.list.card.present.RecommendCard;

import app.list.card.impl.EmptyCard;
import app.list.card.impl.RoomCard;

import java.util.HashMap;

public class CardFactory {
    static {
        new HashMap<>();
    }

    // Picks the card by the position of the type in NewBaseCard.CardType.
    public static NewBaseCard<?> createCard(final NewBaseCard.CardType type) {
        // Stays null for an ordinal of 3 or higher; for example, a fourth type returns null.
        NewBaseCard card = null;
        switch (type.ordinal()) {
            case 0:
                card = new RoomCard();
                break;
            case 1:
                card = new EmptyCard();
                break;
            case 2:
                card = new RecommendCard();
                break;
        }
        return card;
    }

}
