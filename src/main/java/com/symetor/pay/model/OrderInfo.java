package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

/**
 * 交易信息中包含的交易明细信息
 * @category com.symetor.pay.model
 */
public final class OrderInfo {
	/**
	 * Every field stays null until its setter is called. Only some getters replace an empty value
	 * with "".
	 */
	private String orderNo;//用户定义的交易订单号
	private String payerName;//付款人名称
	private String payerAccount;//付款人账号
	private String payeeName;//收款人名称
	private String payeeAccount;//收款人账号
	private String amount;//金额
	private String currency;//币种
	private String remark;//交易备注信息
	private String status;//交易最新状态
	private String channel;//交易最新渠道
	private String date;//交易日期
	private String time;//交易时间
	private String serial;//交易流水号
	private String reference;//参考号
	private String note;//备注
	
	private String extra1;//保留字段1
	private String extra2;//保留字段2
	private String extra3;//保留字段3
	private String extra4;//保留字段4
	private String extra5;//保留字段5
	private String extra6;//保留字段6
	
	public OrderInfo() {
	}
	
	
	/**
	 * 获得保留字段4
	 * @return String 保留字段4
	 */
	public String getExtra4() {
		return extra4;
	}

	/**
	 * 设置保留字段5
	 * @param String extra5 保留字段5
	 */
	public void setExtra5(String extra5) {
		this.extra5 = extra5;
	}

	/**
	 * 获得保留字段6
	 * @return String 保留字段6
	 */
	public String getExtra6() {
		// Returns "" rather than null whenever DialogUtils.isEmpty holds, so callers can use the
		// result directly.
		return DialogUtils.isEmpty(extra6) ? "" : extra6;
	}

	/**
	 * 设置保留字段1
	 * @param String extra1 保留字段1
	 */
	public void setExtra1(String extra1) {
		this.extra1 = extra1;
	}

	/**
	 * 返回用户定义的交易订单号
	 * @return String 交易订单号
	 */
	public String getOrderNo() {
		// The order number is never returned as null. An empty or unset value comes back as "".
		return DialogUtils.isEmpty(orderNo) ? "" : orderNo;
	}

	/**
	 * 设置保留字段2
	 * @param String extra2 保留字段2
	 */
	public void setExtra2(String extra2) {
		this.extra2 = extra2;
	}

	/**
	 * 返回付款人名称
	 * @return String 付款人名称
	 */
	public String getPayerName() {
		// The payer name falls back to "" in the same way as the order number.
		return DialogUtils.isEmpty(payerName) ? "" : payerName;
	}

	/**
	 * 设置保留字段3
	 * @param String extra3 保留字段3
	 */
	public void setExtra3(String extra3) {
		this.extra3 = extra3;
	}

	/**
	 * 返回付款人账号
	 * @return String 付款人账号
	 */
	public String getPayerAccount() {
		// The payer account falls back to "" in the same way as the payer name.
		return DialogUtils.isEmpty(payerAccount) ? "" : payerAccount;
	}

	/**
	 * 设置保留字段4
	 * @param String extra4 保留字段4
	 */
	public void setExtra4(String extra4) {
		this.extra4 = extra4;
	}

	/**
	 * 返回收款人名称
	 * @return String 收款人名称
	 */
	public String getPayeeName() {
		// Unlike the payer getters, this returns the field as stored, so it can be null.
		return payeeName;
	}

	/**
	 * 设置保留字段6
	 * @param String extra6 保留字段6
	 */
	public void setExtra6(String extra6) {
		this.extra6 = extra6;
	}

	/**
	 * 返回收款人账号
	 * @return String 收款人账号
	 */
	public String getPayeeAccount() {
		// Returned as stored, so it may be null. The same holds for amount, currency and the
		// remaining getters below.
		return payeeAccount;
	}

	/**
	 * 设置交易订单号
	 * @param String orderNo 交易订单号
	 */
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * 返回金额
	 * @return String 金额
	 */
	public String getAmount() {
		return amount;
	}

	/**
	 * 设置付款人名称
	 * @param String payerName 付款人名称
	 */
	public void setPayerName(String payerName) {
		this.payerName = payerName;
	}

	/**
	 * 返回币种
	 * @return String 币种
	 */
	public String getCurrency() {
		return currency;
	}

	/**
	 * 设置付款人账号
	 * @param String payerAccount 付款人账号
	 */
	public void setPayerAccount(String payerAccount) {
		this.payerAccount = payerAccount;
	}

	/**
	 * 返回交易备注信息
	 * @return String 交易备注信息
	 */
	public String getRemark() {
		return remark;
	}

	/**
	 * 设置收款人名称
	 * @param String payeeName 收款人名称
	 */
	public void setPayeeName(String payeeName) {
		this.payeeName = payeeName;
	}

	/**
	 * 获得交易状态
	 * @return String 交易状态
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * 设置收款人账号
	 * @param String payeeAccount 收款人账号
	 */
	public void setPayeeAccount(String payeeAccount) {
		this.payeeAccount = payeeAccount;
	}

	/**
	 * 获得交易最新渠道
	 * @return String 交易最新渠道
	 */
	public String getChannel() {
		return channel;
	}

	/**
	 * 设置金额
	 * @param String amount 金额
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * 获得交易日期
	 * @return String 交易日期
	 */
	public String getDate() {
		return date;
	}

	/**
	 * 设置币种
	 * @param String currency 币种
	 */
	public void setCurrency(String currency) {
		this.currency = currency;
	}

	/**
	 * 获得交易时间
	 * @return String 交易时间
	 */
	public String getTime() {
		return time;
	}

	/**
	 * 设置交易备注信息
	 * @param String remark 交易备注信息
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * 获得交易流水号
	 * @return String 交易流水号
	 */
	public String getSerial() {
		return serial;
	}

	/**
	 * 设置交易状态
	 * @param String status 交易状态
	 */
	public void setStatus(String status) {
		this.status = status;
	}
	
	/**
	 * 获得交易参考号
	 * @return String 交易参考号
	 */
	public String getReference() {
		return reference;
	}

	/**
	 * 设置交易最新渠道
	 * @param String channel 交易最新渠道
	 */
	public void setChannel(String channel) {
		this.channel = channel;
	}

	/**
	 * 获得交易备注
	 * @return String 交易备注
	 */
	public String getNote() {
		return note;
	}

	/**
	 * 设置交易日期
	 * @param String date 交易日期
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * 设置交易时间
	 * @param String time 交易时间
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * 设置交易流水号
	 * @param String serial 交易流水号
	 */
	public void setSerial(String serial) {
		this.serial = serial;
	}

	/**
	 * 设置交易参考号
	 * @param String reference 交易参考号
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}
	
	/**
	 * 设置交易备注
	 * @param String note 交易备注
	 */
	public void setNote(String note) {
		this.note = note;
	}
	
}
