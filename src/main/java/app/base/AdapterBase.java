/*
 * Concrete BeamSeatList parameterised with LifecycleListener, adding no members of its own.
 */
package app.base;

import app.audio.callback.BeamSeatList;
import app.lifecycle.LifecycleListener;

public  class AdapterBase extends BeamSeatList<LifecycleListener> {
}
