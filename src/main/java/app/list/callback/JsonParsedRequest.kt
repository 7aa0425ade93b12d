/*
 * Request whose parser function turns the response JSON into its typed result.
 */
package app.list.callback

import org.json.JSONObject

class JsonParsedRequest<T>(
    simpleUrl: String,
    val parser: (JSONObject) -> T,
    vararg params: Pair<String, String>
) : BaseRequest<T>(simpleUrl, *params)
