/*
 * Wraps a list of per-day rows, each with a type tag, a date, AQI and primary pollutant.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 趋势：每日数据和预测数据
 */
public class TrackBean {
	private ArrayList<TrackData> rows;

	public ArrayList<TrackData> getRows() {
		return rows;
	}

	public static class TrackData {
		/**
		 * type is kept as raw text; nothing here interprets it.
		 */
		private String type, date, aqi, primary_pollutant;

		public String getType() {
			return type;
		}

		public String getDate() {
			return date;
		}

		public String getAqi() {
			return aqi;
		}

		public String getPrimary_pollutant() {
			return primary_pollutant;
		}
	}
}
