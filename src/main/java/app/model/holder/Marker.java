package app.model.holder;

/**
 * Has no fields or methods, so instances carry no state.
 */
public class Marker {
}
