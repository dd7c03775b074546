/*
 * Holds the settings of one cache as a descriptor bean: a required name that serves as its key,
 * plus a description, an enabled flag, a time to live, a maximum entry count and a provider id.
 * Each property owns a fixed slot number (Name 0, Description 1, Enabled 2, TimeToLive 3,
 * MaxEntries 4, ProviderId 5). That number is shared by the setters' _postSet calls, the _isSet
 * checks, _initializeProperty, the Helper's name lookups and both schema helpers, so all of them
 * must change together. Setters trim or validate a value before storing it and then report the
 * change to the base class. The Helper hashes, diffs, applies updates to and copies the set
 * properties, while SchemaHelper and the shared SchemaHelper2 map XML element names to slots.
 */
package com.bea.p13n.cache.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.beangen.LegalChecks;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.collections.CombinedIterator;

/**
 * Descriptor bean implementation of the Cache interface.
 *
 * @see com.bea.p13n.cache.config.CacheBean
 */
public class CacheBeanImpl extends AbstractDescriptorBean implements
		CacheBean, Serializable {

	/**
	 * Constructor which initializes all properties to their defaults.
	 */
	public CacheBeanImpl() {
		// Full reset through the fall-through switch: name, description and provider id become
		// null, enabled becomes true, max entries 100 and time to live 3600000. Nothing is marked
		// as set, so these defaults count as unset.
		this._initializeProperty(-1);
	}

	/**
	 * Constructor which initializes all properties to their defaults and sets the parent.
	 *
	 * @param parent  -
	 *                the parent DescriptorBean.
	 * @param index  -
	 *                the index passed on to the parent constructor
	 */
	public CacheBeanImpl(DescriptorBean parent, int index) {
		super(parent, index);
		// The parent link is stored by the base constructor first, and only then are the defaults
		// written.
		this._initializeProperty(-1);
	}

	/**
	 * Implements the Name property on Cache object .
	 *
	 * @return cache object name.
	 */
	public String getName() {
		return this._Name;
	}

	/**
	 *  Implements the Name property on Cache object .
	 *
	 * @return if name property is set or not.
	 */
	public boolean isNameSet() {
		// Reads the set flag for slot 0, the same slot that setName posts to and that _unSet
		// clears.
		return this._isSet(0);
	}

	/**
	 * Implements the Name property on Cache object.
	 *
	 * @param cacheName
	 */
	public void setName(String cacheName) {
		// Trimming happens before validation, so a name of only spaces reaches the check as an
		// empty string.
		cacheName = cacheName == null ? null : cacheName.trim(); // The trimmed String
		// The check runs before the assignment, so a rejected name leaves the previous value and
		// its set state untouched.
		LegalChecks.checkNonEmptyString("Name", cacheName);
		String oldVal = this._Name;
		this._Name = cacheName;
		// Old and new values both go to the base class for change tracking; slot 0 must match
		// "Name" in Helper.getPropertyName.
		this._postSet(0, oldVal, cacheName); // post the change
	}

	/**
	 * Implements the Description property on Cache object .
	 *
	 * @return cache description
	 */
	public String getDescription() {
		return this._Description;
	}

	/**
	 * Implements the Description property on Cache object .
	 *
	 * @return if description property is set or not.
	 */
	public boolean isDescriptionSet() {
		return this._isSet(1);
	}

	/**
	 * Implements the Description property on Cache object .
	 *
	 * @param cacheDescription
	 */
	public void setDescription(String cacheDescription) {
		// Unlike the name, the description has no non-empty check, so a blank value is stored as
		// an empty string and null stays null.
		cacheDescription = cacheDescription == null ? null : cacheDescription.trim();
		String oldVal = this._Description;
		this._Description = cacheDescription;
		this._postSet(1, oldVal, cacheDescription); // post the change
	}

	/**
	 * Implements the Enabled property on Cache object .
	 *
	 * @param enabled
	 *            - true if enabled,false otherwise
	 */
	public void setEnabled(boolean enabled) {
		boolean oldVal = this._Enabled;
		this._Enabled = enabled;
		// Any boolean is accepted, and the change is posted under slot 2.
		this._postSet(2, oldVal, enabled); // post the change
	}

	/**
	 * Implements the Enabled property on Cache object .
	 *
	 * @return true if enabled.
	 */
	public boolean getEnabled() {
		return this._Enabled;
	}

	/**
	 * Implements the Enabled property on Cache object .
	 *
	 * @return if enabled property is set or not.
	 */
	public boolean isEnabledSet() {
		return this._isSet(2);
	}

	/**
	 * Implements the TimeToLive property on Cache object.
	 *
	 * @param timeToLive
	 */
	public void setTimeToLive(long timeToLive) {
		// Validation comes first, so a time to live rejected by CacheBeanValidator never replaces
		// the stored value.
		CacheBeanValidator.validateTimeToLive(timeToLive);
		long oldVal = this._TimeToLive;
		this._TimeToLive = timeToLive;
		this._postSet(3, oldVal, timeToLive); // post the change
	}

	/**
	 * Implements the TimeToLive property on Cache object .
	 *
	 * @return time to live property set on Cache object
	 */
	public long getTimeToLive() {
		return this._TimeToLive;
	}

	/**
	 * Implements the TimeToLive property on Cache object .
	 *
	 * @return if TimeToLive property is set or not.
	 */
	public boolean isTimeToLiveSet() {
		return this._isSet(3);
	}

	/**
	 * Implements the MaxEntries property on Cache object.
	 *
	 * @param maxEntries
	 */
	public void setMaxEntries(int maxEntries) {
		// The bounds are 1 and Integer.MAX_VALUE, and an int cannot exceed the upper one, so in
		// practice only zero and negative counts fail.
		LegalChecks.checkInRange("MaxEntries", maxEntries, 1L, Integer.MAX_VALUE);
		int oldVal = this._MaxEntries;
		this._MaxEntries = maxEntries;
		this._postSet(4, oldVal, maxEntries); // post the change
	}

	/**
	 * Implements the MaxEntries property on Cache object .
	 *
	 * @return Maximum number of entries property set on Cache object
	 */
	public int getMaxEntries() {
		return this._MaxEntries;
	}

	/**
	 * Implements the MaxEntries property on Cache object .
	 *
	 * @return if MaxEntries property is set or not.
	 */
	public boolean isMaxEntriesSet() {
		return this._isSet(4);
	}

	/**
	 * Implements the ProviderId property on Cache object.
	 *
	 * @param providerId ProviderId for this cache
	 */
	public void setProviderId(String providerId) {
		// Trimmed like the description, with no further check, so null and empty ids are both
		// stored.
		providerId = providerId == null ? null : providerId.trim();
		String oldVal = this._ProviderId;
		this._ProviderId = providerId;
		this._postSet(5, oldVal, providerId); // post the change
	}

	/**
	 * Implements the ProviderId property on Cache object .
	 *
	 * @return ProviderId property set on Cache object
	 */
	public String getProviderId() {
		return this._ProviderId;
	}

	/**
	 * Implements the ProviderId property on Cache object
	 *
	 * @return if ProviderId property is set or not.
	 */
	public boolean isProviderIdSet() {
		return this._isSet(5);
	}

	/**
	 * Getter for the key property. This is the name property which should be unique across cache objects
	 *
	 * @return name of the cache object
	 */
	public Object _getKey() {
		// Returns null while the name is unset, which is why _validate insists on the name being
		// set.
		return this.getName();
	}

	/**
	 * A Method to validate the properties on the cache object
	 *
	 * @throws IllegalArgumentException -
	 *                invalid/failed validations.
	 */
	public void _validate() throws IllegalArgumentException {
		super._validate();
		// Name is the only property checked here because every other property falls back to a
		// default from _initializeProperty.
		LegalChecks.checkIsSet("Name", this.isNameSet());
	}

	/**
	 * Returns whether this bean type has a key.
	 *
	 * @return always true
	 */
	public boolean _hasKey() {
		return true;
	}

	/**
	 * Checks whether the element being read is this bean's key property.
	 *
	 * @param info the reader event
	 * @return true if the element is the key property
	 */
	public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
		String elementName = info.getElementName();
		// The length switch is a quick filter: only a four-character element can be "name", and
		// any other four-character element falls through to the default branch and the base class.
		switch (elementName.length()) {
		case 4:
			if (elementName.equals("name"))
				return info.compareXpaths(this._getPropertyXpath("name"));
		default:
			return super._isPropertyAKey(info);
		}
	}

	/**
	 * Unsets a property, restoring its default value where one exists.
	 *
	 * @param propIndex
	 *            : The Index of the property that will be unset.
	 */
	protected void _unSet(int propIndex) {
		// For a known slot the default is restored and the set flag is cleared; for example
		// _unSet(4) puts MaxEntries back to 100. A slot outside 0 to 5 makes _initializeProperty
		// return false, so the base class handles it.
		if (!_initializeProperty(propIndex))
			super._unSet(propIndex);
		else
			_markSet(propIndex, false);
	}

	protected AbstractDescriptorBeanHelper _createHelper() {
		// Supplies the Helper below, which carries out the hashing, diffing, updating and copying
		// for this bean.
		return new Helper(this);
	}

	/**
	 * Helper that computes hash values, diffs, updates and copies for the bean's properties.
	 */
	protected static class Helper extends AbstractDescriptorBeanHelper {
		/**
		 * Typed reference to the same bean given to the base helper, kept so the getters can be
		 * called without a cast.
		 */
		private CacheBeanImpl bean;

		protected Helper(CacheBeanImpl bean) {
			super(bean);
			this.bean = bean;
		}

		/**
		 * Slot-to-name table; it must stay the inverse of getPropertyIndex below.
		 */
		public String getPropertyName(int index) {
			switch (index) {
			case 0:
				return "Name";
			case 1:
				return "Description";
			case 2:
				return "Enabled";
			case 3:
				return "TimeToLive";
			case 4:
				return "MaxEntries";
			case 5:
				return "ProviderId";
			}
			return super.getPropertyName(index);
		}

		/**
		 * Checks names in alphabetical order, which does not match slot order; an unknown name
		 * goes to the base class.
		 */
		public int getPropertyIndex(String propName) {
			if (propName.equals("Description"))
				return 1;
			if (propName.equals("Enabled"))
				return 2;
			if (propName.equals("MaxEntries"))
				return 4;
			if (propName.equals("Name"))
				return 0;
			if (propName.equals("ProviderId"))
				return 5;
			if (propName.equals("TimeToLive"))
				return 3;
			return super.getPropertyIndex(propName);
		}

		public Iterator getChildren() {
			// The bean has no child beans, so the combined iterator wraps an empty list.
			ArrayList iterators = new ArrayList();
			return new CombinedIterator(iterators);
		}

		protected long computeHashValue(CRC32 crc32) {
			try {
				// Builds one string from the name and value of each set property in alphabetical
				// order, then feeds it to the CRC. For example, with only Name "c1" and MaxEntries
				// 50 set it is "MaxEntries50Namec1". Unset properties add nothing, so a default
				// that was set explicitly hashes differently from one left unset.
				StringBuffer sb = new StringBuffer();
				long res = super.computeHashValue(crc32);
				// The base class's hash is included only when it is non-zero, as a leading decimal
				// number.
				if (res != 0L)
					sb.append(String.valueOf(res));
				if (this.bean.isDescriptionSet()) {
					sb.append("Description");
					sb.append(String.valueOf(this.bean.getDescription()));
				}
				if (this.bean.isEnabledSet()) {
					sb.append("Enabled");
					sb.append(String.valueOf(this.bean.getEnabled()));
				}
				if (this.bean.isMaxEntriesSet()) {
					sb.append("MaxEntries");
					sb.append(String.valueOf(this.bean.getMaxEntries()));
				}
				if (this.bean.isNameSet()) {
					sb.append("Name");
					sb.append(String.valueOf(this.bean.getName()));
				}
				if (this.bean.isProviderIdSet()) {
					sb.append("ProviderId");
					sb.append(String.valueOf(this.bean.getProviderId()));
				}

				if (this.bean.isTimeToLiveSet()) {
					sb.append("TimeToLive");
					sb.append(String.valueOf(this.bean.getTimeToLive()));
				}
				// getBytes uses the platform default charset, so non-ASCII values can hash
				// differently on different platforms.
				crc32.update(sb.toString().getBytes());
				return crc32.getValue();
			} catch (Exception ex) {
				// Checked exceptions are not expected here, so any that occurs is turned into an
				// AssertionError with the cause attached.
				throw (Error) new AssertionError("Impossible Exception").initCause(ex);
			}
		}

		protected void computeDiff(AbstractDescriptorBean other) {
			try {
				// The base diff runs first. The cast assumes the other bean is a CacheBeanImpl; if
				// it is not, the ClassCastException is caught below and rethrown as an
				// AssertionError.
				super.computeDiff(other);
				CacheBeanImpl otherTyped = (CacheBeanImpl) other;
				// The last argument is true for Description, Enabled, MaxEntries and TimeToLive
				// and false for Name and ProviderId; the base helper decides what that flag does.
				computeDiff("Description", this.bean.getDescription(), otherTyped.getDescription(), true);
				computeDiff("Enabled", this.bean.getEnabled(), otherTyped.getEnabled(), true);
				computeDiff("MaxEntries", this.bean.getMaxEntries(), otherTyped.getMaxEntries(), true);
				computeDiff("Name", this.bean.getName(), otherTyped.getName(), false);
				computeDiff("ProviderId", this.bean.getProviderId(), otherTyped.getProviderId(), false);
				computeDiff("TimeToLive", this.bean.getTimeToLive(), otherTyped.getTimeToLive(), true);
			} catch (Exception ex) {
				throw (Error) new AssertionError("Impossible Exception").initCause(ex);
			}
		}

		protected void applyPropertyUpdate(BeanUpdateEvent event,
				BeanUpdateEvent.PropertyUpdate update) {
			try {
				CacheBeanImpl source = (CacheBeanImpl) event.getSourceBean();
				CacheBeanImpl proposed = (CacheBeanImpl) event.getProposedBean();
				String propName = update.getPropertyName();
				// Derived updates are skipped before any property is touched.
				if (update.isDerivedUpdate())
					return; // don't care if it is derived update

				if (propName.equals("Description")) {
					// Values go through the setters, so trimming and validation run again.
					// _conditionalUnset runs afterwards, so an unset update still clears the set
					// flag of the slot that was just written.
					source.setDescription(proposed.getDescription());
					source._conditionalUnset(update.isUnsetUpdate(), 1);
				} else if (propName.equals("Enabled")) {
					source.setEnabled(proposed.getEnabled());
					source._conditionalUnset(update.isUnsetUpdate(), 2);
				} else if (propName.equals("MaxEntries")) {
					source.setMaxEntries(proposed.getMaxEntries());
					source._conditionalUnset(update.isUnsetUpdate(), 4);
				} else if (propName.equals("Name")) {
					source.setName(proposed.getName());
					source._conditionalUnset(update.isUnsetUpdate(), 0);
				} else if (propName.equals("ProviderId")) {
					source.setProviderId(proposed.getProviderId());
					source._conditionalUnset(update.isUnsetUpdate(), 5);
				} else if (propName.equals("TimeToLive")) {
					source.setTimeToLive(proposed.getTimeToLive());
					source._conditionalUnset(update.isUnsetUpdate(), 3);
				} else {
					super.applyPropertyUpdate(event, update);
				}
			} catch (RuntimeException re) {
				// Runtime exceptions, such as a validation failure from a setter, pass through
				// unchanged; only checked exceptions are wrapped.
				throw re;
			} catch (Exception e) {
				throw (Error) new AssertionError("Impossible Exception").initCause(e);
			}
		}

		protected AbstractDescriptorBean finishCopy(
				AbstractDescriptorBean target, boolean includeObsolete, List excludeProps) {

			try {
				CacheBeanImpl copy = (CacheBeanImpl) target;
				// The base copy runs before this bean's own properties are copied.
				super.finishCopy(copy, includeObsolete, excludeProps);
				// A property is copied only when it is set and not named in excludeProps. For
				// example, with excludeProps ["Name"] a set name is left out, so the copy keeps
				// its default null name. Copies also go through the setters and are validated
				// again.
				if (excludeProps == null || !excludeProps.contains("Description"))
					if (this.bean.isDescriptionSet()) {
						copy.setDescription(this.bean.getDescription());
					}
				if (excludeProps == null || !excludeProps.contains("Enabled"))
					if (this.bean.isEnabledSet()) {
						copy.setEnabled(this.bean.getEnabled());
					}
				if (excludeProps == null || !excludeProps.contains("MaxEntries"))
					if (this.bean.isMaxEntriesSet()) {
						copy.setMaxEntries(this.bean.getMaxEntries());
					}
				if (excludeProps == null || !excludeProps.contains("Name"))
					if (this.bean.isNameSet()) {
						copy.setName(this.bean.getName());
					}
				if (excludeProps == null || !excludeProps.contains("ProviderId"))
					if (this.bean.isProviderIdSet()) {
						copy.setProviderId(this.bean.getProviderId());
					}

				if (excludeProps == null || !excludeProps.contains("TimeToLive"))
					if (this.bean.isTimeToLiveSet()) {
						copy.setTimeToLive(this.bean.getTimeToLive());
					}
				return copy;
			} catch (RuntimeException re) {
				throw re;
			} catch (Exception e) {
				throw (Error) new AssertionError("Impossible Exception").initCause(e);
			}
		}

		protected void inferSubTree(Class clazz, Object value) {
			super.inferSubTree(clazz, value);
		}
	}

	/**
	 * Resets one property to its default, or all properties when propIndex is -1
	 * (the cases then fall through from the first to the last).
	 */
	private boolean _initializeProperty(int propIndex) {
		// An index of -1 means every property is reset; any other value resets just that slot.
		boolean fullInitialization = propIndex < 0;
		if (fullInitialization)
			propIndex = 1;
		try {
			// The cases appear in alphabetical property order rather than slot order. Full
			// initialization starts at case 1 because it is the first label, and falling through
			// from it reaches all six slots.
			switch (propIndex) {
			case 1: {
				_Description = null;
				if (!fullInitialization)
					return true;
			}

			case 2: {
				_Enabled = true;
				if (!fullInitialization)
					return true;
			}

			case 4: {
				_MaxEntries = 100;
				if (!fullInitialization)
					return true;
			}

			case 0: {
				_Name = null;
				if (!fullInitialization)
					return true;
			}

			case 5: {
				_ProviderId = null;
				if (!fullInitialization)
					return true;
			}

			case 3: {
				_TimeToLive = 3600000L; // 60 mins
				if (!fullInitialization) {
					return true;
				}
			}

			}

			// After a full pass, true is returned; a single known slot has already returned true
			// inside its case.
			if (fullInitialization)
				return true;

		} catch (RuntimeException re) {
			throw re;
		} catch (Exception e) {
			throw (Error) new AssertionError("Impossible Exception").initCause(e);
		}
		// Reached only for a single slot that no case matches, for example 6, which tells _unSet
		// to defer to the base class.
		return false;
	}

	public static class SchemaHelper extends AbstractSchemaHelper implements
			Munger.SchemaHelper {

		public SchemaHelper() {
		}

		public int getPropertyIndex(String propertyName) {
			// Maps the hyphenated XML element names to slots, using the length as a first filter.
			// Without breaks, an unmatched name falls through the later length cases, whose equals
			// tests also fail, before reaching the base class.
			switch (propertyName.length()) {
			case 4:
				if (propertyName.equals("name")) {
					return 0;
				}
			case 7:
				if (propertyName.equals("enabled")) {
					return 2;
				}
			case 11:
				if (propertyName.equals("description")) {
					return 1;
				}
				if (propertyName.equals("max-entries")) {
					return 4;
				}
				if (propertyName.equals("provider-id")) {
					return 5;
				}
			case 12:
				if (propertyName.equals("time-to-live")) {
					return 3;
				}
			}
			return super.getPropertyIndex(propertyName);
		}

		/**
		 * All six properties are single values, not arrays.
		 */
		public boolean isArray(int propIndex) {
			switch (propIndex) {
			case 0:
				return false;
			case 1:
				return false;
			case 2:
				return false;
			case 3:
				return false;
			case 4:
				return false;
			case 5:
				return false;
			}
			return super.isArray(propIndex);
		}

		/**
		 * The empty switch defers every slot to the base class, since none of this bean's
		 * properties is a nested bean.
		 */
		public boolean isBean(int propIndex) {
			switch (propIndex) {
			}
			return super.isBean(propIndex);
		}

		public Munger.SchemaHelper getSchemaHelper(int propIndex) {
			// No slot has its own schema helper, so every index is handled by the base class.
			switch (propIndex) {
			}
			return super.getSchemaHelper(propIndex);
		}
	}

	/**
	 * Current property values; whether each one is set is tracked by the base class per slot, not
	 * in these fields.
	 */
	private String _Description;
	private boolean _Enabled;
	private int _MaxEntries;
	private String _Name;
	private String _ProviderId;
	private long _TimeToLive;
	/**
	 * One shared instance for all beans, created once in the static block below and returned by
	 * _getSchemaHelper2.
	 */
	private static SchemaHelper2 _schemaHelper;

	static {
		_schemaHelper = new SchemaHelper2();
	}

	public boolean _isAnythingSet() {
		// Adds nothing and defers to the base class's set-state tracking.
		return super._isAnythingSet();
	}

	public Munger.SchemaHelper _getSchemaHelper() {
		// A new SchemaHelper is built on every call, unlike the shared static SchemaHelper2.
		return new SchemaHelper();
	}

	/**
	 * Slot-to-XML-element table, the inverse of SchemaHelper.getPropertyIndex.
	 */
	public String _getElementName(int propIndex) {
		switch (propIndex) {
		case 0:
			return "name";
		case 1:
			return "description";
		case 2:
			return "enabled";
		case 3:
			return "time-to-live";
		case 4:
			return "max-entries";
		case 5:
			return "provider-id";
		default:
			return super._getElementName(propIndex);
		}
	}

	/**
	 * The XML namespace that qualifies the element names listed in _getElementName.
	 */
	protected String getTargetNamespace() {
		return "http://www.bea.com/ns/p13n/90/p13n-cache-config";
	}

	public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
		return _schemaHelper;
	}

	public static class SchemaHelper2 extends AbstractSchemaHelper2 implements
			weblogic.descriptor.internal.SchemaHelper {

		public int getPropertyIndex(String propertyName) {
			// Same mapping as SchemaHelper.getPropertyIndex, but each case ends with a break, so
			// an unmatched name goes straight to the base class.
			switch (propertyName.length()) {
			case 4:
				if (propertyName.equals("name")) {
					return 0;
				}
				break;
			case 7:
				if (propertyName.equals("enabled")) {
					return 2;
				}
				break;
			case 11:
				if (propertyName.equals("description")) {
					return 1;
				}
				if (propertyName.equals("max-entries")) {
					return 4;
				}
				if (propertyName.equals("provider-id")) {
					return 5;
				}
				break;
			case 12:
				if (propertyName.equals("time-to-live")) {
					return 3;
				}
				break;
			}
			return super.getPropertyIndex(propertyName);
		}

		/**
		 * No slot has its own helper, so every index is passed to the base class.
		 */
		public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
			switch (propIndex) {
			}
			return super.getSchemaHelper(propIndex);
		}

		/**
		 * Kept identical to _getElementName so that both lookups agree on every slot.
		 */
		public String getElementName(int propIndex) {
			switch (propIndex) {
			case 0:
				return "name";
			case 1:
				return "description";
			case 2:
				return "enabled";
			case 3:
				return "time-to-live";
			case 4:
				return "max-entries";
			case 5:
				return "provider-id";
			default:
				return super.getElementName(propIndex);
			}
		}

		/**
		 * Slots 1 to 5 are configurable here. Slot 0, the key name, is not listed and is left to
		 * the base class.
		 */
		public boolean isConfigurable(int propIndex) {
			switch (propIndex) {
			case 1:
				return true;
			case 2:
				return true;
			case 3:
				return true;
			case 4:
				return true;
			case 5:
				return true;
			}
			return super.isConfigurable(propIndex);
		}

		/**
		 * Only slot 0 is the key, which agrees with _hasKey, _getKey and _isPropertyAKey.
		 */
		public boolean isKey(int propIndex) {
			switch (propIndex) {
			case 0:
				return true;
			}
			return super.isKey(propIndex);
		}

		public boolean hasKey() {
			return true;
		}

		public String[] getKeyElementNames() {
			// The key has exactly one element, so the returned array is always ["name"].
			ArrayList result = new ArrayList();
			result.add("name");
			return (String[]) result.toArray(new String[0]);
		}
	}
}
