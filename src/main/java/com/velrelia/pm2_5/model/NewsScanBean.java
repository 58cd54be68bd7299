/*
 * Holds one page of news items plus a total count; each item carries its id, title, description,
 * time, read and comment counts, and a thumbnail, all as strings.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 新闻列表
 */
public class NewsScanBean {
	/**
	 * total is a string kept apart from rows; nothing here ties it to rows.size().
	 */
	private String total;
	private ArrayList<NewsScanData> rows;

	public String getTotal() {
		return total;
	}

	public ArrayList<NewsScanData> getRows() {
		return rows;
	}

	public static class NewsScanData {
		private String id, title, desp, time, readtimes, comments, thumbnail;

		public String getId() {
			return id;
		}

		public String getTitle() {
			return title;
		}

		public String getDesp() {
			return desp;
		}

		public String getTime() {
			return time;
		}

		public String getReadtimes() {
			return readtimes;
		}

		public String getComments() {
			return comments;
		}

		public String getThumbnail() {
			return thumbnail;
		}
	}
}
