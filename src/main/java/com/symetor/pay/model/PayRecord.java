package com.symetor.pay.model;

/**
 * 支付记录
 * <pre>
 * 该类描述有支付记录的详细信息.
 * </pre>
 * @category com.symetor.pay.model
 */
public final class PayRecord {
	/**
	 * All three fields are plain strings left null until set. No getter substitutes a default.
	 */
	private String recordId;//支付记录ID
	private String recordType;//记录类型
	private String recordStatus;//支付状态 
	
	public PayRecord() {
	}
	
	/**
	 * 获得支付记录ID
	 * @return String 支付记录ID
	 */
	public String getRecordId() {
		return recordId;
	}

	/**
	 * 设置支付记录ID
	 * @param String recordId 支付记录ID
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}
	
	/**
	 * 获得该记录类型
	 * @return String 该记录类型
	 */
	public String getRecordType() {
		return recordType;
	}

	/**
	 * 设置该记录类型
	 * @param String recordType 该记录类型
	 */
	public void setRecordType(String recordType) {
		this.recordType = recordType;
	}

	/**
	 * 获得支付状态
	 * @return String 支付状态
	 */
	public String getRecordStatus() {
		return recordStatus;
	}

	/**
	 * 设置支付状态
	 * @param String recordStatus 支付状态
	 */
	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}
	
}
