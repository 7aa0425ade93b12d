/*
 * Interface for reading a mode and setting keyed effect parameters.
 */
package app.sticker.engine;

public interface EffectControl {

    int getMode();

    void setIntParam(String key, int value);

    void setStringParam(String key);
}
