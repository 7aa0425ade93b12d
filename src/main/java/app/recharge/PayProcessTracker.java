/*
 * Tracks one payment flow as numbered, timed steps and reports each finished step both as a log
 * line and as an immediate batch report event. The usual order is startPayment, which sets a new
 * cpayId and the product and price, then advanceStep, which starts a step's clock. Then comes
 * complete or recordResult, which stops the clock, records success, extra values and messages,
 * reports, and clears the timing. sessionId comes from resetState, and actIdx counts the steps
 * within that session. In deferReset mode recordLaunchResult records without reporting, and the
 * next startPayment sends that pending record.
 */
package app.recharge;

import android.content.Intent;
import android.text.TextUtils;

import com.torrovex.push.common.utils.PushReportUtil;

import app.common.helper.CommonHelper;
import app.net.request.UserAccountManager;
import app.report3.BatchReportBuilder;
import pay.marker.PayFlagMarker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	付费流程跟踪记录
 */
public class PayProcessTracker {

	/**
	 * Maps srcType codes to readable source names; codes not listed look up to null, so srcName
	 * stays null for them.
	 */
	public static final Map<Integer, String> SOURCE_NAMES;
	/**
	 * Set once in the static block from whether either of two su binary paths exists, and sent as
	 * pay_root in every report.
	 */
	public static boolean rooted; /* 手机是否root过 */

	static {
		// A default marker is installed only when none is set yet, so an existing one is kept.
		if (PushReportUtil.flagMarker == null) {
			PushReportUtil.flagMarker = new PayFlagMarker() {};
		}

		rooted = false;
		if (CommonHelper.fileExists("/system/bin/su"))
			rooted = true;
		else if (CommonHelper.fileExists("/system/xbin/su"))
			rooted = true;

		SOURCE_NAMES = new HashMap<Integer, String>() {
			{
				put(0, "其它来源");
				put(100, "直播间-礼物面板-充值按钮");
				put(101,
						"直播间-礼物面板-金币不足后弹出");
				put(102,
						"直播间-悄悄话-礼物面板-充值按钮");
				put(103, "直播间-守护-金币不足");
				put(104, "直播间-粉丝图-金币不足");
				put(105,
						"直播间--转盘-金币不足后");
				put(106, "直播间--一金币礼物(金币不足)");
				put(107,
						"直播间--首充按钮");
				put(109, "直播间--幸运宝箱-充值按钮");
				put(110,
						"直播间--幸运宝箱--余额不足-充值按钮");
				put(113,
						"直播间--pk--嘲讽礼物-金币不足");
				put(201, "个人页-充值按钮");
				put(202,
						"个人页-金币余量-充值按钮");
				put(203,
						"个人页-商店-金币不足时");
				put(204, "个人页-粉丝团-金币不足时");
				put(205,
						"个人页-创建群组-余额不足");
				put(304, "群组扩充");

				put(206, "升级家族");

				put(208,
						"个人页-商城-转盘抽奖");
				put(1000, "订阅subs");
				put(1002, "订阅subs，金币购买");
				put(207,
						"个人页-粉丝标签-改名");
				put(301,
						"私信-礼物面板-充值按钮");
				put(302,
						"好友或者系统私信链接");
				put(303,
						"私信-首次打招呼礼物-金币不足");

				put(401,
						"功能-小游戏");
				put(501, "H5");
				put(601, "广告Banner");
				put(701, "短视频-大额礼物-剩余金币单价");
				put(801, "收费直播");
				put(802, "闪屏");
				put(803, "系统消息");
				put(804,
						"首冲弹窗或者背包首冲");
				put(108, "宝箱充值");
				put(901, "背包物品续费");
				put(2001, "个人中心Vip入口");
				put(2002, "个人信息卡片vip铭牌");
				put(2003, "直播间个人小卡片用户vip铭牌");
				put(2004, "直播间用户列表弹窗vip");
				put(2005, "vip升级弹窗");
				put(2006, "关播页面vip");
				put(2007, "repalys页面vip");
				put(2008, "隐藏状态页面");
				put(2009, "个人中心卡片vip铭牌");

				put(2010,"直播间幸运转盘");
			}
		};
	}

	/**
	 *	来源参数信息
	 */
	public static class LaunchInfo {

		public int srcType;		/* 来源类别 */
		public String srcName;	/* 具体来源 */

		public long beginTime;		/* 拉起任务开始时间 */
		public long endTime;		/* 拉起任务结束时间 */

		/**
		 * This and the two server/sdk time pairs are used only for the log line in
		 * recordLaunchResult, each span taken as end minus begin.
		 */
		public long serverQueryResult;

		public long serverBeginTime;
		public long serverEndTime;
		public long sdkQueryResult;

		public long sdkBeginTime;
		public long sdkEndTime;
	}

	/* 支付流程参数 */
	public String cpayId; /* 支付记录ID */
	public String orderId; /* 订单ID */
	public String stransId; /* 服务器交易ID */
	public String transId; /* 交易ID */

	public String money; /* 支付金额 */
	public String coins; /* 欲支付的金币 */
	public String currency; /* 支付的货币单位 */
	public String productId; /* 商品ID */

	public int srcType; /* 来源类别 */
	public String srcName; /* 具体来源 */

	public boolean reportEnabled; /* 是否执行上报 */
	public boolean deferReset; /* 延迟重置模式 */

	public String sessionId; /* 本次跟踪的会话ID */
	public int actIdx; /* 操作序号 */

	/* 计时模块参数 */
	public int step; /* 当前的步骤 */
	public long beginTime;
	public long endTime;
	public long duration;

	public int errType; /* 0-失败；1-成功 */
	public String errDesc; /* JSON扩展字符串，支持扩展更多参数 */

	public long extraValue1;
	public long extraValue2;
	public long extraValue3;
	public long extraValue4;

	/**
	 * The intent extras fill the source and start time; without a launchBeginTime extra, or
	 * without an intent, timing starts now.
	 */
	public PayProcessTracker(Intent launchIntent, boolean reportEnabled, boolean progressive) {
		this.reportEnabled = reportEnabled;
		this.deferReset = progressive;

		// resetState runs first so a sessionId exists and the ids are cleared before the source
		// fields are set.
		resetState();

		if (launchIntent != null) {
			srcType = launchIntent.getIntExtra("srcType", 0);
			srcName = launchIntent.getStringExtra("srcName");
			beginTime = launchIntent.getLongExtra("launchBeginTime", System.currentTimeMillis());
		} else {
			srcType = 0;
			srcName = null;
			beginTime = System.currentTimeMillis();
		}
		// A missing name is filled from SOURCE_NAMES only for codes 0 to 99999, e.g. srcType 201
		// gets "个人页-充值按钮" while 111 stays null.
		if ((srcType >= 0) && (srcType < 100000) && (srcName == null))
			srcName = SOURCE_NAMES.get(srcType);
	}

	public PayProcessTracker(int type, String name, long startTime, boolean reportEnabled, boolean progressive) {
		this.reportEnabled = reportEnabled;
		this.deferReset = progressive;

		resetState();

		this.srcType = type;
		this.srcName = name;
		this.beginTime = startTime;
		if ((srcType >= 0) && (srcType < 100000) && (srcName == null))
			this.srcName = SOURCE_NAMES.get(srcType);
	}

	/**
	 *	更新来源信息
	 */
	public void refreshSource(int type, String name) {
		this.srcType = type;
		this.srcName = name;

		if ((srcType >= 0) && (srcType < 100000) && (srcName == null))
			this.srcName = SOURCE_NAMES.get(srcType);

		// Logs the arguments as passed, so a name filled from SOURCE_NAMES does not show in this
		// line.
		PushReportUtil.logInfo("GPB_REFRESH_SOURCE(" + type + ":" + name + ")");
	}

	/**
	 *	记录拉起支付任务的结果
	 */
	public void recordLaunchResult(boolean success, LaunchInfo lauinfo,
			long v1, long v2, long v3, long v4, String internalInfo, String respInfo) {
		// With no launch info, beginTime ends at 0, so the recordResult call below returns without
		// recording or reporting.
		if (lauinfo == null) {
			srcType = 0;
			srcName = null;

			beginTime = System.currentTimeMillis();

			beginTime = 0;
			endTime = 0;
			duration = 0;
		} else {
			srcType = lauinfo.srcType;
			srcName = lauinfo.srcName;

			beginTime = lauinfo.beginTime;
			endTime = lauinfo.endTime;
			// This launch duration is replaced later, because recordResult sets endTime to the
			// current time and recomputes duration.
			duration = endTime - beginTime;

			if ((srcType >= 0) && (srcType < 100000) && (srcName == null)) {
				srcName = SOURCE_NAMES.get(srcType);
				// The looked-up name is written back into lauinfo so the log line below shows it.
				lauinfo.srcName = srcName;
			}
		}

		// A launch result always counts as step 1 and action 1 of the flow, whatever came before.
		step = 1;
		actIdx = 1;

		if (lauinfo != null) {
			// The total is end minus begin, e.g. begin 1000 and end 1600 log LAUNCH(600).
			long fullTime = lauinfo.endTime - lauinfo.beginTime;
			long t1 = lauinfo.serverEndTime - lauinfo.serverBeginTime;
			long t2 = lauinfo.sdkEndTime - lauinfo.sdkBeginTime;

			StringBuilder sb = CommonHelper.builderOfString("GPB_LAUNCH_RESULT SRC(");
			sb.append(lauinfo.srcType);
			sb.append(":").append(lauinfo.srcName);
			sb.append(") LAUNCH(").append(fullTime);
			sb.append(") QUERY_SERVER(").append(lauinfo.serverQueryResult);
			CommonHelper.appendStrLongStr(sb, ":", t1, ") QUERY_SDK(");
			sb.append(lauinfo.sdkQueryResult).append(":").append(t2).append(")");

			PushReportUtil.logVerbose(sb.toString());
		}

		// In deferReset mode the record stays in the fields unreported until startPayment sends
		// it; otherwise it is reported and cleared right away.
		if (this.deferReset) {
			recordResult(success, v1, v2, v3, v4, internalInfo, respInfo, false);
		} else {
			recordResult(success, v1, v2, v3, v4, internalInfo, respInfo, true);
		}
	}

	/**
	 *	更新当前的步骤信息
	 *	外部可以在合适的时机及时切换步骤，通常外部就算调用错误也不至于出现问题
	 */
	public boolean advanceStep(int step) {
		// Only steps 1 to 100 are accepted; any other value returns false and leaves every field
		// as it was.
		if (step <= 0)
			return false;
		if (step >= 101)
			return false;

		synchronized(this) {
			this.step = step;
			// Each accepted step raises actIdx, restarts the clock and clears the previous step's
			// outcome and extra values.
			actIdx++;

			beginTime = System.currentTimeMillis();
			endTime = 0;
			duration = 0;

			errType = 0;
			errDesc = null;

			extraValue1 = extraValue2 = extraValue3 = extraValue4 = 0;
		}

		return true;
	}

	/**
	 *	完成步骤流程的跟踪记录并生成一份报告
	 *	参数V1,V2,V3,V4可以作为最终流程的扩展值使用，在成功和失败时均可以传递对应信息
	 */
	public void complete(boolean success, long v1, long v2, long v3, long v4,
			String internalInfo, String respInfo) {
		recordResult(success, v1, v2, v3, v4, internalInfo, respInfo, true);
	}

	/**
	 *	记录一次流程的结果（无论成功和失败）
	 *	参数V1,V2,V3,V4可以作为最终流程的扩展值使用，在成功和失败时均可以传递对应信息
	 */
	public void recordResult(boolean success, long v1, long v2, long v3, long v4,
			String internalInfo, String respInfo, boolean done) {
		// Nothing is recorded unless a step from 1 to 100 is active and a start time is set; after
		// resetMetrics step is 0, so a second result is ignored until advanceStep.
		if (step <= 0)
			return;
		if (step >= 101)
			return;
		if (beginTime <= 0)
			return;

		endTime = System.currentTimeMillis();
		duration = endTime - beginTime;

		if (success)
			errType = 1;
		else
			errType = 0;

		extraValue1 = v1;
		extraValue2 = v2;
		extraValue3 = v3;
		extraValue4 = v4;

		// Messages are gathered under "emsg" and "rmsg", e.g. internalInfo "timeout" and no
		// respInfo give {"emsg":"timeout"}; with neither, errDesc keeps its earlier value.
		JSONObject jsonExt = new JSONObject();

		if ((internalInfo != null) && (!internalInfo.isEmpty())) {
			try {
				jsonExt.put("emsg", internalInfo);
			} catch (JSONException e) {	
				e.printStackTrace();
			} catch (Exception e) {	
				e.printStackTrace();
			}
		}
		if ((respInfo != null) && (!respInfo.isEmpty())) {
			try {
				jsonExt.put("rmsg", respInfo);
			} catch (JSONException e) {	
				e.printStackTrace();
			} catch (Exception e) {	
				e.printStackTrace();
			}
		}
		Iterator<String> iter = jsonExt.keys();
		if ((iter == null) || !iter.hasNext()) {
		} else {
			errDesc = jsonExt.toString();
		}

		// After reporting, only timing, step, outcome and extras are cleared; ids, source,
		// sessionId and actIdx stay for the next step.
		if (done) {
			reportPayment();
			resetMetrics();
		}
	}

	/**
	 *	重新开始支付流程，之前旧的流程视作中止
	 */
	public void restartPayment(String product, String money, String coins, String currency,
			long v1, int step, String extra) {
		// Without a sessionId nothing happens; otherwise a new cpayId is made and a failed step 2
		// is reported at once, with the given step as v2 and extra as emsg.
		if (TextUtils.isEmpty(sessionId))
			return;

		resetMetrics();

		cpayId = null;
		orderId = null;
		stransId = null;
		transId = null;

		this.money = money;
		this.coins = coins;
		this.currency = currency;
		this.productId = product;

		startPayment(product, money, coins, currency);
		advanceStep(2);
		complete(false, v1, step, 0, 0, extra, null);
	}

	/**
	 *	开始新的一次支付流程
	 */
	public void startPayment(String product, String money, String coins, String currency) {
		// 如果是延迟重置模式，则需要首先完成之前的流程结束
		if (deferReset) {
			// deferReset is switched off here, so only the first startPayment sends a deferred
			// record, and later launch results report at once.
			deferReset = false;
			reportPayment();
			resetMetrics();
		}

		// Each payment gets a fresh random cpayId; the order and transaction ids are cleared here
		// and are not set anywhere in this class.
		cpayId = UUID.randomUUID().toString();

		orderId = null;
		stransId = null;
		transId = null;

		this.money = money;
		this.coins = coins;
		this.currency = currency;
		this.productId = product;
	}

	/**
	 *	重置计时器相关数据
	 */
	public void resetMetrics() {
		// Clears only the step timing and outcome; payment ids, source, sessionId and actIdx are
		// left as they are.
		synchronized(SOURCE_NAMES) {
			step = 0;
			beginTime = 0;
			endTime = 0;
			duration = 0;

			errType = 0;
			errDesc = null;

			extraValue1 = extraValue2 = extraValue3 = extraValue4 = 0;
		}
	}

	/**
	 *	重置所有数据
	 */
	public final void resetState() {
		synchronized(this) {
			cpayId = null;
			orderId = null;
			stransId = null;
			transId = null;

			money = null;
			coins = null;
			currency = null;
			productId = null;

			resetMetrics();

			srcType = 0;
			srcName = null;

			// A new random session id per reset, with actIdx back to 0, so later steps are counted
			// within the new session.
			sessionId = UUID.randomUUID().toString();
			actIdx = 0;
		}
	}

	public final int reportPayment() {
		// Returns -1 only when there is no sessionId; with reporting disabled, or after sending,
		// it returns 0.
		if (TextUtils.isEmpty(sessionId))
			return -1;
		if (!reportEnabled)
			return 0;

		String uid = null;
		// uid stays null when no one is logged in and appears as "null" in the log and in
		// pay_operator.
		if (UserAccountManager.instance.isLoggedIn())
			uid = UserAccountManager.instance.getUserId();

		StringBuilder sb = new StringBuilder();
		sb.append(" operator(" + uid + ")");
		sb.append(" channel(1)");
		sb.append(" sessionid(" + sessionId + ")");
		sb.append(" step(" + step + ")");
		sb.append(" actidx(" + actIdx + ")");

		sb.append(" srctype(" + srcType + ")");
		sb.append(" srcname(" + srcName + ")");
		sb.append(" money(" + money + ")");
		sb.append(" coins(" + coins + ")");
		sb.append(" currency(" + currency + ")");
		sb.append(" productid(" + productId + ")");
		sb.append(" cpayid(" + cpayId + ")");
		sb.append(" orderid(" + orderId + ")");
		sb.append(" stransid(" + stransId + ")");
		sb.append(" transid(" + transId + ")");

		sb.append(" begintime(" + beginTime + ")");
		sb.append(" endtime(" + endTime + ")");
		sb.append(" duration(" + duration + ")");

		sb.append(" errtype(" + errType + ")");
		sb.append(" errdesc(" + errDesc + ")");
		sb.append(" v1(" + extraValue1 + ")");
		sb.append(" v2(" + extraValue2 + ")");
		sb.append(" v3(" + extraValue3 + ")");
		sb.append(" v4(" + extraValue4 + ")");

		// Only errType 1 (success) is logged as info; every other value is logged as an error.
		if (1 != errType)
			PushReportUtil.logError(sb.toString());
		else
			PushReportUtil.logInfo(sb.toString());

		String emsg = null;
		if (TextUtils.isEmpty(errDesc)) {
		} else {
			try {
				// errDesc is URL-encoded as UTF-8; if encoding fails the raw text is sent, and an
				// empty errDesc is sent as the text "null".
				emsg = URLEncoder.encode(errDesc, "UTF-8");
			} catch (UnsupportedEncodingException e) {		
				e.printStackTrace();
			} catch (Exception e) {	
				e.printStackTrace();
			} catch (Throwable e) {	
				e.printStackTrace();
			}
			if (emsg == null) {
				emsg = errDesc;
			} else {
			}
		}

		BatchReportBuilder unit = new BatchReportBuilder("nujoom_payprocess", false, true);
		unit.targets = (unit.targets & ~2) | 4;
		unit.flushImmediately = true;

		unit.putString("pay_operator", "" + uid);
		unit.putString("pay_sessionid",  sessionId);
		// Numeric fields go into params as boxed numbers, while text fields go through putString.
		unit.params.put("pay_step", Integer.valueOf(step));
		unit.params.put("pay_actidx", Integer.valueOf(actIdx));
		unit.params.put("pay_srctype", Integer.valueOf(srcType));
		unit.putString("pay_srcname", srcName);
		unit.putString("pay_money", money);
		unit.putString("pay_coins",  coins);
		unit.putString("pay_currency", currency);
		unit.putString("pay_productid", productId);
		unit.putString("pay_cpayid", cpayId);
		unit.putString("pay_orderid", orderId);
		unit.putString("pay_stransid", stransId);
		unit.putString("pay_transid", transId);
		unit.params.put("pay_begintime", Long.valueOf(beginTime));
		unit.params.put("pay_endtime", Long.valueOf(endTime));
		unit.params.put("pay_duration", Long.valueOf(duration));
		unit.params.put("pay_errtype", Integer.valueOf(errType));
		unit.putString("pay_errdesc", "" + emsg);
		unit.params.put("pay_v1", Long.valueOf(extraValue1));
		unit.params.put("pay_v2", Long.valueOf(extraValue2));
		unit.params.put("pay_v3", Long.valueOf(extraValue3));
		unit.params.put("pay_v4", Long.valueOf(extraValue4));
		unit.putString("pay_root", rooted ? "1" : "0");
		unit.params.put("pay_channel", Integer.valueOf(1));

		unit.send();

		return 0;
	}

}
