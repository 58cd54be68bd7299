/*
 * Wraps a list of city ranking rows, each with a national rank, province, city, AQI, primary
 * pollutant and composite index.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 全国排名
 */
public class NationwideRankBean {
	private ArrayList<CityRank> rows;

	public ArrayList<CityRank> getRows() {
		return rows;
	}

	public static class CityRank {
		/**
		 * 省内排名
		 */
		public String prorank;
		/**
		 * prorank above is a public field with no getter, while these six are private and read
		 * only through their getters.
		 */
		private String rank, proince, city, aqi, primary_pollutant, complexindex;

		public String getRank() {
			return rank;
		}

		public String getProince() {
			return proince;
		}

		public String getCity() {
			return city;
		}

		public String getAqi() {
			return aqi;
		}

		public String getPrimary_pollutant() {
			return primary_pollutant;
		}

		public String getComplexindex() {
			return complexindex;
		}
	}
}
