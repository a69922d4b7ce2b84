/*
 * Read-only holder for one payment-history row: category, amount, date and transaction state, all
 * kept as the strings given to the constructor.
 */
package com.brarevik.tenghua.pay.bean;

/**
 * 缴费历史记录的一项
 */
public class HistoryItem {

	private String leibie;	//缴费类别
	private String jine;	//金额
	private String date;	//日期
	private String state;	//交易状态

	public HistoryItem(String leibie, String jine, String date, String state) {
		this.leibie = leibie;
		this.jine = jine;
		this.date = date;
		this.state = state;
	}

	public String getLeibie() {
		return leibie;
	}

	public String getJine() {
		return jine;
	}

	public String getDate() {
		return date;
	}

	public String getState() {
		return state;
	}
}
