/*
 * Checks a cache's settings before CacheBeanImpl stores them.
 */
package com.bea.p13n.cache.config;

public class CacheBeanValidator {

	/**
	 * Rejects a negative time to live.
	 *
	 * @param timeToLive
	 */
	public static void validateTimeToLive(long timeToLive) {
		if (timeToLive < 0) {
			throw new IllegalArgumentException("TimeToLive must not be negative: " + timeToLive);
		}
	}
}
