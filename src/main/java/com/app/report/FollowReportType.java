/*
 * Maps each place where a follow button can be pressed to a fixed integer code, which getValue
 * returns. The codes run from 1 to 10 in declaration order.
 */
package com.app.report;

public enum FollowReportType
{
	/**
	 * 主播卡片页面"关注"按钮
	 */
	USER_OTHER_CARD(1),
	/**
	 * 主播个人页面"关注"按钮
	 */
	USER_OTHER_PAGE(2),
	/**
	 * 个人页面"关注"的人列表页的follow按钮
	 */
	PERSON_PAGE_FOLLOWING(3),
	/**
	 * 个人页面 关注我的人列表页的follow按钮
	 */
	PERSON_PAGE_FOLLOWS(4),
	/**
	 * 观众列表页follow按钮
	 */
	AUDIENCE_LIST(5),
	/**
	 * 私信列表页右滑follow按钮
	 */
	IM_LETTER(6),
	/**
	 * 搜索结果页的关注按钮
	 */
	SEARCH(7),
	/**
	 * 直播间头部关注按钮
	 */
	ROOM_FOLLOW_GUIDE(8),
	ROOM_SENDGIFT_GUIDE_FOLLOW(9),
	/*** 相关关注*/
	ROOM_FOLLOWED_FOLLOW(10);


	FollowReportType(int value)
	{
		this.mValue = value;
	}
	private int mValue;

	public int getValue()
	{
		return mValue;
	}
}
