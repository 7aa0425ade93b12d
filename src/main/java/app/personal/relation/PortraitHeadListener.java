package app.personal.relation;

/**
 * User headicon relation action
 */
public interface PortraitHeadListener {
}
