/*
 * ContentBuilder subclass that passes its table name through unchanged.
 */
package app.cache;

@Deprecated
public class TrackBuilder extends ContentBuilder {
    public TrackBuilder(String str) {
        super(str);
    }
}
