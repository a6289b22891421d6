/*
 * Read-only holder of six strings, city, now, pm25, temperature, weather and wind. Values such as
 * temperature stay as unparsed text.
 */
package com.syrotec.mz.pojo;

public class WeatherInfo{
	private String city;
	private String now;
	private String pm25;
	private String temperature;
	private String weather;
	private String wind;

	public String getCity() {
		return city;
	}
	public String getNow() {
		return now;
	}
	public String getPm25() {
		return pm25;
	}
	public String getTemperature() {
		return temperature;
	}
	public String getWeather() {
		return weather;
	}
	public String getWind() {
		return wind;
	}
}
