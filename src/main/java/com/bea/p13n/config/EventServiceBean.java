/*
 * The event service configuration: a description and the names of the listeners that receive
 * events, synchronously or asynchronously.
 */
package com.bea.p13n.config;

public interface EventServiceBean {
  String getDescription();

  boolean isDescriptionSet();

  void setDescription(String description);

  String[] getListeners();

  boolean isListenersSet();

  void setListeners(String[] listeners);

  void addListener(String listener);

  void removeListener(String listener);

  String[] getAsynchronousListeners();

  boolean isAsynchronousListenersSet();

  void setAsynchronousListeners(String[] listeners);

  void addAsynchronousListener(String listener);

  void removeAsynchronousListener(String listener);
}
