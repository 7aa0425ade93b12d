/*
 * WebJsBridge subclass with no extra members; its constructor passes the activity and the two
 * callbacks straight to the parent.
 */
package com.app.audio.webview.js;

import android.app.Activity;

import app.web.js.WebJsBridge;
import app.web.js.WebJsCallback;
import app.web.js.WebServiceCallback;

public class JsInterfaceRoom extends WebJsBridge {

    public JsInterfaceRoom(Activity context, WebJsCallback javaCallback, WebServiceCallback wsCallback) {
        super(context, javaCallback, wsCallback);
    }
}
