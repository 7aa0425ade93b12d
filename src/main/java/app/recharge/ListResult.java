/*
 * Holds one parsed gift list reply: the reply's group key and the commodities in the order they
 * were listed; items is created empty by the constructor.
 */
package app.recharge;

import java.util.ArrayList;
import java.util.List;

import pay.product.Commodity;

/**
 * 	结果类
 */
public class ListResult {

	public String groupKey;			/* 分组标签 */
	public List<Commodity> items;

	public ListResult() {
		items = new ArrayList<Commodity>();
	}

}
