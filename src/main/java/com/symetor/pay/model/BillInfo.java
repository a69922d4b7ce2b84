package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

/**
 * 账单信息
 * <pre>
 * 该类描述账单信息.
 * </pre>
 * @category com.symetor.pay.model
 */
public final class BillInfo {
	private String billCode;//账单号
	/**
	 * Despite its name, this field holds the statement note, not a name.
	 */
	private String billName;//对账附注
	private String billDate;//账单日
	private String billAmount;//账单金额
	private String billTax;//税额
	private String billDiscount;//折扣
	private String billCurrency;//币种
	private String billRemark;//账单备注
	private String billNote;//账单说明
	private String billChannel;//账单渠道
	private String billSerial;//账单关联的流水号
	private String billMemo;//账单摘要
	private String billStatus;//账单状态 
	private String billExtra;//账单扩展信息
	
	public BillInfo() {
	}
	
	/**
	 * 获得账单扩展信息
	 * @return String 账单扩展信息
	 */
	public String getBillExtra() {
		return billExtra;
	}

	/**
	 * 设置账单扩展信息
	 * @param String billExtra 账单扩展信息
	 */
	public void setBillExtra(String billExtra) {
		this.billExtra = billExtra;
	}

	/**
	 * 获得账单状态
	 * @return String 账单状态
	 */
	public String getBillStatus() {
		return billStatus;
	}

	/**
	 * 设置账单状态
	 * @param String billStatus 账单状态
	 */
	public void setBillStatus(String billStatus) {
		this.billStatus = billStatus;
	}

	/**
	 * 账单关联的流水号
	 * @return String 账单关联的流水号
	 */
	public String getBillSerial() {
		return billSerial;
	}

	/**
	 * 设置账单关联的流水号
	 * @param String billSerial 账单关联的流水号
	 */
	public void setBillSerial(String billSerial) {
		this.billSerial = billSerial;
	}

	/**
	 * 获取账单号
	 * @return String 账单号
	 */
	public String getBillCode() {
		return billCode;
	}

	/**
	 * 设置账单号
	 * @param String billCode 账单号
	 */
	public void setBillCode(String billCode) {
		this.billCode = billCode;
	}

	/**
	 * 获取账单附注
	 * @return String 账单附注
	 */
	public String getBillName() {
		return billName;
	}

	/**
	 * 设置账单附注
	 * @param String billName 账单附注
	 */
	public void setBillName(String billName) {
		this.billName = billName;
	}

	/**
	 * 获取账单日
	 * @return String 账单日
	 */
	public String getBillDate() {
		return billDate;
	}

	/**
	 * 设置账单日
	 * @param String billDate 账单日
	 */
	public void setBillDate(String billDate) {
		this.billDate = billDate;
	}

	/**
	 * 获取账单金额
	 * @return String 账单金额
	 */
	public String getBillAmount() {
		// The amount, tax, discount, note and memo getters return "" instead of null when empty.
		return DialogUtils.isEmpty(billAmount) ? "" : billAmount;
	}

	/**
	 * 设置账单金额
	 * @param String billAmount 账单金额
	 */
	public void setBillAmount(String billAmount) {
		this.billAmount = billAmount;
	}

	/**
	 * 获取税额
	 * @return String 税额
	 */
	public String getBillTax() {
		// The tax falls back to "" in the same way as the amount.
		return DialogUtils.isEmpty(billTax) ? "" : billTax;
	}

	/**
	 * 设置税额
	 * @param String billTax 税额
	 */
	public void setBillTax(String billTax) {
		this.billTax = billTax;
	}

	/**
	 * 获取折扣
	 * @return String 折扣
	 */
	public String getBillDiscount() {
		// The discount falls back to "" in the same way as the amount.
		return DialogUtils.isEmpty(billDiscount) ? "" : billDiscount;
	}

	/**
	 * 设置折扣
	 * @param String billDiscount 折扣
	 */
	public void setBillDiscount(String billDiscount) {
		this.billDiscount = billDiscount;
	}

	/**
	 * 获取币种
	 * @return String 币种
	 */
	public String getBillCurrency() {
		// The currency is returned as stored and may be null.
		return billCurrency;
	}

	/**
	 * 设置币种
	 * @param String billCurrency 币种
	 */
	public void setBillCurrency(String billCurrency) {
		this.billCurrency = billCurrency;
	}

	/**
	 * 获取对账单对接备注
	 * @return String 对账单对接备注
	 */
	public String getBillRemark() {
		return billRemark;
	}

	/**
	 * 设置对账单对接备注
	 * @param String billRemark 对账单对接备注
	 */
	public void setBillRemark(String billRemark) {
		this.billRemark = billRemark;
	}

	/**
	 * 获取账单说明
	 * @return String 账单说明
	 */
	public String getBillNote() {
		// The note falls back to "" when empty.
		return DialogUtils.isEmpty(billNote) ? "" : billNote;
	}

	/**
	 * 设置账单说明
	 * @param String billNote 账单说明
	 */
	public void setBillNote(String billNote) {
		this.billNote = billNote;
	}

	/**
	 * 客户传入渠道
	 * @return String 客户传入渠道
	 */
	public String getBillChannel() {
		return billChannel;
	}

	/**
	 * 设置客户传入渠道
	 * @param String billChannel 客户传入渠道
	 */
	public void setBillChannel(String billChannel) {
		this.billChannel = billChannel;
	}

	/**
	 * 客户传入的对账单摘要
	 * @return String 客户传入的对账单摘要
	 */
	public String getBillMemo() {
		// The memo falls back to "" when empty.
		return DialogUtils.isEmpty(billMemo) ? "" : billMemo;
	}

	/**
	 * 客户传入的对账单摘要
	 * @param String billMemo 客户传入的对账单摘要
	 */
	public void setBillMemo(String billMemo) {
		this.billMemo = billMemo;
	}
	
}
