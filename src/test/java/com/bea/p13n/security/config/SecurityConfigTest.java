/*
 * Tests the security configuration bean together with its hierarchy, authentication providers and
 * role providers. It covers creating, looking up, adding, removing and destroying children, the
 * schema helpers for the element tree, copying, diff with applyUpdate, hashing and validation.
 * Each test builds its own P13nSecurityConfigBeanImpl. Create methods return the child that later
 * lookups and getters must hand back as the same object.
 */
package com.bea.p13n.security.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.internal.Munger;
import weblogic.descriptor.internal.SchemaHelper;

public class SecurityConfigTest {
    @Test
    public void roleProviderTrimsNameAndDescription() {
        RoleSecurityProviderBeanImpl role = new RoleSecurityProviderBeanImpl();
        role.setName(" roles ");
        role.setDescription(" text ");
        role.setRolePredicateTextInputEnabled(true);
        assertEquals("roles", role._getKey());
        assertEquals("text", role.getDescription());
        assertTrue(role.getRolePredicateTextInputEnabled());
        // The empty name is refused, and the earlier trimmed name stays.
        try {
            role.setName("");
            fail("empty name");
        } catch (IllegalArgumentException expected) {
        }
        assertEquals("roles", role.getName());
    }

    @Test
    public void createsLooksUpAndDestroysChildren() {
        P13nSecurityConfigBeanImpl config = new P13nSecurityConfigBeanImpl();
        AtnHierarchyBean hierarchy = config.createAtnHierarchy();
        assertSame(hierarchy, config.getAtnHierarchy());
        config.destroyAtnHierarchy();
        assertNull(config.getAtnHierarchy());

        // The provider is created with spaces yet found under the trimmed name, because the child
        // trims its key.
        AtnSecurityProviderBean ldap = config.createAtnSecurityProvider(" ldap ");
        RoleSecurityProviderBean xacml = config.createRoleSecurityProvider("xacml");
        assertSame(ldap, config.lookupAtnSecurityProvider("ldap"));
        assertSame(xacml, config.lookupRoleSecurityProvider("xacml"));
        // Removing one provider and destroying the other both leave lookups and arrays without the
        // child.
        config.removeAtnSecurityProvider(ldap);
        config.destroyRoleSecurityProvider(xacml);
        assertNull(config.lookupAtnSecurityProvider("ldap"));
        assertEquals(0, config.getRoleSecurityProviders().length);
    }

    @Test
    public void secondDifferentHierarchyIsRefused() {
        P13nSecurityConfigBeanImpl config = new P13nSecurityConfigBeanImpl();
        AtnHierarchyBean first = config.createAtnHierarchy();
        try {
            // A second create while a hierarchy exists throws, and the first hierarchy stays in
            // place.
            config.createAtnHierarchy();
            fail("second hierarchy");
        } catch (BeanAlreadyExistsException expected) {
        }
        assertSame(first, config.getAtnHierarchy());
    }

    @Test
    public void duplicateAddAndAbsentRemoveChangeNothing() {
        P13nSecurityConfigBeanImpl config = new P13nSecurityConfigBeanImpl();
        RoleSecurityProviderBean role = config.createRoleSecurityProvider("xacml");
        // Adding a provider that is already a child still leaves a single entry.
        config.addRoleSecurityProvider(role);
        assertEquals(1, config.getRoleSecurityProviders().length);

        config.createAtnSecurityProvider("ldap");
        // This provider names the config as parent at index -1 but was never added, so removing it
        // leaves ldap in place.
        config.removeAtnSecurityProvider(new AtnSecurityProviderBeanImpl(config, -1));
        assertEquals(1, config.getAtnSecurityProviders().length);
    }

    @Test
    public void schemaHelpersMapElementsAndHandChildHelpers() {
        P13nSecurityConfigBeanImpl config = new P13nSecurityConfigBeanImpl();
        SchemaHelper schema = config._getSchemaHelper2();
        int atn = schema.getPropertyIndex("atn-security-provider");
        assertEquals("atn-security-provider", schema.getElementName(atn));
        // Providers are an array of child beans, so the element reports both; the child helper for
        // that index knows name as its key.
        assertTrue(schema.isArray(atn) && schema.isBean(atn));
        SchemaHelper child = schema.getSchemaHelper(atn);
        assertTrue(child.isKey(child.getPropertyIndex("name")));
        assertEquals(-1, schema.getPropertyIndex("unknown"));
        // The out-of-range index 99 gives null from both lookups, and the reader helper answers -1
        // and false rather than throwing.
        assertNull(schema.getElementName(99));
        assertNull(schema.getSchemaHelper(99));
        Munger.SchemaHelper reader = config._getSchemaHelper();
        assertEquals(-1, reader.getPropertyIndex("unknown"));
        assertFalse(reader.isArray(99));

        AtnSecurityProviderBeanImpl provider = (AtnSecurityProviderBeanImpl)config.createAtnSecurityProvider("ldap");
        // The key xpath is the child element followed by /name, for example
        // /atn-security-provider/name.
        String path = "/" + schema.getElementName(atn) + "/name";
        assertTrue(provider._isPropertyAKey(new Munger.ReaderEventInfo("name", path)));
    }

    @Test
    public void copyLeavesOutExclusionsAndSharesNoChild() {
        P13nSecurityConfigBeanImpl config = new P13nSecurityConfigBeanImpl();
        config.setDescription("secure");
        config.createAtnHierarchy();
        config.createAtnSecurityProvider("ldap");
        // Only Description is left out; the hierarchy and providers are copied as new objects that
        // keep the same names.
        P13nSecurityConfigBeanImpl copy = (P13nSecurityConfigBeanImpl)config.copy(Arrays.asList("Description"));
        assertFalse(copy.isDescriptionSet());
        assertNotSame(config.getAtnHierarchy(), copy.getAtnHierarchy());
        assertNotSame(config.getAtnSecurityProviders()[0], copy.getAtnSecurityProviders()[0]);
        assertEquals("ldap", copy.getAtnSecurityProviders()[0].getName());
    }

    @Test
    public void appliedDiffAddsAndRemovesChildren() {
        P13nSecurityConfigBeanImpl source = new P13nSecurityConfigBeanImpl();
        source.createAtnSecurityProvider("ldap");
        source.createRoleSecurityProvider("old");
        P13nSecurityConfigBeanImpl proposed = new P13nSecurityConfigBeanImpl();
        proposed.createAtnSecurityProvider("ldap");
        proposed.createAtnSecurityProvider("db");
        // proposed adds db and a hierarchy and has no role provider old.
        proposed.createAtnHierarchy();

        source.applyUpdate(source.diff(proposed));

        assertEquals(2, source.getAtnSecurityProviders().length);
        // The added provider is a new object in source, not the proposed one moved across.
        assertNotSame(proposed.lookupAtnSecurityProvider("db"), source.lookupAtnSecurityProvider("db"));
        assertTrue(source.getAtnHierarchy() != null);
        assertEquals(0, source.getRoleSecurityProviders().length);
        // Removing the last role provider also clears its set flag, so source matches proposed,
        // which never set one, and the hashes agree.
        assertFalse(source.isRoleSecurityProvidersSet());
        assertEquals(proposed.hashValue(), source.hashValue());
    }

    @Test
    public void hashIgnoresProviderOrderAndFollowsChanges() {
        P13nSecurityConfigBeanImpl one = new P13nSecurityConfigBeanImpl();
        one.createAtnSecurityProvider("a");
        one.createAtnSecurityProvider("b");
        P13nSecurityConfigBeanImpl two = new P13nSecurityConfigBeanImpl();
        two.createAtnSecurityProvider("b");
        two.createAtnSecurityProvider("a");
        // Creation order does not change the hash, but renaming a child through lookup does, so
        // the parent's hash reflects the child's current name.
        assertEquals(one.hashValue(), two.hashValue());
        two.lookupAtnSecurityProvider("a").setName("c");
        assertTrue(one.hashValue() != two.hashValue());
    }

    @Test
    public void validateFailsOnUnnamedChild() {
        P13nSecurityConfigBeanImpl config = new P13nSecurityConfigBeanImpl();
        config.createRoleSecurityProvider("xacml");
        // A named child passes validation; the unnamed one added next makes the parent's _validate
        // throw, so validation reaches the children.
        config._validate();
        config.addAtnSecurityProvider(new AtnSecurityProviderBeanImpl());
        try {
            config._validate();
            fail("unnamed provider");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Name"));
        }
    }
}
