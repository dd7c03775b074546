/*
 * The configuration of one cache, keyed by its name.
 */
package com.bea.p13n.cache.config;

/**
 * Every property pairs its getter with an is...Set check, so a caller can tell an explicit value
 * from a default that the getter still returns.
 */
public interface CacheBean {
	String getName();

	boolean isNameSet();

	void setName(String cacheName);

	String getDescription();

	boolean isDescriptionSet();

	void setDescription(String cacheDescription);

	void setEnabled(boolean enabled);

	boolean getEnabled();

	boolean isEnabledSet();

	/**
	 * CacheBeanImplTest expects a negative value to be refused and the old value to be kept.
	 */
	void setTimeToLive(long timeToLive);

	long getTimeToLive();

	boolean isTimeToLiveSet();

	void setMaxEntries(int maxEntries);

	int getMaxEntries();

	boolean isMaxEntriesSet();

	void setProviderId(String providerId);

	String getProviderId();

	boolean isProviderIdSet();
}
