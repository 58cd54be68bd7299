/*
 * Wraps a list of per-day readings for one city, with AQI and six pollutant values, so a screen
 * can chart any one of them.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 城市每日数据，用于单个污染物的变化趋势
 */
public class VarirationBean {
	private ArrayList<CityHistory> rows;

	public ArrayList<CityHistory> getRows() {
		return rows;
	}

	public static class CityHistory {
		/**
		 * All readings are strings; a chart must parse whichever field it plots.
		 */
		private String time, aqi, so2, co, o3, no2, pm10, pm2_5;

		public String getTime() {
			return time;
		}

		public String getAqi() {
			return aqi;
		}

		public String getSo2() {
			return so2;
		}

		public String getCo() {
			return co;
		}

		public String getO3() {
			return o3;
		}

		public String getNo2() {
			return no2;
		}

		public String getPm10() {
			return pm10;
		}

		public String getPm2_5() {
			return pm2_5;
		}
	}
}
