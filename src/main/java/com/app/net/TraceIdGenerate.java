/*
 * Holds a shared atomic counter for trace ids and an enum giving each request kind a fixed numeric
 * id; SendGift is currently the only kind.
 */
package com.app.net;

import java.util.concurrent.atomic.AtomicLong;

public class TraceIdGenerate {

    public static AtomicLong traceIdCounter = new AtomicLong();

    public enum Request {

        SendGift(10001),
        ;

        private final int id;

        Request(final int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

}
