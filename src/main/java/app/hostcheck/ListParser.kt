/*
 * Exposes HostCheckManager.parseHostConfig as a plain function value from JSONObject to
 * HostCheckGroup.
 */
package app.hostcheck

import org.json.JSONObject

/**
 * json对象提取为HostCheckGroup的函数
 * @Title: ListParser
 */
internal object ListParser : (JSONObject) -> HostCheckGroup {
    override fun invoke(json: JSONObject): HostCheckGroup {
        return HostCheckManager.parseHostConfig(json)
    }
}
