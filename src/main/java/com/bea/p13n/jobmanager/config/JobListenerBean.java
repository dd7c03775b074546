/*
 * A named job listener and the class that implements it; the name is the key.
 */
package com.bea.p13n.jobmanager.config;

public interface JobListenerBean {
  String getName();

  boolean isNameSet();

  void setName(String name);

  String getClassName();

  boolean isClassNameSet();

  void setClassName(String className);
}
