/*
 * WebJsBridge subclass that adds no behaviour of its own; it only passes the activity and both
 * callbacks to the parent constructor.
 */
package com.app.audio.webview.js;

import android.app.Activity;

import app.web.js.WebJsBridge;
import app.web.js.WebJsCallback;
import app.web.js.WebServiceCallback;

public class JsInterfaceLuckeySpin extends WebJsBridge {

    public JsInterfaceLuckeySpin(Activity context, WebJsCallback javaCallback, WebServiceCallback wsCallback) {
        super(context, javaCallback, wsCallback);
    }

}
