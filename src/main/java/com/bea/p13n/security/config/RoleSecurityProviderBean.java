/*
 * A role security provider, keyed by its name.
 */
package com.bea.p13n.security.config;

public interface RoleSecurityProviderBean {
   String getName ();

   boolean isNameSet ();

   void setName (String param0);

   String getDescription ();

   boolean isDescriptionSet ();

   void setDescription (String param0);

   boolean getRolePredicateTextInputEnabled ();

   boolean isRolePredicateTextInputEnabledSet ();

   void setRolePredicateTextInputEnabled (boolean param0);
}
