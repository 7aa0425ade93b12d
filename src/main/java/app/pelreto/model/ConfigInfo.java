/*
 * Describes one section of the CMS configuration: its key, raw JSON text and status, with a
 * log-friendly toString.
 */
package app.pelreto.model;

import app.common.helper.CommonHelper;

public class ConfigInfo {
	/**
	 * CmsPullManager.getValue parses this text as a JSON object and reads attributes from it.
	 */
	public String res; // json字符串
	public String key;
	public int status; // 状态 1 正常

	@Override
	public String toString() {
		StringBuilder s = CommonHelper.builderOfString("ConfigInfo{status=");
		s.append(status);
		s.append(", res='");
		CommonHelper.appendStrCharStr(s, res, '\'', ", key=");
		return CommonHelper.appendStrCharBuild(s, key, '}');
	}
}
