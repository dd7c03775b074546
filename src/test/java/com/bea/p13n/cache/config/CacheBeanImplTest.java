/*
 * Tests the cache bean's defaults, its trimmed key name, _unSet, the refusal of bad values, and
 * its schema helpers. Each test builds a fresh CacheBeanImpl, so no state carries between tests.
 */
package com.bea.p13n.cache.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import weblogic.descriptor.internal.SchemaHelper;

public class CacheBeanImplTest
{
	@Test
	public void defaultsAreUnsetAndNameIsTrimmedKey() {
		CacheBeanImpl cache = new CacheBeanImpl();
		assertTrue(cache.getEnabled());
		assertEquals(100, cache.getMaxEntries());
		assertEquals(3600000L, cache.getTimeToLive());
		// The getters return defaults without any property being marked set.
		assertFalse(cache.isEnabledSet() || cache.isMaxEntriesSet() || cache.isTimeToLiveSet());

		cache.setName(" users ");
		assertEquals("users", cache._getKey());
	}

	@Test
	public void unSetRestoresDefault() {
		CacheBeanImpl cache = new CacheBeanImpl();
		cache.setMaxEntries(5);
		// Unsetting index 4 brings back the default of 100 for max entries and clears its set
		// flag.
		cache._unSet(4);
		assertEquals(100, cache.getMaxEntries());
		assertFalse(cache.isMaxEntriesSet());
	}

	@Test
	public void rejectedValuesKeepTheOldValue() {
		CacheBeanImpl cache = new CacheBeanImpl();
		cache.setName("users");
		cache.setMaxEntries(5);
		cache.setTimeToLive(10L);
		try {
			cache.setName("   ");
			fail("empty name");
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("Name"));
		}
		try {
			// Zero max entries is refused, and the test does not check the message, unlike the
			// name and time to live cases.
			cache.setMaxEntries(0);
			fail("max entries 0");
		} catch (IllegalArgumentException expected) {
		}
		try {
			cache.setTimeToLive(-1L);
			fail("negative time to live");
		} catch (IllegalArgumentException expected) {
			assertTrue(expected.getMessage().contains("TimeToLive"));
		}
		// After the three refusals, every value set before them is still in place.
		assertEquals("users", cache.getName());
		assertEquals(5, cache.getMaxEntries());
		assertEquals(10L, cache.getTimeToLive());
	}

	@Test
	public void schemaHelperMapsNameAndAnswersUnknownElement() {
		SchemaHelper schema = new CacheBeanImpl()._getSchemaHelper2();
		int index = schema.getPropertyIndex("name");
		assertEquals("name", schema.getElementName(index));
		assertTrue(schema.isKey(index));
		// Both schema helpers answer -1 for an element they do not know.
		assertEquals(-1, schema.getPropertyIndex("no-such-element"));
		assertEquals(-1, new CacheBeanImpl()._getSchemaHelper().getPropertyIndex("no-such-element"));
	}
}
