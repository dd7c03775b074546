/*
 * The attribute loader configuration: a description and the loaders run for requests and for
 * sessions.
 */
package com.bea.p13n.config;

public interface AttributeLoaderBean {
  String getDescription();

  boolean isDescriptionSet();

  void setDescription(String description);

  String[] getRequestLoaders();

  boolean isRequestLoadersSet();

  void setRequestLoaders(String[] loaders);

  String[] getSessionLoaders();

  boolean isSessionLoadersSet();

  void setSessionLoaders(String[] loaders);
}
