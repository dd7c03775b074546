/*
 * Tests the event service and attribute loader beans: trimming, list edits, null lists turned
 * empty, and how diff, applyUpdate and hashValue fit together. applyUpdate takes the event that
 * diff built from the same source bean. Once that event is applied, the hashes match and a second
 * diff finds nothing.
 */
package com.bea.p13n.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import weblogic.descriptor.BeanUpdateEvent;

public class ConfigBeansTest
{
  @Test
  public void eventServiceTrimsAndEditsListenerLists()
  {
    EventServiceBeanImpl bean = new EventServiceBeanImpl();
    bean.setDescription("  events ");
    bean.setListeners(new String[] {" a ", "b"});
    bean.addListener("c");
    bean.removeListener("a");
    bean.addAsynchronousListener("x");
    assertEquals("events", bean.getDescription());
    // The trimmed " a " became "a", so removeListener("a") finds it, and c was appended at the
    // end.
    assertArrayEquals(new String[] {"b", "c"}, bean.getListeners());
    assertArrayEquals(new String[] {"x"}, bean.getAsynchronousListeners());

    // assertArrayEquals compares contents, so the check holds whether or not getListeners returns
    // the same array object.
    String[] before = bean.getListeners();
    bean.removeListener("absent");
    assertArrayEquals(before, bean.getListeners());

    bean.setAsynchronousListeners(null);
    assertArrayEquals(new String[0], bean.getAsynchronousListeners());
  }

  @Test
  public void attributeLoaderTrimsAndTurnsNullIntoEmpty()
  {
    AttributeLoaderBeanImpl bean = new AttributeLoaderBeanImpl();
    bean.setDescription(" loaders ");
    bean.setRequestLoaders(new String[] {" r1 ", "r2"});
    bean.setSessionLoaders(null);
    assertEquals("loaders", bean.getDescription());
    assertArrayEquals(new String[] {"r1", "r2"}, bean.getRequestLoaders());
    assertArrayEquals(new String[0], bean.getSessionLoaders());
    assertTrue(bean.isRequestLoadersSet());
  }

  @Test
  public void appliedDiffBringsSourceToProposedIncludingUnset()
  {
    EventServiceBeanImpl source = new EventServiceBeanImpl();
    source.setDescription("old");
    source.setListeners(new String[] {"a", "b"});
    EventServiceBeanImpl proposed = new EventServiceBeanImpl();
    proposed.setListeners(new String[] {"b", "c"});

    BeanUpdateEvent event = source.diff(proposed);
    source.applyUpdate(event);

    assertArrayEquals(new String[] {"b", "c"}, source.getListeners());
    // Description was set only in source, so the applied diff unsets it instead of leaving "old".
    assertFalse(source.isDescriptionSet());
    // Equal hashes and an empty second diff both show that source now matches proposed.
    assertEquals(source.hashValue(), proposed.hashValue());
    assertEquals(0, source.diff(proposed).getUpdateList().length);
  }

  @Test
  public void hashDependsOnSetValuesNotOnListenerOrder()
  {
    EventServiceBeanImpl one = new EventServiceBeanImpl();
    one.setListeners(new String[] {"a", "b"});
    EventServiceBeanImpl two = new EventServiceBeanImpl();
    two.setListeners(new String[] {"b", "a"});
    // The same listeners in another order hash alike, while adding c changes the hash.
    assertEquals(one.hashValue(), two.hashValue());
    two.addListener("c");
    assertTrue(one.hashValue() != two.hashValue());
  }
}
