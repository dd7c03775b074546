/*
 * Holds a keyed configuration bean with three properties: a required, trimmed name that serves as
 * the key, an optional trimmed description, and a boolean flag. It plugs them into the descriptor
 * framework by property index, with 0 for name, 1 for description and 2 for the flag. Setters
 * report old and new values through _postSet, and _initializeProperty both seeds defaults at
 * construction and restores one default on unset. The two schema helpers map XML element names to
 * the same indices, and the nested Helper uses those indices to hash, diff, copy and apply updates
 * between an original bean and a proposed one.
 */
package com.bea.p13n.security.config;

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

public class RoleSecurityProviderBeanImpl extends AbstractDescriptorBean
   implements RoleSecurityProviderBean, Serializable
{
   private String _Description;
   private String _Name;
   private boolean _RolePredicateTextInputEnabled;
   /**
    * Shared by every instance, built once in the static block and returned by _getSchemaHelper2,
    * whereas _getSchemaHelper creates a new helper on each call.
    */
   private static SchemaHelper2 _schemaHelper;

   public RoleSecurityProviderBeanImpl () {
      // Passing -1 resets all three fields to their defaults without marking any property as set.
      this._initializeProperty(-1);
   }

   public RoleSecurityProviderBeanImpl (DescriptorBean parent, int propertyIndex) {
      // The parent and property index go to the superclass first, then the same full reset as the
      // no-argument constructor runs.
      super(parent, propertyIndex);
      this._initializeProperty(-1);
   }

   public String getName () {
      return this._Name;
   }

   public boolean isNameSet () {
      return this._isSet(0);
   }

   public void setName (String name) {
      // Trimming happens before the check, so a value of only whitespace becomes empty and is
      // rejected by checkNonEmptyString; null stays null going into the check.
      name = name == null?null:name.trim();
      LegalChecks.checkNonEmptyString("Name", name);
      String oldName = this._Name;
      this._Name = name;
      // Index 0 plus the old and new values let the base class mark Name as set and report the
      // change.
      this._postSet(0, oldName, name);
   }

   public String getDescription () {
      return this._Description;
   }

   public boolean isDescriptionSet () {
      return this._isSet(1);
   }

   public void setDescription (String description) {
      // Unlike setName there is no emptiness check, so a blank description is stored as an empty
      // string.
      description = description == null?null:description.trim();
      String oldDescription = this._Description;
      this._Description = description;
      this._postSet(1, oldDescription, description);
   }

   public boolean getRolePredicateTextInputEnabled () {
      return this._RolePredicateTextInputEnabled;
   }

   public boolean isRolePredicateTextInputEnabledSet () {
      return this._isSet(2);
   }

   public void setRolePredicateTextInputEnabled (boolean enabled) {
      boolean oldEnabled = this._RolePredicateTextInputEnabled;
      this._RolePredicateTextInputEnabled = enabled;
      this._postSet(2, oldEnabled, enabled);
   }

   public Object _getKey () {
      // The name is the bean's identity key, so two beans with the same name collide wherever the
      // key is used.
      return this.getName();
   }

   public void _validate () throws IllegalArgumentException {
      super._validate();
      // The constructor leaves _Name null and unset, so a bean fails validation until setName has
      // been called.
      LegalChecks.checkIsSet("Name", this.isNameSet());
   }

   public boolean _hasKey () {
      return true;
   }

   public boolean _isPropertyAKey (Munger.ReaderEventInfo info) {
      String elementName = info.getElementName();
      // Switching on length first limits string comparisons; a "name" element returns the XPath
      // comparison directly, while any other element falls to the superclass answer.
      switch(elementName.length()) {
      case 4:
         if(elementName.equals("name")) {
            return info.compareXpaths(this._getPropertyXpath("name"));
         }
      default:
         return super._isPropertyAKey(info);
      }
   }

   protected void _unSet (int propIndex) {
      // _initializeProperty returns true only for indices 0 to 2, after restoring that property's
      // default, and the property is then marked unset here; any other index is left to the
      // superclass.
      if(!this._initializeProperty(propIndex)) {
         super._unSet(propIndex);
      } else {
         this._markSet(propIndex, false);
      }

   }

   protected AbstractDescriptorBeanHelper _createHelper () {
      return new RoleSecurityProviderBeanImpl.Helper(this);
   }

   public boolean _isAnythingSet () {
      return super._isAnythingSet();
   }

   private boolean _initializeProperty (int propIndex) {
      // -1 means reset everything: the index becomes 1, and the missing breaks let case 1 fall
      // through cases 0 and 2, so all three fields are cleared before returning true. With a real
      // index only that case runs, e.g. 0 clears _Name and returns true, while 5 hits default and
      // returns false.
      boolean setDefault = propIndex > -1;
      if(!setDefault) {
         propIndex = 1;
      }

      try {
         switch(propIndex) {
         case 1:
            this._Description = null;
            if(setDefault) {
               return true;
            }
         case 0:
            this._Name = null;
            if(setDefault) {
               return true;
            }
         case 2:
            this._RolePredicateTextInputEnabled = false;
            if(setDefault) {
               return true;
            }
            break;
         default:
            break;
         }

         if(!setDefault) {
            return true;
         }

         return false;
      } catch (RuntimeException e) {
         throw e;
      } catch (Exception e) {
         // The body throws no checked exception, so any that arrives here is wrapped in an
         // AssertionError rather than declared.
         throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
      }
   }

   public Munger.SchemaHelper _getSchemaHelper () {
      return new RoleSecurityProviderBeanImpl.SchemaHelper();
   }

   /**
    * These element names must match the ones in both schema helpers, because the indices are
    * shared across all of them.
    */
   public String _getElementName (int propIndex) {
      switch(propIndex) {
      case 0:
         return "name";
      case 1:
         return "description";
      case 2:
         return "role-predicate-text-input-enabled";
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

   static  {
      _schemaHelper = new RoleSecurityProviderBeanImpl.SchemaHelper2();
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
      public int getPropertyIndex(String elementName) {
         // Lookup is by length, then equality: "description" has 11 characters, so only case 11
         // compares, and any unmatched name goes to the superclass.
         switch(elementName.length()) {
         case 4:
            if(elementName.equals("name")) {
               return 0;
            }
            break;
         case 11:
            if(elementName.equals("description")) {
               return 1;
            }
            break;
         case 33:
            if(elementName.equals("role-predicate-text-input-enabled")) {
               return 2;
            }
         }

         return super.getPropertyIndex(elementName);
      }

      public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int propIndex) {
         switch(propIndex) {
         default:
            return super.getSchemaHelper(propIndex);
         }
      }

      public String getElementName(int propIndex) {
         switch(propIndex) {
         case 0:
            return "name";
         case 1:
            return "description";
         case 2:
            return "role-predicate-text-input-enabled";
         default:
            return super.getElementName(propIndex);
         }
      }

      public boolean isConfigurable(int propIndex) {
         // Only the description and the flag are reported configurable; the name, which is the
         // key, gets the superclass default.
         switch(propIndex) {
         case 1:
            return true;
         case 2:
            return true;
         default:
            return super.isConfigurable(propIndex);
         }
      }

      public boolean isKey(int propIndex) {
         switch(propIndex) {
         case 0:
            return true;
         default:
            return super.isKey(propIndex);
         }
      }

      public boolean hasKey() {
         return true;
      }

      public String[] getKeyElementNames() {
         // Builds a one-element array holding the single key element name.
         ArrayList result = new ArrayList();
         result.add("name");
         return (String[])result.toArray(new String[0]);
      }
   }

   public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
      public int getPropertyIndex(String elementName) {
         switch(elementName.length()) {
         case 4:
            if(elementName.equals("name")) {
               return 0;
            }
            break;
         case 11:
            if(elementName.equals("description")) {
               return 1;
            }
            break;
         case 33:
            if(elementName.equals("role-predicate-text-input-enabled")) {
               return 2;
            }
         }

         return super.getPropertyIndex(elementName);
      }

      public boolean isArray(int propIndex) {
         // All three properties are single values, never arrays.
         switch(propIndex) {
         case 0:
            return false;
         case 1:
            return false;
         case 2:
            return false;
         default:
            return super.isArray(propIndex);
         }
      }

      public boolean isBean(int propIndex) {
         switch(propIndex) {
         default:
            return super.isBean(propIndex);
         }
      }

      public Munger.SchemaHelper getSchemaHelper(int propIndex) {
         switch(propIndex) {
         default:
            return super.getSchemaHelper(propIndex);
         }
      }
   }

   protected static class Helper extends AbstractDescriptorBeanHelper {
      private RoleSecurityProviderBeanImpl bean;

      protected Helper(RoleSecurityProviderBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      public String getPropertyName(int propIndex) {
         switch(propIndex) {
         case 0:
            return "Name";
         case 1:
            return "Description";
         case 2:
            return "RolePredicateTextInputEnabled";
         default:
            return super.getPropertyName(propIndex);
         }
      }

      public int getPropertyIndex(String propName) {
         // Matches the Java-style property names used in diffs and updates, not the hyphenated
         // element names, and the comparison is case-sensitive.
         if(propName.equals("Description")) {
            return 1;
         } else if(propName.equals("Name")) {
            return 0;
         } else {
            return propName.equals("RolePredicateTextInputEnabled")?2:super.getPropertyIndex(propName);
         }
      }

      public Iterator getChildren() {
         // No property is a child bean, so the combined iterator wraps an empty list.
         ArrayList iterators = new ArrayList();
         return new CombinedIterator(iterators);
      }

      protected long computeHashValue(CRC32 crc) {
         try {
            // Builds one string from the base value, if it is nonzero, followed by name and value
            // pairs for the set properties in a fixed order, then feeds its bytes to the CRC. With
            // only Name set to "r1" and a zero base, the CRC gets "Namer1". Unset properties add
            // nothing, so a property explicitly set to its default hashes differently from one
            // left unset.
            StringBuffer buffer = new StringBuffer();
            long baseValue = super.computeHashValue(crc);
            if(baseValue != 0L) {
               buffer.append(String.valueOf(baseValue));
            }

            if(this.bean.isDescriptionSet()) {
               buffer.append("Description");
               // String.valueOf turns a null description into the text "null" rather than failing.
               buffer.append(String.valueOf(this.bean.getDescription()));
            }

            if(this.bean.isNameSet()) {
               buffer.append("Name");
               buffer.append(String.valueOf(this.bean.getName()));
            }

            if(this.bean.isRolePredicateTextInputEnabledSet()) {
               buffer.append("RolePredicateTextInputEnabled");
               buffer.append(String.valueOf(this.bean.getRolePredicateTextInputEnabled()));
            }

            crc.update(buffer.toString().getBytes());
            return crc.getValue();
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void computeDiff(AbstractDescriptorBean proposedBean) {
         try {
            // The superclass runs its own comparison first, then each property is compared by its
            // Java name so applyPropertyUpdate can later find it by that same name.
            super.computeDiff(proposedBean);
            RoleSecurityProviderBeanImpl proposed = (RoleSecurityProviderBeanImpl)proposedBean;
            this.computeDiff("Description", this.bean.getDescription(), proposed.getDescription(), true);
            this.computeDiff("Name", this.bean.getName(), proposed.getName(), false);
            this.computeDiff("RolePredicateTextInputEnabled", this.bean.getRolePredicateTextInputEnabled(), proposed.getRolePredicateTextInputEnabled(), false);
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         try {
            RoleSecurityProviderBeanImpl original = (RoleSecurityProviderBeanImpl)event.getSourceBean();
            RoleSecurityProviderBeanImpl proposed = (RoleSecurityProviderBeanImpl)event.getProposedBean();
            String propName = update.getPropertyName();
            // Derived updates are skipped and only direct property changes are copied onto the
            // original.
            if(update.isDerivedUpdate()) {
               return;
            }

            if(propName.equals("Description")) {
               // Copying through the setter marks the property set and re-applies trimming;
               // _conditionalUnset then receives the unset flag and the index, so an unset update
               // can return the property to the unset state.
               original.setDescription(proposed.getDescription());
               original._conditionalUnset(update.isUnsetUpdate(), 1);
            } else if(propName.equals("Name")) {
               // setName runs the non-empty check again, so the proposed name must pass it for the
               // update to apply.
               original.setName(proposed.getName());
               original._conditionalUnset(update.isUnsetUpdate(), 0);
            } else if(propName.equals("RolePredicateTextInputEnabled")) {
               original.setRolePredicateTextInputEnabled(proposed.getRolePredicateTextInputEnabled());
               original._conditionalUnset(update.isUnsetUpdate(), 2);
            } else {
               super.applyPropertyUpdate(event, update);
            }
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
         try {
            RoleSecurityProviderBeanImpl copy = (RoleSecurityProviderBeanImpl)initialCopy;
            super.finishCopy(copy, includeObsolete, excludeProps);
            // Each property is copied only when it is set and not excluded, and a null
            // excludeProps excludes nothing. Because copying goes through the setters, copied
            // properties are marked set on the copy, and a copied name is checked again.
            if((excludeProps == null || !excludeProps.contains("Description")) && this.bean.isDescriptionSet()) {
               copy.setDescription(this.bean.getDescription());
            }

            if((excludeProps == null || !excludeProps.contains("Name")) && this.bean.isNameSet()) {
               copy.setName(this.bean.getName());
            }

            if((excludeProps == null || !excludeProps.contains("RolePredicateTextInputEnabled")) && this.bean.isRolePredicateTextInputEnabledSet()) {
               copy.setRolePredicateTextInputEnabled(this.bean.getRolePredicateTextInputEnabled());
            }

            // Unset or excluded properties keep the defaults the copy was constructed with.
            return copy;
         } catch (RuntimeException e) {
            throw e;
         } catch (Exception e) {
            throw (Error)(new AssertionError("Impossible Exception")).initCause(e);
         }
      }

      protected void inferSubTree(Class clazz, Object annotation) {
         super.inferSubTree(clazz, annotation);
      }
   }
}
