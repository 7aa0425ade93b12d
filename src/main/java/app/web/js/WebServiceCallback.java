/*
 * Empty marker type; WebJsBridge casts instances to LuckeyDialogHolder for spin actions.
 */
package app.web.js;

public interface WebServiceCallback {
}
