/*
 * Reads one host entry from JSON: host, request verb and replacement list.
 */
package app.hostcheck

import org.json.JSONObject

/**
 * HostEntry格式，[pingPost]意思是用POST请求
 * [replaces]可以为空
 * @Title: HostEntry
 */
class HostEntry(json: JSONObject) {

    val host: String

    val pingPost: Boolean
    val replaces: List<String>

    init {
        host= json.optString("host")
        // Missing ping_verb means post; any other value gives false.
        pingPost= json.optString("ping_verb", "post") == "post"
        // Empty strings are dropped; no list gives an empty list.
        replaces= json.optJSONArray("list")?.run {
            (0 until length())
                .map {
                    this[it] as String
                }
                .filter { it.isNotEmpty() }
        }.orEmpty()
    }

    companion object

}
