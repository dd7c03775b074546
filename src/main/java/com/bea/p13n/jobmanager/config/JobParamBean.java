/*
 * A named job parameter and its value; the name is the key.
 */
package com.bea.p13n.jobmanager.config;

public interface JobParamBean {
  String getName();

  boolean isNameSet();

  void setName(String name);

  String getValue();

  boolean isValueSet();

  void setValue(String value);
}
