/*
 * Send outcomes passed to sendMessage consumers, set before any server reply.
 */
package com.app.audio.im;

public enum IMStatusSendStatus {

        Success,
        NotConnect,
        NotJoinRoom,
        SensitiveWords;

}
