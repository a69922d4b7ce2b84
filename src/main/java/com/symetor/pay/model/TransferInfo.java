package com.symetor.pay.model;

import com.symetor.pay.ui.DialogUtils;

/**
 * 转账信息
 * <pre>
 * 该类保存转账信息.
 * </pre>
 * @category com.symetor.pay.model
 */
public final class TransferInfo {
	private String transferId;//转账单ID
	private String transferType;//转账单类型 
	private String transferAmount;//转账金额
	private String transferFee;//转账手续费
	private String transferTime;//转账时间
	/**
	 * The status is free text. Nothing here restricts it to the three states named in the comment.
	 */
	private String transferStatus;//转账单状态(成功/失败/处理中)
	private String transferChannel;//转账渠道
	private String transferRemark;//转账备注
	private String transferCode;//转账码
	private String transferNote;//转账说明
	
	public TransferInfo() {
	}
	
	/**
	 * 获得转账单ID
	 * @return String 转账单ID
	 */
	public String getTransferId() {
		return transferId;
	}

	/**
	 * 设置转账单ID
	 * @param String transferId 转账单ID
	 */
	public void setTransferId(String transferId) {
		this.transferId = transferId;
	}

	/**
	 * 获取转账单类型
	 * @return String 转账单类型
	 */
	public String getTransferType() {
		return transferType;
	}

	/**
	 * 设置转账单类型
	 * @param String transferType 转账单类型
	 */
	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	/**
	 * 获取转账金额
	 * @return String 转账金额
	 */
	public String getTransferAmount() {
		// Never returns null. An empty or unset amount comes back as "".
		return DialogUtils.isEmpty(this.transferAmount) ? "" : this.transferAmount;
	}

	/**
	 * 设置转账金额
	 * @param String transferAmount 转账金额
	 */
	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	/**
	 * 获取转账手续费
	 * @return String 转账手续费
	 */
	public String getTransferFee() {
		// The fee falls back to "" in the same way as the amount.
		return DialogUtils.isEmpty(this.transferFee) ? "" : this.transferFee;
	}

	/**
	 * 设置转账手续费
	 * @param String transferFee 转账手续费
	 */
	public void setTransferFee(String transferFee) {
		this.transferFee = transferFee;
	}

	/**
	 * 获取转账时间
	 * @return String 转账时间
	 */
	public String getTransferTime() {
		// Returned as stored, so it may be null, like the other getters without the isEmpty check.
		return transferTime;
	}

	/**
	 * 设置转账时间
	 * @param String transferTime 转账时间
	 */
	public void setTransferTime(String transferTime) {
		this.transferTime = transferTime;
	}

	/**
	 * 获取转账单状态(成功/失败/处理中)
	 * @return String 转账单状态(成功/失败/处理中)
	 */
	public String getTransferStatus() {
		return transferStatus;
	}

	/**
	 * 设置转账单状态(成功/失败/处理中)
	 * @param String transferStatus 转账单状态(成功/失败/处理中)
	 */
	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	/**
	 * 获取转账渠道
	 * @return String 转账渠道
	 */
	public String getTransferChannel() {
		return transferChannel;
	}

	/**
	 * 设置转账渠道
	 * @param String transferChannel 转账渠道
	 */
	public void setTransferChannel(String transferChannel) {
		this.transferChannel = transferChannel;
	}

	/**
	 * 获取转账备注
	 * @return String 转账备注
	 */
	public String getTransferRemark() {
		return transferRemark;
	}

	/**
	 * 设置转账备注
	 * @param String transferRemark 转账备注
	 */
	public void setTransferRemark(String transferRemark) {
		this.transferRemark = transferRemark;
	}

	/**
	 * 获取转账码
	 * @return String 转账码
	 */
	public String getTransferCode() {
		return transferCode;
	}

	/**
	 * 设置转账码
	 * @param String transferCode 转账码
	 */
	public void setTransferCode(String transferCode) {
		this.transferCode = transferCode;
	}

	/**
	 * 获取转账说明
	 * @return String 转账说明
	 */
	public String getTransferNote() {
		return transferNote;
	}

	/**
	 * 设置转账说明
	 * @param String transferNote 转账说明
	 */
	public void setTransferNote(String transferNote) {
		this.transferNote = transferNote;
	}
	
}
