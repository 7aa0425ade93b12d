/*
 * A class with no fields or methods beyond the default constructor.
 */
package app.audio.room.module;

public class ModuleHelper {
}
