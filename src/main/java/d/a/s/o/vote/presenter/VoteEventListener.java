/*
 * Vote-specific listener type adding nothing beyond RoomMessageListener's callbacks.
 */
package d.a.s.o.vote.presenter;

import app.room.message.RoomMessageListener;

public interface VoteEventListener extends RoomMessageListener {}
