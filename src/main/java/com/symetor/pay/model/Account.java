package com.symetor.pay.model;

import com.symetor.pay.crypto.CryptoHelper;

/**
 * 打包支付用户的帐户包装类
 * <pre>
 * 该类具有常用的getter和setter方法.
 * </pre>
 * @category com.symetor.pay.model
 */
public final class Account {
	/**
	 * Each Account owns its own CryptoHelper, created in the no-argument constructor that the
	 * three-argument constructor also runs through this().
	 */
	private CryptoHelper crypto;//加解密
	
	private Integer accountId;//用户ID
	private String account;//用户帐号
	private String accountNo;//用户帐号
	
	public Account() {
		crypto = new CryptoHelper();
	}
	
	public Account(Integer id, String acc, String cardNo) {
		this();
		this.accountId = id;
		this.account = acc;
		this.accountNo = cardNo;
	}
	
	/**
	 * 获取用户ID
	 * @return Integer 用户ID
	 */
	public final Integer getAccountId() {
		return accountId;
	}
	
	/**
	 * 设置用户帐号
	 * @param account 用户帐号
	 */
	public final void setAccount(String account) {
		this.account = account;
	}
	
	/**
	 * 加密用户帐号
	 * @return String 加密后的用户帐号
	 */
	public final String encryptAccount() {
    	try {
    		// The stored field is overwritten in place, so calling this twice encrypts twice. If
    		// encrypt throws, so does this: the plain value is never returned as encrypted.
    		this.account = crypto.encrypt(account);
		} catch (Exception e) {
			throw new RuntimeException("Error encrypting account. Cause: " + e);
		}
		return this.account;
	}
	
	/**
	 * 设置用户的帐号
	 * @param accountNo 用户帐号
	 */
	public final void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}
	
	/**
	 * 解密用户帐号
	 * @return String 解密后的用户帐号
	 */
	public final String decryptAccount() {
    	try {
    		// Replaces the stored value with the decrypted text. If decrypt throws, so does this:
    		// the still-encrypted value is never returned as the account.
    		this.account = crypto.decrypt(account);
		} catch (Exception e) {
			throw new RuntimeException("Error decrypting account. Cause: " + e);
		}
		return this.account;
	}
	
	/**
	 * 加密用户帐号
	 * @return String 加密后的用户帐号
	 */
	public final String encryptAccountNo() {
    	try {
    		// Same in-place rule as encryptAccount, applied to accountNo.
    		this.accountNo = crypto.encrypt(accountNo);
		} catch (Exception e) {
			throw new RuntimeException("Error encrypting account number. Cause: " + e);
		}
		return this.accountNo;
	}
	
	/**
	 * 解密用户帐号
	 * @return String 解密后的用户帐号
	 */
	public final String decryptAccountNo() {
    	try {
    		// Same in-place rule as decryptAccount, applied to accountNo, except that a failed
    		// decryption returns the current value unchanged: the screens show it as it is.
    		this.accountNo = crypto.decrypt(accountNo);
		} catch (Exception e) {
			// accountNo keeps its current value.
		}
		return this.accountNo;
	}
	
	@Override
	public final String toString() {
		return "Account [id=" + accountId + ", account=" + account + ", acc=" + this.accountNo + "]";
	}

}
