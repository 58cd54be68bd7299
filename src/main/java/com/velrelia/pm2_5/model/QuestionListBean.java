/*
 * Wraps a list of posted questions, each with the poster's avatar and name, time, title, content,
 * like and answer counts, and a thumbnail field.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 治霾问题列表
 */
public class QuestionListBean {
	private ArrayList<QuestionListData> rows;

	public ArrayList<QuestionListData> getRows() {
		return rows;
	}

	public static class QuestionListData {
		/**
		 * Every field, counts included, is a string, so adapters can show the values directly but
		 * must parse them before any arithmetic.
		 */
		private String headimg, username, time, title, content, likenum, answernum, thumbnail;

		public String getHeadimg() {
			return headimg;
		}

		public String getUsername() {
			return username;
		}

		public String getTime() {
			return time;
		}

		public String getTitle() {
			return title;
		}

		public String getContent() {
			return content;
		}

		public String getLikenum() {
			return likenum;
		}

		public String getAnswernum() {
			return answernum;
		}

		public String getThumbnail() {
			return thumbnail;
		}
	}
}
