/*
 * The authentication hierarchy of the security configuration; no caller reads a property of it.
 */
package com.bea.p13n.security.config;

public interface AtnHierarchyBean {
}
