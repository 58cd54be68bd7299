/*
 * Wraps a list of ranking rows, each with a time, the previous rank, AQI, composite index and
 * primary pollutant, all as strings.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 历史排名
 */
public class HistoryRankBean {
	private ArrayList<HistoryRankData> rows;

	public ArrayList<HistoryRankData> getRows() {
		return rows;
	}

	public static class HistoryRankData {
		/**
		 * lastrank and complexindex are raw text; nothing here converts or validates them.
		 */
		private String time, lastrank, aqi, complexindex, primary_pollutant;

		public String getTime() {
			return time;
		}

		public String getLastrank() {
			return lastrank;
		}

		public String getAqi() {
			return aqi;
		}

		public String getComplexindex() {
			return complexindex;
		}

		public String getPrimary_pollutant() {
			return primary_pollutant;
		}
	}
}
