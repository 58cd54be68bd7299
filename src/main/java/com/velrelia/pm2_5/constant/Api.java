/*
 * Holds the single air-data endpoint that every request in these screens posts to.
 */
package com.velrelia.pm2_5.constant;

/**
 * 空气数据接口，参数oper说明请求的内容
 */
public class Api {
	public static final String PM25 = "http://api.pm-portal.example/api/pm25api.php";
}
