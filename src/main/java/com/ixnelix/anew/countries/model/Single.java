/*
 * Mutable holder of nine string properties (depth, coastline, seas, area and volume figures and a
 * name), each with a plain getter and setter. Being Serializable, it can travel through Java
 * serialization as a whole.
 */
package com.ixnelix.anew.countries.model;

import java.io.Serializable;

public class Single implements Serializable {


	/**
	 * Every figure is kept as text exactly as given, so callers must parse it before doing
	 * arithmetic; a field nobody has set stays null.
	 */
	private String avgDepth;
	private String coastLine;
	private String marginalSeas;
	private String maxDepth;
	private String name;
	private String percentOfArea;
	private String surfaceArea;
	private String volumePercent;
	private String waterVolume;


	public String getAvgDepth() {
		return avgDepth;
	}

	/**
	 * Setters store the value without checks, so null or empty strings are accepted and overwrite
	 * earlier values.
	 */
	public void setAvgDepth(String avgDepth) {
		this.avgDepth = avgDepth;
	}

	public String getCoastLine() {
		return coastLine;
	}

	public void setCoastLine(String coastLine) {
		this.coastLine = coastLine;
	}

	public String getMarginalSeas() {
		return marginalSeas;
	}

	public void setMarginalSeas(String marginalSeas) {
		this.marginalSeas = marginalSeas;
	}

	public String getMaxDepth() {
		return maxDepth;
	}

	public void setMaxDepth(String maxDepth) {
		this.maxDepth = maxDepth;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPercentOfArea() {
		return percentOfArea;
	}

	public void setPercentOfArea(String percentOfArea) {
		this.percentOfArea = percentOfArea;
	}

	public String getSurfaceArea() {
		return surfaceArea;
	}

	public void setSurfaceArea(String surfaceArea) {
		this.surfaceArea = surfaceArea;
	}

	public String getVolumePercent() {
		return volumePercent;
	}

	public void setVolumePercent(String volumePercent) {
		this.volumePercent = volumePercent;
	}

	public String getWaterVolume() {
		return waterVolume;
	}

	public void setWaterVolume(String waterVolume) {
		this.waterVolume = waterVolume;
	}
}
