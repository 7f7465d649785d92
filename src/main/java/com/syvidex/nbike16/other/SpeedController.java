package com.syvidex.nbike16.other;

/**
 * Holds the riding speed in km/h that the settings screen stores.
 */
public final class SpeedController {

	private static final SpeedController instance = new SpeedController();
	private int speed = 10;

	public static SpeedController getInstance() {
		return instance;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}
}
