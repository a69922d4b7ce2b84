/*
 * Holds the service endpoints and fixed request values shared across the app as static strings;
 * WEB_FLAG and APP_FLAG currently hold the same string.
 */
package com.brarevik.tenghua.pay.app;

/**
 * Every endpoint is BASE_URI joined with a path when the class initializes, so changing BASE_URI
 * later leaves the endpoints already built unchanged.
 */
public class Constant {

	
	/**
	 * 基础域名
	 */
	public static String BASE_URI = "https://pay-service.example";
	
	/**
	 * 生成订单URI
	 */
	public static String GENERATEORDER 	= BASE_URI+"/app/ranqi/generateOrder.html";
	
	/**
	 * 燃气费查询URI
	 */
	public static String QUERY_RANQI 		= BASE_URI+"/app/ranqi/queryGasUser.html";
	
	/**
	 * 暖气费查询
	 */
	public static String QUERY_NUANQI 	= BASE_URI+"/app/ranqi/queryHeatingUser.html";
	
	/**
	 * 水费查询URI
	 */
	public static String QUERY_WATER 		= BASE_URI+"/app/ranqi/queryWaterUser.html";
	
	/**
	 * 电费查询URI
	 */
	public static String QUERY_ELECTRIC 	= BASE_URI+"/app/ranqi/queryUser.html";
	
	/**
	 * 修改订单状态URI
	 */
	public static String MODIFY_ORDER_STATE    = BASE_URI+"/app/ranqi/modifyOrderState.html";
	
	/**
	 * 查询缴费历史记录URI
	 */
	public static String QUERY_ORDER_HISTORY   = 	BASE_URI+"/app/ranqi/queryOrderHistory.html";
	
	/**
	 * 交易码
	 */
	public static String TXCODE = "SP7010";
	/**
	 * 商户ID
	 */
	public static String MERCHANTID = "YOUR_MERCHANT_ID";
	/**
	 * web端标识
	 */
	public static String WEB_FLAG = "ThApp@Mark";
	/**
	 * APP端标识
	 */
	public static String APP_FLAG = "ThApp@Mark";
	
	/**
	 * 升级检测URI
	 */
	public static String UPDATE_URI = BASE_URI+"/update.txt";
	
}
