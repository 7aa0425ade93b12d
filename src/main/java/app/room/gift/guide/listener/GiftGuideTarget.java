package app.room.gift.guide.listener;

/**
 * Empty marker type. GiftGuideStateConsumer casts its target to GuideChoiceListener to report
 * results.
 */
public interface GiftGuideTarget {
}
