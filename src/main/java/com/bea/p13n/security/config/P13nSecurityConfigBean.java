/*
 * The security configuration: a description, at most one authentication hierarchy, and the
 * authentication and role security providers.
 */
package com.bea.p13n.security.config;

import javax.management.InvalidAttributeValueException;

public interface P13nSecurityConfigBean {
    String getDescription();

    boolean isDescriptionSet();

    void setDescription(String value);

    AtnHierarchyBean getAtnHierarchy();

    boolean isAtnHierarchySet();

    /**
     * This setter, like the two provider array setters, declares the checked
     * InvalidAttributeValueException, so callers must handle it.
     */
    void setAtnHierarchy(AtnHierarchyBean hierarchy) throws InvalidAttributeValueException;

    /**
     * SecurityConfigTest expects a second create while a hierarchy exists to throw
     * BeanAlreadyExistsException; after destroy, getAtnHierarchy returns null.
     */
    AtnHierarchyBean createAtnHierarchy();

    void destroyAtnHierarchy();

    void addAtnSecurityProvider(AtnSecurityProviderBean provider);

    AtnSecurityProviderBean[] getAtnSecurityProviders();

    boolean isAtnSecurityProvidersSet();

    /**
     * The tests expect removing a provider that is not a child to change nothing.
     */
    void removeAtnSecurityProvider(AtnSecurityProviderBean provider);

    void setAtnSecurityProviders(AtnSecurityProviderBean[] providers) throws InvalidAttributeValueException;

    /**
     * This finds a provider by its key name, so a provider created as " ldap " is found as "ldap";
     * after removal it returns null.
     */
    AtnSecurityProviderBean lookupAtnSecurityProvider(String name);

    void destroyAtnSecurityProvider(AtnSecurityProviderBean provider);

    AtnSecurityProviderBean createAtnSecurityProvider(String name);

    void addRoleSecurityProvider(RoleSecurityProviderBean provider);

    RoleSecurityProviderBean[] getRoleSecurityProviders();

    boolean isRoleSecurityProvidersSet();

    void removeRoleSecurityProvider(RoleSecurityProviderBean provider);

    void setRoleSecurityProviders(RoleSecurityProviderBean[] providers) throws InvalidAttributeValueException;

    RoleSecurityProviderBean lookupRoleSecurityProvider(String name);

    void destroyRoleSecurityProvider(RoleSecurityProviderBean provider);

    RoleSecurityProviderBean createRoleSecurityProvider(String name);
}
