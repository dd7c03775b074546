/*
 * Holds a security configuration descriptor bean with four properties, indexed 0 to 3: a trimmed
 * description, at most one authentication hierarchy child, and arrays of authentication and role
 * security provider children. Each setter hands the old and new value to _postSet with the
 * property's index, and each child bean is attached through _setParent and registered with the
 * reference manager before the field changes. The create, add, remove and destroy methods all go
 * through the array or singleton setters, so parenting and notification happen in one place. The
 * nested Helper hashes, diffs, copies and applies update events over the same four properties, and
 * the two schema helper classes map XML element names to indices and back.
 */
package com.bea.p13n.security.config;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import javax.management.InvalidAttributeValueException;

import weblogic.descriptor.BeanAlreadyExistsException;
import weblogic.descriptor.BeanRemoveRejectedException;
import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.ArrayIterator;
import weblogic.utils.collections.CombinedIterator;

/**
 * Property indices are fixed across every switch in this class and its helpers: 0 is Description,
 * 1 is AtnHierarchy, 2 is AtnSecurityProviders and 3 is RoleSecurityProviders; changing one index
 * means changing it in all of them.
 */
public class P13nSecurityConfigBeanImpl extends AbstractDescriptorBean implements P13nSecurityConfigBean, Serializable {

    /**
     * Single child bean; setAtnHierarchy refuses to replace a non-null value with a different
     * instance, so it must be destroyed or set to null first.
     */
    private AtnHierarchyBean _AtnHierarchy;
    /**
     * Never null after construction, because _initializeProperty and the setter both substitute an
     * empty array; getChildren and computeHashValue read its length without a null check.
     */
    private AtnSecurityProviderBean[] _AtnSecurityProviders;
    private String _Description;
    private RoleSecurityProviderBean[] _RoleSecurityProviders;
    /**
     * Shared by every instance and built once in the static block; _getSchemaHelper2 hands out
     * this same object.
     */
    private static SchemaHelper2 _schemaHelper;

    /**
     * Builds a root bean; _initializeProperty(-1) falls through all four cases, so the description
     * and hierarchy start null and both provider arrays start empty.
     */
    public P13nSecurityConfigBeanImpl() {
        this._initializeRootBean(this.getDescriptor());
        this._initializeProperty(-1);
    }

    /**
     * Builds a bean attached to the given parent under the given property index, then
     * resets all four fields to their defaults exactly as the root constructor does.
     */
    public P13nSecurityConfigBeanImpl(DescriptorBean parent, int propertyIndex) {
        super(parent, propertyIndex);
        this._initializeRootBean(this.getDescriptor());
        this._initializeProperty(-1);
    }

    public String getDescription() {
        return this._Description;
    }

    public boolean isDescriptionSet() {
        return this._isSet(0);
    }

    /**
     * The value is trimmed before it is stored, so "  admin " is kept as "admin"; null stays null
     * and still counts as a set through _postSet.
     */
    public void setDescription(String value) {
        value = value == null ? null : value.trim();
        String old = this._Description;
        this._Description = value;
        this._postSet(0, old, value);
    }

    public AtnHierarchyBean getAtnHierarchy() {
        return this._AtnHierarchy;
    }

    public boolean isAtnHierarchySet() {
        return this._isSet(1);
    }

    public void setAtnHierarchy(AtnHierarchyBean hierarchy) throws InvalidAttributeValueException {
        // Passing the instance already held, or null, goes through; only a second, different
        // hierarchy is rejected while one exists.
        if (hierarchy != null && this.getAtnHierarchy() != null && hierarchy != this.getAtnHierarchy()) {
            throw new BeanAlreadyExistsException(this.getAtnHierarchy() + " has already been created");
        } else {
            if (hierarchy != null) {
                AbstractDescriptorBean child = (AbstractDescriptorBean)hierarchy;
                // The child is registered and _postCreate runs only when _setParent returns true;
                // a null value skips parenting and just clears the field.
                if (this._setParent(child, this, 1)) {
                    this._getReferenceManager().registerBean(child, false);
                    this._postCreate(child);
                }
            }

            AtnHierarchyBean old = this._AtnHierarchy;
            this._AtnHierarchy = hierarchy;
            this._postSet(1, old, hierarchy);
        }
    }

    /**
     * Builds the child with this bean as its descriptor parent and installs it through
     * setAtnHierarchy, so a call while a different hierarchy exists ends in
     * BeanAlreadyExistsException. Checked exceptions are wrapped in UndeclaredThrowableException
     * and runtime ones pass through unchanged.
     */
    public AtnHierarchyBean createAtnHierarchy() {
        AtnHierarchyBeanImpl _val = new AtnHierarchyBeanImpl(this, -1);

        try {
            this.setAtnHierarchy(_val);
            return _val;
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    /**
     * Does nothing when no hierarchy is held. The reference check runs first, so a hierarchy that
     * other beans still resolve to is kept and BeanRemoveRejectedException is thrown; otherwise it
     * is unregistered and marked destroyed before the field is cleared.
     */
    public void destroyAtnHierarchy() {
        try {
            AbstractDescriptorBean _old = (AbstractDescriptorBean)this._AtnHierarchy;
            if (_old == null) {
                return;
            }

            List _refs = this._getReferenceManager().getResolvedReferences(_old);
            if (_refs != null && _refs.size() > 0) {
                throw new BeanRemoveRejectedException(_old, _refs);
            }

            this._getReferenceManager().unregisterBean(_old);
            this._markDestroyed(_old);
            // Setting null passes the single-hierarchy check in setAtnHierarchy and records the
            // change under index 1.
            this.setAtnHierarchy(null);
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    /**
     * A provider that is already a child under property 2 is ignored, so adding the same instance
     * twice leaves one entry. While the property is unset a fresh one-element array replaces the
     * default empty array; once set, the current array is extended by one.
     */
    public void addAtnSecurityProvider(AtnSecurityProviderBean provider) {
        AtnSecurityProviderBean[] _new;
        this._getHelper()._ensureNonNull(provider);
        if (!((AbstractDescriptorBean)provider).isChildProperty(this,2)) {
            if (this._isSet(2)) {
                _new = (AtnSecurityProviderBean[])this._getHelper()._extendArray(this.getAtnSecurityProviders(), AtnSecurityProviderBean.class, provider);
            } else {
                _new = new AtnSecurityProviderBean[]{provider};
            }

            try {
                this.setAtnSecurityProviders(_new);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException)e;
                }

                throw new UndeclaredThrowableException(e);
            }
        }

    }

    public AtnSecurityProviderBean[] getAtnSecurityProviders() {
        return this._AtnSecurityProviders;
    }

    public boolean isAtnSecurityProvidersSet() {
        return this._isSet(2);
    }

    /**
     * Delegates to destroyAtnSecurityProvider, so removal also unregisters the provider and marks
     * it destroyed, and it fails the same way when references to it remain.
     */
    public void removeAtnSecurityProvider(AtnSecurityProviderBean provider) {
        this.destroyAtnSecurityProvider(provider);
    }

    /**
     * A null argument becomes an empty array. Every element is offered to _setParent under index
     * 2; those it accepts are registered and passed to _postCreate before the field is replaced
     * and the change is posted.
     */
    public void setAtnSecurityProviders(AtnSecurityProviderBean[] providers) throws InvalidAttributeValueException {
        AtnSecurityProviderBean[] _new = providers == null ? new AtnSecurityProviderBeanImpl[0] : providers;

        for(int i = 0; i < _new.length; ++i) {
            AbstractDescriptorBean child = (AbstractDescriptorBean)_new[i];
            if (this._setParent(child, this, 2)) {
                this._getReferenceManager().registerBean(child, false);
                this._postCreate(child);
            }
        }

        AtnSecurityProviderBean[] old = this._AtnSecurityProviders;
        this._AtnSecurityProviders = _new;
        this._postSet(2, old, _new);
    }

    /**
     * Linear scan that returns the first provider whose getName() equals the given name, or null
     * when none matches or the array is empty.
     */
    public AtnSecurityProviderBean lookupAtnSecurityProvider(String name) {
        Iterator iter = Arrays.asList(this._AtnSecurityProviders).iterator();

        AtnSecurityProviderBean elem;
        do {
            if (!iter.hasNext()) {
                return null;
            }

            elem = (AtnSecurityProviderBean)iter.next();
        } while(!elem.getName().equals(name));

        return elem;
    }

    /**
     * The provider must be a possible child of property 2. When _removeElement gives back an array
     * of the same length the provider was not present and the call returns without any change.
     */
    public void destroyAtnSecurityProvider(AtnSecurityProviderBean provider) {
        try {
            this._checkIsPotentialChild(provider, 2);
            AtnSecurityProviderBean[] _old = this.getAtnSecurityProviders();
            AtnSecurityProviderBean[] _new = (AtnSecurityProviderBean[])this._getHelper()._removeElement(_old, AtnSecurityProviderBean.class, provider);
            if (_old.length == _new.length) {
                return;
            }

            // _preDestroy runs before the reference check, so it is reached even when the removal
            // is then rejected because other beans still refer to the provider.
            this._preDestroy((AbstractDescriptorBean)provider);
          
            AbstractDescriptorBean _child = (AbstractDescriptorBean)provider;
            if (_child != null) {
                List _refs = this._getReferenceManager().getResolvedReferences(_child);
                if (_refs != null && _refs.size() > 0) {
                    throw new BeanRemoveRejectedException(_child, _refs);
                }

                // Unregistering and marking destroyed come before the array is replaced, so the
                // provider is detached before the shorter array is posted as the new value.
                this._getReferenceManager().unregisterBean(_child);
                this._markDestroyed(_child);
                this.setAtnSecurityProviders(_new);
            }
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    /**
     * The name is set before the add, so lookupAtnSecurityProvider can find the new provider as
     * soon as this returns; checked exceptions from either step arrive wrapped in
     * UndeclaredThrowableException.
     */
    public AtnSecurityProviderBean createAtnSecurityProvider(String name) {
        AtnSecurityProviderBeanImpl _val = new AtnSecurityProviderBeanImpl(this, -1);

        try {
            _val.setName(name);
            this.addAtnSecurityProvider(_val);
            return _val;
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    /**
     * Mirrors addAtnSecurityProvider under property index 3: duplicates already parented here are
     * ignored, and an unset property starts from a one-element array.
     */
    public void addRoleSecurityProvider(RoleSecurityProviderBean provider) {
        RoleSecurityProviderBean[] _new;
        this._getHelper()._ensureNonNull(provider);
        if (!((AbstractDescriptorBean)provider).isChildProperty(this,3)) {
            if (this._isSet(3)) {
                _new = (RoleSecurityProviderBean[])this._getHelper()._extendArray(this.getRoleSecurityProviders(), RoleSecurityProviderBean.class, provider);
            } else {
                _new = new RoleSecurityProviderBean[]{provider};
            }

            try {
                this.setRoleSecurityProviders(_new);
            } catch (Exception e) {
                if (e instanceof RuntimeException) {
                    throw (RuntimeException)e;
                }

                throw new UndeclaredThrowableException(e);
            }
        }

    }

    public RoleSecurityProviderBean[] getRoleSecurityProviders() {
        return this._RoleSecurityProviders;
    }

    public boolean isRoleSecurityProvidersSet() {
        return this._isSet(3);
    }

    /**
     * Delegates to destroyRoleSecurityProvider, so the removed provider is also unregistered and
     * marked destroyed.
     */
    public void removeRoleSecurityProvider(RoleSecurityProviderBean provider) {
        this.destroyRoleSecurityProvider(provider);
    }

    /**
     * A null argument becomes an empty array; each element accepted by _setParent under index 3 is
     * registered and passed to _postCreate before the field is replaced.
     */
    public void setRoleSecurityProviders(RoleSecurityProviderBean[] providers) throws InvalidAttributeValueException {
        RoleSecurityProviderBean[] _new = providers == null ? new RoleSecurityProviderBeanImpl[0] : providers;

        for(int i = 0; i < _new.length; ++i) {
            AbstractDescriptorBean child = (AbstractDescriptorBean)_new[i];
            if (this._setParent(child, this, 3)) {
                this._getReferenceManager().registerBean(child, false);
                this._postCreate(child);
            }
        }

        RoleSecurityProviderBean[] old = this._RoleSecurityProviders;
        this._RoleSecurityProviders = _new;
        this._postSet(3, old, _new);
    }

    /**
     * Returns the first role provider whose getName() equals the given name, or null when none
     * matches.
     */
    public RoleSecurityProviderBean lookupRoleSecurityProvider(String name) {
        Iterator iter = Arrays.asList(this._RoleSecurityProviders).iterator();

        RoleSecurityProviderBean elem;
        do {
            if (!iter.hasNext()) {
                return null;
            }

            elem = (RoleSecurityProviderBean)iter.next();
        } while(!elem.getName().equals(name));

        return elem;
    }

    /**
     * Same sequence as destroyAtnSecurityProvider under index 3: an absent provider is a no-op,
     * _preDestroy runs first, and remaining references stop the removal with
     * BeanRemoveRejectedException.
     */
    public void destroyRoleSecurityProvider(RoleSecurityProviderBean provider) {
        try {
            this._checkIsPotentialChild(provider, 3);
            RoleSecurityProviderBean[] _old = this.getRoleSecurityProviders();
            RoleSecurityProviderBean[] _new = (RoleSecurityProviderBean[])this._getHelper()._removeElement(_old, RoleSecurityProviderBean.class, provider);
            if (_old.length == _new.length) {
                return;
            }

            this._preDestroy((AbstractDescriptorBean)provider);
          
            AbstractDescriptorBean _child = (AbstractDescriptorBean)provider;
            if (_child != null) {
                List _refs = this._getReferenceManager().getResolvedReferences(_child);
                if (_refs != null && _refs.size() > 0) {
                    throw new BeanRemoveRejectedException(_child, _refs);
                }

                this._getReferenceManager().unregisterBean(_child);
                this._markDestroyed(_child);
                this.setRoleSecurityProviders(_new);
            }
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    /**
     * Names the new role provider before adding it, so it can be looked up by name straight away.
     */
    public RoleSecurityProviderBean createRoleSecurityProvider(String name) {
        RoleSecurityProviderBeanImpl _val = new RoleSecurityProviderBeanImpl(this, -1);

        try {
            _val.setName(name);
            this.addRoleSecurityProvider(_val);
            return _val;
        } catch (Exception e) {
            if (e instanceof RuntimeException) {
                throw (RuntimeException)e;
            } else {
                throw new UndeclaredThrowableException(e);
            }
        }
    }

    public Object _getKey() {
        return super._getKey();
    }

    public void _validate() throws IllegalArgumentException {
        super._validate();
    }

    /**
     * For a known index (0 to 3) the field is reset to its default and only the set flag is
     * cleared; any other index goes to the superclass. For example, _unSet(2) puts back an empty
     * provider array and marks property 2 unset.
     */
    protected void _unSet(int property) {
        if (!this._initializeProperty(property)) {
            super._unSet(property);
        } else {
            this._markSet(property, false);
        }

    }

    /**
     * The helper returned here is bound to this bean and serves the hashing, diffing, copying and
     * update handling below.
     */
    protected AbstractDescriptorBeanHelper _createHelper() {
        return new P13nSecurityConfigBeanImpl.Helper(this);
    }

    public boolean _isAnythingSet() {
        return super._isAnythingSet();
    }

    /**
     * With -1 the index starts at 1 and, because singleProperty is false, each case falls through
     * to the next (1, 2, 0, 3) and default returns true, so every field is reset. With a known
     * index only that field is reset and true is returned; an unknown index returns false so
     * _unSet defers to the superclass.
     */
    private boolean _initializeProperty(int propIndex) {
        boolean singleProperty = propIndex > -1;
        if (!singleProperty) {
            propIndex = 1;
        }

        try {
            switch(propIndex) {
                case 1:
                    this._AtnHierarchy = null;
                    if (singleProperty) {
                        return true;
                    }
                case 2:
                    this._AtnSecurityProviders = new AtnSecurityProviderBeanImpl[0];
                    if (singleProperty) {
                        return true;
                    }
                case 0:
                    this._Description = null;
                    if (singleProperty) {
                        return true;
                    }
                case 3:
                    this._RoleSecurityProviders = new RoleSecurityProviderBeanImpl[0];
                    if (singleProperty) {
                        return true;
                    }
                default:
                    if (singleProperty) {
                        return false;
                    } else {
                        return true;
                    }
            }
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
        }
    }

    /**
     * Returns a new SchemaHelper on each call, unlike _getSchemaHelper2, which returns the shared
     * static instance.
     */
    public Munger.SchemaHelper _getSchemaHelper() {
        return new SchemaHelper();
    }

    /**
     * Element names here must match those in both schema helpers, since all three map the same
     * indices.
     */
    public String _getElementName(int propIndex) {
        switch(propIndex) {
            case 0:
                return "description";
            case 1:
                return "atn-hierarchy";
            case 2:
                return "atn-security-provider";
            case 3:
                return "role-security-provider";
            default:
                return super._getElementName(propIndex);
        }
    }

    protected String getTargetNamespace() {
        return "http://www.bea.com/ns/p13n/90/p13n-security-config";
    }

    public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
        return _schemaHelper;
    }

    static {
        _schemaHelper = new SchemaHelper2();
    }

    public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
        public SchemaHelper2() {
        }

        /**
         * Supplies the schema helper for a child element's type, one per bean-valued property; the
         * description and unknown indices go to the superclass.
         */
        public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
            switch(propIndex) {
                case 1:
                    return new AtnHierarchyBeanImpl.SchemaHelper2();
                case 2:
                    return new AtnSecurityProviderBeanImpl.SchemaHelper2();
                case 3:
                    return new RoleSecurityProviderBeanImpl.SchemaHelper2();
                default:
                    return super.getSchemaHelper(propIndex);
            }
        }

        /**
         * Switches on name length before comparing text, so each name needs only one equals call;
         * for example "atn-hierarchy" has 13 characters, matches case 13 and gives 1. A name whose
         * length matches but whose text differs, or any other name, goes to the superclass.
         */
        public int getPropertyIndex(String propName) {
            switch(propName.length()) {
                case 11:
                    if (propName.equals("description")) {
                        return 0;
                    }
                    break;
                case 13:
                    if (propName.equals("atn-hierarchy")) {
                        return 1;
                    }
                    break;
                case 21:
                    if (propName.equals("atn-security-provider")) {
                        return 2;
                    }
                    break;
                case 22:
                    if (propName.equals("role-security-provider")) {
                        return 3;
                    }
            }

            return super.getPropertyIndex(propName);
        }

        public String getRootElementName() {
            return "p13n-security-config";
        }

        public String getElementName(int propIndex) {
            switch(propIndex) {
                case 0:
                    return "description";
                case 1:
                    return "atn-hierarchy";
                case 2:
                    return "atn-security-provider";
                case 3:
                    return "role-security-provider";
                default:
                    return super.getElementName(propIndex);
            }
        }

        /**
         * Only the two provider properties repeat as elements; the others fall back to the
         * superclass answer.
         */
        public boolean isArray(int propIndex) {
            switch(propIndex) {
                case 2:
                    return true;
                case 3:
                    return true;
                default:
                    return super.isArray(propIndex);
            }
        }

        /**
         * Every property except the description holds child beans rather than a simple value.
         */
        public boolean isBean(int propIndex) {
            switch(propIndex) {
                case 1:
                    return true;
                case 2:
                    return true;
                case 3:
                    return true;
                default:
                    return super.isBean(propIndex);
            }
        }

        /**
         * All four properties are reported as configurable.
         */
        public boolean isConfigurable(int propIndex) {
            switch(propIndex) {
                case 0:
                    return true;
                case 1:
                    return true;
                case 2:
                    return true;
                case 3:
                    return true;
                default:
                    return super.isConfigurable(propIndex);
            }
        }


    }

    public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
        public SchemaHelper() {
        }

        /**
         * Same length-then-text lookup as SchemaHelper2.getPropertyIndex; for example
         * "role-security-provider" has 22 characters and gives 3.
         */
        public int getPropertyIndex(String propName) {
            switch(propName.length()) {
                case 11:
                    if (propName.equals("description")) {
                        return 0;
                    }
                    break;
                case 13:
                    if (propName.equals("atn-hierarchy")) {
                        return 1;
                    }
                    break;
                case 21:
                    if (propName.equals("atn-security-provider")) {
                        return 2;
                    }
                    break;
                case 22:
                    if (propName.equals("role-security-provider")) {
                        return 3;
                    }
            }

            return super.getPropertyIndex(propName);
        }

        /**
         * Unlike SchemaHelper2.isArray, this one states false for indices 0 and 1 explicitly
         * instead of asking the superclass.
         */
        public boolean isArray(int propIndex) {
            switch(propIndex) {
                case 0:
                    return false;
                case 1:
                    return false;
                case 2:
                    return true;
                case 3:
                    return true;
                default:
                    return super.isArray(propIndex);
            }
        }

        public boolean isBean(int propIndex) {
            switch(propIndex) {
                case 1:
                    return true;
                case 2:
                    return true;
                case 3:
                    return true;
                default:
                    return super.isBean(propIndex);
            }
        }

        /**
         * Returns child schema helpers of the matching Munger type for the three bean-valued
         * properties.
         */
        public Munger.SchemaHelper getSchemaHelper(int propIndex) {
            switch(propIndex) {
                case 1:
                    return new AtnHierarchyBeanImpl.SchemaHelper();
                case 2:
                    return new AtnSecurityProviderBeanImpl.SchemaHelper();
                case 3:
                    return new RoleSecurityProviderBeanImpl.SchemaHelper();
                default:
                    return super.getSchemaHelper(propIndex);
            }
        }

        
    }

    protected static class Helper extends AbstractDescriptorBeanHelper {
        private P13nSecurityConfigBeanImpl bean;

        protected Helper(P13nSecurityConfigBeanImpl bean) {
            super(bean);
            this.bean = bean;
        }

        /**
         * These names are the ones computeDiff emits and applyPropertyUpdate compares against, so
         * they must stay in step with getPropertyIndex.
         */
        public String getPropertyName(int propIndex) {
            switch(propIndex) {
                case 0:
                    return "Description";
                case 1:
                    return "AtnHierarchy";
                case 2:
                    return "AtnSecurityProviders";
                case 3:
                    return "RoleSecurityProviders";
                default:
                    return super.getPropertyName(propIndex);
            }
        }

        /**
         * Inverse of getPropertyName; any other name is passed to the superclass.
         */
        public int getPropertyIndex(String propName) {
            if (propName.equals("AtnHierarchy")) {
                return 1;
            } else if (propName.equals("AtnSecurityProviders")) {
                return 2;
            } else if (propName.equals("Description")) {
                return 0;
            } else {
                return propName.equals("RoleSecurityProviders") ? 3 : super.getPropertyIndex(propName);
            }
        }

        /**
         * Yields the hierarchy first, but only when it is non-null, then all authentication
         * providers, then all role providers. The arrays are read without a null check, which
         * holds because they default to empty arrays.
         */
        public Iterator getChildren() {
            List iterators = new ArrayList();
            if (this.bean.getAtnHierarchy() != null) {
                iterators.add(new ArrayIterator(new AtnHierarchyBean[]{this.bean.getAtnHierarchy()}));
            }

            iterators.add(new ArrayIterator(this.bean.getAtnSecurityProviders()));
            iterators.add(new ArrayIterator(this.bean.getRoleSecurityProviders()));
            return new CombinedIterator(iterators);
        }

        /**
         * Builds a string from the superclass value, the hierarchy's hash, the XOR of the
         * authentication provider hashes, the description when set, and the XOR of the role
         * provider hashes, skipping any part that is zero, then feeds its bytes into the CRC.
         */
        protected long computeHashValue(CRC32 crc) {
            try {
                StringBuffer buf = new StringBuffer();
                long superValue = super.computeHashValue(crc);
                if (superValue != 0L) {
                    buf.append(String.valueOf(superValue));
                }

                long childValue = this.computeChildHashValue(this.bean.getAtnHierarchy());
                if (childValue != 0L) {
                    buf.append(String.valueOf(childValue));
                }

                childValue = 0L;

                int i;
                // XOR makes the combined value independent of array order: child hashes 5 and 3
                // give 6 whether the array is [a, b] or [b, a].
                for(i = 0; i < this.bean.getAtnSecurityProviders().length; ++i) {
                    childValue ^= this.computeChildHashValue(this.bean.getAtnSecurityProviders()[i]);
                }

                if (childValue != 0L) {
                    buf.append(String.valueOf(childValue));
                }

                // The label is written before the value, so a set null description still adds
                // "Descriptionnull" and differs from an unset one.
                if (this.bean.isDescriptionSet()) {
                    buf.append("Description");
                    buf.append(String.valueOf(this.bean.getDescription()));
                }

                childValue = 0L;

                for(i = 0; i < this.bean.getRoleSecurityProviders().length; ++i) {
                    childValue ^= this.computeChildHashValue(this.bean.getRoleSecurityProviders()[i]);
                }

                if (childValue != 0L) {
                    buf.append(String.valueOf(childValue));
                }

                crc.update(buf.toString().getBytes());
                return crc.getValue();
            } catch (Exception e) {
                // Any exception raised while hashing is turned into an AssertionError carrying the
                // original as its cause.
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        /**
         * Compares the four properties against another bean of this exact class; the cast fails
         * with ClassCastException for any other type, and checked exceptions become an
         * AssertionError.
         */
        protected void computeDiff(AbstractDescriptorBean other) {
            try {
                super.computeDiff(other);
                P13nSecurityConfigBeanImpl otherTyped = (P13nSecurityConfigBeanImpl)other;
                this.computeChildDiff("AtnHierarchy", this.bean.getAtnHierarchy(), otherTyped.getAtnHierarchy(), false);
                this.computeChildDiff("AtnSecurityProviders", this.bean.getAtnSecurityProviders(), otherTyped.getAtnSecurityProviders(), false);
                this.computeDiff("Description", this.bean.getDescription(), otherTyped.getDescription(), true);
                this.computeChildDiff("RoleSecurityProviders", this.bean.getRoleSecurityProviders(), otherTyped.getRoleSecurityProviders(), false);
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        /**
         * Applies one property change from an update event to the source bean; derived updates are
         * skipped. For each child property an ADD update takes the set or add path and a REMOVE
         * update the removal path, and any other type raises an AssertionError; the description is
         * copied whatever the type.
         */
        protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
            try {
                P13nSecurityConfigBeanImpl source = (P13nSecurityConfigBeanImpl)event.getSourceBean();
                P13nSecurityConfigBeanImpl proposed = (P13nSecurityConfigBeanImpl)event.getProposedBean();
                String propName = update.getPropertyName();
                int type = update.getUpdateType();
                if (update.isDerivedUpdate()) {
                    return;
                }

                if (propName.equals("AtnHierarchy")) {
                    if (type == BeanUpdateEvent.PropertyUpdate.ADD) {
                        // The proposed bean's hierarchy is copied, not shared, so the source gets
                        // a child of its own to parent.
                        source.setAtnHierarchy((AtnHierarchyBean)this.createCopy((AbstractDescriptorBean)proposed.getAtnHierarchy()));
                    } else {
                        if (type != BeanUpdateEvent.PropertyUpdate.REMOVE) {
                            throw new AssertionError("Invalid type: " + type);
                        }

                        // Removal goes through _destroySingleton by property name rather than
                        // destroyAtnHierarchy.
                        source._destroySingleton("AtnHierarchy", (DescriptorBean)source.getAtnHierarchy());
                    }

                    source._conditionalUnset(update.isUnsetUpdate(), 1);
                    return;
                }

                if (propName.equals("AtnSecurityProviders")) {
                    if (type == BeanUpdateEvent.PropertyUpdate.ADD) {
                        // The added object in the update is replaced by a copy before it is added,
                        // so the update then refers to the very instance the source now holds.
                        update.resetAddedObject(this.createCopy((AbstractDescriptorBean)update.getAddedObject()));
                        source.addAtnSecurityProvider((AtnSecurityProviderBean)update.getAddedObject());
                    } else {
                        if (type != BeanUpdateEvent.PropertyUpdate.REMOVE) {
                            throw new AssertionError("Invalid type: " + type);
                        }

                        source.removeAtnSecurityProvider((AtnSecurityProviderBean)update.getRemovedObject());
                    }

                    // The set flag is cleared only when removal leaves the array empty and the
                    // update is an unset; a non-empty array stays set.
                    if (source.getAtnSecurityProviders() == null || source.getAtnSecurityProviders().length == 0) {
                        source._conditionalUnset(update.isUnsetUpdate(), 2);
                    }

                    return;
                }

                // Copies the proposed description whatever the update type, then clears the set
                // flag if the update is an unset.
                if (propName.equals("Description")) {
                    source.setDescription(proposed.getDescription());
                    source._conditionalUnset(update.isUnsetUpdate(), 0);
                    return;
                }

                if (propName.equals("RoleSecurityProviders")) {
                    if (type == BeanUpdateEvent.PropertyUpdate.ADD) {
                        update.resetAddedObject(this.createCopy((AbstractDescriptorBean)update.getAddedObject()));
                        source.addRoleSecurityProvider((RoleSecurityProviderBean)update.getAddedObject());
                    } else {
                        if (type != BeanUpdateEvent.PropertyUpdate.REMOVE) {
                            throw new AssertionError("Invalid type: " + type);
                        }

                        source.removeRoleSecurityProvider((RoleSecurityProviderBean)update.getRemovedObject());
                    }

                    // As for the authentication providers, the role property is unset only once
                    // its array is empty.
                    if (source.getRoleSecurityProviders() == null || source.getRoleSecurityProviders().length == 0) {
                        source._conditionalUnset(update.isUnsetUpdate(), 3);
                    }

                    return;
                }

                // Names not handled above go to the superclass.
                super.applyPropertyUpdate(event, update);
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        /**
         * Completes a copy by filling each property that is not listed in excludeProps and is set
         * on this bean. For the three bean properties the copy must not already have the property
         * set; the description is copied whenever it is set. Children are copied deeply with the
         * same includeObsolete flag.
         */
        protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
            try {
                P13nSecurityConfigBeanImpl copy = (P13nSecurityConfigBeanImpl)initialCopy;
                super.finishCopy(copy, includeObsolete, excludeProps);
                if ((excludeProps == null || !excludeProps.contains("AtnHierarchy")) && this.bean.isAtnHierarchySet() && !copy._isSet(1)) {
                    AtnHierarchyBean o = this.bean.getAtnHierarchy();
                    // Clearing first lets the following set through the single-hierarchy check
                    // even if the copy already holds a hierarchy instance.
                    copy.setAtnHierarchy(null);
                    copy.setAtnHierarchy(o == null ? null : (AtnHierarchyBean)this.createCopy((AbstractDescriptorBean)o, includeObsolete));
                }

                if ((excludeProps == null || !excludeProps.contains("AtnSecurityProviders")) && this.bean.isAtnSecurityProvidersSet() && !copy._isSet(2)) {
                    AtnSecurityProviderBean[] o = this.bean.getAtnSecurityProviders();
                    // A new array of deep copies is built so the copy never shares provider
                    // instances with this bean; setAtnSecurityProviders then parents each copy
                    // under the new bean.
                    AtnSecurityProviderBean[] c = new AtnSecurityProviderBean[o.length];

                    for(int i = 0; i < c.length; ++i) {
                        c[i] = (AtnSecurityProviderBean)this.createCopy((AbstractDescriptorBean)o[i], includeObsolete);
                    }

                    copy.setAtnSecurityProviders(c);
                }

                if ((excludeProps == null || !excludeProps.contains("Description")) && this.bean.isDescriptionSet()) {
                    copy.setDescription(this.bean.getDescription());
                }

                // Same deep copy for role providers; an empty source array produces an empty array
                // that still marks the property set on the copy.
                if ((excludeProps == null || !excludeProps.contains("RoleSecurityProviders")) && this.bean.isRoleSecurityProvidersSet() && !copy._isSet(3)) {
                    RoleSecurityProviderBean[] o = this.bean.getRoleSecurityProviders();
                    RoleSecurityProviderBean[] c = new RoleSecurityProviderBean[o.length];

                    for(int i = 0; i < c.length; ++i) {
                        c[i] = (RoleSecurityProviderBean)this.createCopy((AbstractDescriptorBean)o[i], includeObsolete);
                    }

                    copy.setRoleSecurityProviders(c);
                }

                return copy;
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
            }
        }

        /**
         * Runs the superclass step, then passes the class and annotation down into the hierarchy
         * and into both provider arrays.
         */
        protected void inferSubTree(Class clazz, Object annotation) {
            super.inferSubTree(clazz, annotation);
            this.inferSubTree(this.bean.getAtnHierarchy(), clazz, annotation);
            this.inferSubTree(this.bean.getAtnSecurityProviders(), clazz, annotation);
            this.inferSubTree(this.bean.getRoleSecurityProviders(), clazz, annotation);
        }
    }
}
