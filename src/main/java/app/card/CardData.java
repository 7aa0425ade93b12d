/*
 * Pairs a card type with a typed payload; the builder carries the same two fields, which the
 * builder constructor copies across.
 */
package app.card;

import com.app.list.card.NewBaseCard;

public final class CardData<T> {
    public NewBaseCard.CardType type;
    public T data;

    public CardData(){}

    public CardData(CardDataBuilder<T> builder) {
        this.type = builder.type;
        this.data = builder.data;
    }

    public static final class CardDataBuilder<T> {
        public NewBaseCard.CardType type;
        public T data;

    }
}
