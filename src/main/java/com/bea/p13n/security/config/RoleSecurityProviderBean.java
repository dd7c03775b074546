/*
 * A role security provider, keyed by its name.
 */
package com.bea.p13n.security.config;

/**
 * Keyed by its name: the tests expect setName to trim its value and to refuse an empty one while
 * keeping the previous name.
 */
public interface RoleSecurityProviderBean {
   String getName ();

   boolean isNameSet ();

   void setName (String name);

   String getDescription ();

   boolean isDescriptionSet ();

   void setDescription (String description);

   boolean getRolePredicateTextInputEnabled ();

   boolean isRolePredicateTextInputEnabledSet ();

   void setRolePredicateTextInputEnabled (boolean enabled);
}
