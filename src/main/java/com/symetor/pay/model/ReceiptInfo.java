package com.symetor.pay.model;

/**
 * 收据信息
 * <pre>
 * 该类保存收据信息.
 * </pre>
 * @category com.symetor.pay.model
 */
public final class ReceiptInfo {
	/**
	 * All fields are null until set. No getter applies a default.
	 */
	private String receiptId;//收据信息ID
	private String receiptType;//收据类型
	/**
	 * The amount is kept as a string. No parsing or format check happens here.
	 */
	private String receiptAmount;//金额
	private String receiptDate;//收据日期
	private String receiptNote;//说明
	private String receiptStatus;//收据状态
	
	public ReceiptInfo() {
	}
	
	/**
	 * 获得收据金额
	 * @return String 收据金额
	 */
	public String getReceiptAmount() {
		return receiptAmount;
	}

	/**
	 * 设置收据金额
	 * @param String receiptAmount 收据金额
	 */
	public void setReceiptAmount(String receiptAmount) {
		this.receiptAmount = receiptAmount;
	}

	/**
	 * 获得收据日期
	 * @return String 收据日期
	 */
	public String getReceiptDate() {
		return receiptDate;
	}

	/**
	 * 设置收据日期
	 * @param String receiptDate 收据日期
	 */
	public void setReceiptDate(String receiptDate) {
		this.receiptDate = receiptDate;
	}

	/**
	 * 获得收据使用说明
	 * @return String 收据使用说明
	 */
	public String getReceiptNote() {
		return receiptNote;
	}

	/**
	 * 设置收据使用说明
	 * @param String receiptNote 收据使用说明
	 */
	public void setReceiptNote(String receiptNote) {
		this.receiptNote = receiptNote;
	}

	/**
	 * 获得收据状态
	 * @return String 收据状态
	 */
	public String getReceiptStatus() {
		return receiptStatus;
	}

	/**
	 * 设置收据状态
	 * @param String receiptStatus 收据状态
	 */
	public void setReceiptStatus(String receiptStatus) {
		this.receiptStatus = receiptStatus;
	}

	/**
	 * 获得收据ID
	 * @return String 收据ID
	 */
	public String getReceiptId() {
		return receiptId;
	}

	/**
	 * 设置收据ID
	 * @param String receiptId 收据ID
	 */
	public void setReceiptId(String receiptId) {
		this.receiptId = receiptId;
	}

	/**
	 * 获得收据类型
	 * @return String 收据类型
	 */
	public String getReceiptType() {
		return receiptType;
	}

	/**
	 * 设置收据类型
	 * @param String receiptType 收据类型
	 */
	public void setReceiptType(String receiptType) {
		this.receiptType = receiptType;
	}
	
}
