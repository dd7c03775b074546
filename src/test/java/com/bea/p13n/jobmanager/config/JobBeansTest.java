/*
 * Tests the job parameter and job listener beans. It covers trimming of names and values, refusal
 * of malformed values with the old value kept, and _validate on the key name. It also covers
 * copies with an excluded property and which element is the key.
 */
package com.bea.p13n.jobmanager.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

import weblogic.descriptor.internal.Munger;

public class JobBeansTest
{
  @Test
  public void jobParamTrimsNameAndValue()
  {
    JobParamBeanImpl param = new JobParamBeanImpl();
    param.setName(" interval ");
    param.setValue(" 5 ");
    assertEquals("interval", param._getKey());
    assertEquals("5", param.getValue());
  }

  @Test
  public void jobListenerTrimsNameAndClassName()
  {
    JobListenerBeanImpl listener = new JobListenerBeanImpl();
    listener.setName(" watcher ");
    listener.setClassName(" com.example.Watcher ");
    assertEquals("watcher", listener._getKey());
    assertEquals("com.example.Watcher", listener.getClassName());
  }

  @Test
  public void rejectedValuesKeepTheOldValue()
  {
    JobParamBeanImpl param = new JobParamBeanImpl();
    param.setName("interval");
    try
    {
      param.setName(" ");
      fail("empty parameter name");
    }
    catch (IllegalArgumentException expected)
    {
    }
    assertEquals("interval", param.getName());

    JobListenerBeanImpl listener = new JobListenerBeanImpl();
    listener.setClassName("com.example.Watcher");
    // Each string breaks the dot-separated Java identifier form in a different way: an empty part
    // between dots, a leading digit, a trailing dot, or no text at all.
    for (String bad : Arrays.asList("com..Watcher", "1com.Watcher", "com.example.", ""))
    {
      try
      {
        listener.setClassName(bad);
        fail(bad);
      }
      catch (IllegalArgumentException expected)
      {
        assertTrue(expected.getMessage().contains("ClassName"));
      }
    }
    // None of the refused strings replaced the valid class name set first.
    assertEquals("com.example.Watcher", listener.getClassName());
  }

  @Test
  public void validateNeedsTheKeyName()
  {
    JobListenerBeanImpl listener = new JobListenerBeanImpl();
    try
    {
      // Name is the key, so a listener without one fails _validate, and once named it passes.
      listener._validate();
      fail("unset name");
    }
    catch (IllegalArgumentException expected)
    {
    }
    listener.setName("watcher");
    listener._validate();
  }

  @Test
  public void copyLeavesOutExcludedPropertyAndNameElementIsTheKey()
  {
    JobParamBeanImpl param = new JobParamBeanImpl();
    param.setName("interval");
    param.setValue("5");
    // Value is excluded, so only the name carries over to the copy and Value stays unset.
    JobParamBeanImpl copy = (JobParamBeanImpl)param.copy(Arrays.asList("Value"));
    assertEquals("interval", copy.getName());
    assertFalse(copy.isValueSet());
    // Only the name element is the key; value, with its own xpath, is not.
    assertTrue(param._isPropertyAKey(new Munger.ReaderEventInfo("name", "/name")));
    assertFalse(param._isPropertyAKey(new Munger.ReaderEventInfo("value", "/value")));
  }
}
