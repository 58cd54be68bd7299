/*
 * Holds one city's current AQI reading and its list of monitoring points, all as strings read
 * through getters. Nothing in these classes assigns the fields, so each stays null unless it is
 * filled from outside, for example by reflection-based JSON parsing.
 */
package com.velrelia.pm2_5.model;

import java.util.ArrayList;

/**
 * 城市实时数据和监测点
 */
public class CityAllData {
	private String city, aqi, primary_pollutant, time;
	/**
	 * Null when no points were supplied, so callers must check it before iterating.
	 */
	private ArrayList<CityPoint> points;

	public String getCity() {
		return city;
	}

	public String getAqi() {
		return aqi;
	}

	public String getPrimary_pollutant() {
		return primary_pollutant;
	}

	public String getTime() {
		return time;
	}

	public ArrayList<CityPoint> getPoints() {
		return points;
	}

	/**
	 * Static nested type, so a point can be created without an enclosing CityAllData.
	 */
	public static class CityPoint {
		private String pointname, pointlevel, region, aqi, primary_pollutant, quality;

		public String getPointname() {
			return pointname;
		}

		public String getPointlevel() {
			return pointlevel;
		}

		public String getRegion() {
			return region;
		}

		public String getAqi() {
			return aqi;
		}

		public String getPrimary_pollutant() {
			return primary_pollutant;
		}

		public String getQuality() {
			return quality;
		}
	}
}
