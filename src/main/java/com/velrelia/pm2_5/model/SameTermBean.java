/*
 * Wraps a list of per-city rows, each giving the change of six pollutants and of the composite
 * index as strings.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 同期对比：各城市各项目的同比变化
 */
public class SameTermBean {
	private ArrayList<SameTerData> rows;

	public ArrayList<SameTerData> getRows() {
		return rows;
	}

	public static class SameTerData {
		/**
		 * Values are kept as shown text, such as a percentage; sorting on them needs parsing
		 * first.
		 */
		private String cityname, so2, no2, co, o3, pm10, pm2_5, complexindex;

		public String getCityname() {
			return cityname;
		}

		public String getSo2() {
			return so2;
		}

		public String getNo2() {
			return no2;
		}

		public String getCo() {
			return co;
		}

		public String getO3() {
			return o3;
		}

		public String getPm10() {
			return pm10;
		}

		public String getPm2_5() {
			return pm2_5;
		}

		public String getComplexindex() {
			return complexindex;
		}
	}
}
