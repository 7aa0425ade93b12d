/*
 * Empty marker type bounding which views a presenter may attach.
 */
package presenter;

public interface PresenterView {
}
