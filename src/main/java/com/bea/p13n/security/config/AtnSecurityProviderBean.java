/*
 * An authentication security provider, keyed by its name.
 */
package com.bea.p13n.security.config;

public interface AtnSecurityProviderBean {
   String getName ();

   boolean isNameSet ();

   void setName (String name);
}
