/*
 * Wraps a RecommendCard as a follow listener, so FollowCardClickListener can cast the listener
 * back to this type and reach the card's own callback.
 */
package app.list.card.impl;

import com.app.list.card.present.FollowRecommendAdapter;
import com.app.list.card.present.RecommendCard;

public final class RecommendCardRef implements FollowRecommendAdapter.FollowListener {
    public final RecommendCard card;

    public RecommendCardRef(RecommendCard recommendCard) {
        this.card = recommendCard;
    }

}
