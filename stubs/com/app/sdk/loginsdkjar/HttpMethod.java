/*
 * Stand-in for the account login SDK (loginsdkjar), which no package registry serves: the HTTP verb
 * of a Request.
 */
package com.app.sdk.loginsdkjar;

public enum HttpMethod {
    GET, POST
}
