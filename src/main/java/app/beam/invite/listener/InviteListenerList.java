package app.beam.invite.listener;

import app.audio.callback.BeamSeatList;

/**
 * A BeamSeatList typed to hold InviteListListener items; it adds no members.
 */
public class InviteListenerList extends BeamSeatList<InviteListListener> {
}
