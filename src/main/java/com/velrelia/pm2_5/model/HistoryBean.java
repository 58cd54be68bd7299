/*
 * Wraps a list of hourly readings for one city, each row keeping its time, AQI and four pollutant
 * values as strings.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 城市逐小时历史数据
 */
public class HistoryBean {
	private ArrayList<HistoryData> rows;

	public ArrayList<HistoryData> getRows() {
		return rows;
	}

	public static class HistoryData {
		/**
		 * Numeric readings are strings here, so charts and comparisons must parse them first.
		 */
		private String time, aqi, pm2_5, pm10, no2, o3;

		public String getTime() {
			return time;
		}

		public String getAqi() {
			return aqi;
		}

		public String getPm2_5() {
			return pm2_5;
		}

		public String getPm10() {
			return pm10;
		}

		public String getNo2() {
			return no2;
		}

		public String getO3() {
			return o3;
		}
	}
}
