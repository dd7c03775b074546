/*
 * An authentication security provider of the security configuration, keyed by a required,
 * trimmed name at property index 0 (element "name"). The schema helpers map that element to the
 * index, and the nested Helper hashes, diffs, copies and applies updates to the name.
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

public class AtnSecurityProviderBeanImpl extends AbstractDescriptorBean
   implements AtnSecurityProviderBean, Serializable
{
   /**
    * Holds the trimmed key name; it is null until set and again after _unSet(0).
    */
   private String _Name;
   /**
    * A single instance is shared by every bean of this class and returned by _getSchemaHelper2,
    * while _getSchemaHelper builds a new reader helper on each call.
    */
   private static final SchemaHelper2 _schemaHelper = new AtnSecurityProviderBeanImpl.SchemaHelper2();

   public AtnSecurityProviderBeanImpl () {
   }

   public AtnSecurityProviderBeanImpl (DescriptorBean parent, int propertyIndex) {
      super(parent, propertyIndex);
   }

   public String getName () {
      return this._Name;
   }

   public boolean isNameSet () {
      return this._isSet(0);
   }

   public void setName (String name) {
      // Trimming comes before the check, so a blank name such as "  " reaches the check as "" and
      // is refused.
      name = name == null?null:name.trim();
      LegalChecks.checkNonEmptyString("Name", name);
      // The field changes only after the check passes, so a refused name keeps the old one;
      // _postSet then receives the old and new values of property 0.
      String oldName = this._Name;
      this._Name = name;
      this._postSet(0, oldName, name);
   }

   /**
    * The name serves as the key, so renaming a provider changes the name it is looked up by.
    */
   public Object _getKey () {
      return this.getName();
   }

   /**
    * SecurityConfigTest expects an unnamed provider to make its parent's _validate fail with a
    * message naming Name.
    */
   public void _validate () throws IllegalArgumentException {
      super._validate();
      LegalChecks.checkIsSet("Name", this.isNameSet());
   }

   public boolean _hasKey () {
      return true;
   }

   /**
    * Only an element named name whose xpath matches this property's xpath counts as the key; any
    * other element goes to the inherited check.
    */
   public boolean _isPropertyAKey (Munger.ReaderEventInfo info) {
      if(info.getElementName().equals("name")) {
         return info.compareXpaths(this._getPropertyXpath("name"));
      }
      return super._isPropertyAKey(info);
   }

   /**
    * There is no default name, so unsetting index 0 leaves null and clears the set flag.
    */
   protected void _unSet (int propIndex) {
      if(propIndex != 0) {
         super._unSet(propIndex);
      } else {
         this._Name = null;
         this._markSet(propIndex, false);
      }
   }

   protected AbstractDescriptorBeanHelper _createHelper () {
      return new AtnSecurityProviderBeanImpl.Helper(this);
   }

   public Munger.SchemaHelper _getSchemaHelper () {
      return new AtnSecurityProviderBeanImpl.SchemaHelper();
   }

   public String _getElementName (int propIndex) {
      return propIndex == 0?"name":super._getElementName(propIndex);
   }

   public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2() {
      return _schemaHelper;
   }

   public static class SchemaHelper2 extends AbstractSchemaHelper2 implements weblogic.descriptor.internal.SchemaHelper {
      /**
       * The element "name", _getElementName and the Helper's property "Name" all use index 0, and
       * these mappings must stay in step.
       */
      public int getPropertyIndex(String elementName) {
         return elementName.equals("name")?0:super.getPropertyIndex(elementName);
      }

      public String getElementName(int propIndex) {
         return propIndex == 0?"name":super.getElementName(propIndex);
      }

      public boolean isKey(int propIndex) {
         return propIndex == 0 || super.isKey(propIndex);
      }

      public boolean hasKey() {
         return true;
      }

      public String[] getKeyElementNames() {
         return new String[]{"name"};
      }
   }

   public static class SchemaHelper extends AbstractSchemaHelper implements Munger.SchemaHelper {
      public int getPropertyIndex(String elementName) {
         return elementName.equals("name")?0:super.getPropertyIndex(elementName);
      }
   }

   protected static class Helper extends AbstractDescriptorBeanHelper {
      private AtnSecurityProviderBeanImpl bean;

      protected Helper(AtnSecurityProviderBeanImpl bean) {
         super(bean);
         this.bean = bean;
      }

      public String getPropertyName(int propIndex) {
         return propIndex == 0?"Name":super.getPropertyName(propIndex);
      }

      public int getPropertyIndex(String propName) {
         return propName.equals("Name")?0:super.getPropertyIndex(propName);
      }

      /**
       * A provider has no child beans, so the iterator runs over an empty list.
       */
      public Iterator getChildren() {
         return new CombinedIterator(new ArrayList());
      }

      /**
       * The hash text is the inherited value when it is nonzero, then "Name" and the name when it
       * is set. For example, with a zero base and the name ldap, crc takes in "Nameldap", so a set
       * name and an unset one hash differently.
       */
      protected long computeHashValue(CRC32 crc) {
         StringBuffer buffer = new StringBuffer();
         long baseValue = super.computeHashValue(crc);
         if(baseValue != 0L) {
            buffer.append(String.valueOf(baseValue));
         }

         if(this.bean.isNameSet()) {
            buffer.append("Name");
            buffer.append(String.valueOf(this.bean.getName()));
         }

         crc.update(buffer.toString().getBytes());
         return crc.getValue();
      }

      /**
       * After the inherited diff, the Name property is added to it by comparing this provider's
       * name with the proposed one's.
       */
      protected void computeDiff(AbstractDescriptorBean proposedBean) {
         super.computeDiff(proposedBean);
         AtnSecurityProviderBeanImpl proposed = (AtnSecurityProviderBeanImpl)proposedBean;
         this.computeDiff("Name", this.bean.getName(), proposed.getName(), false);
      }

      protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
         AtnSecurityProviderBeanImpl original = (AtnSecurityProviderBeanImpl)event.getSourceBean();
         AtnSecurityProviderBeanImpl proposed = (AtnSecurityProviderBeanImpl)event.getProposedBean();
         if(update.isDerivedUpdate()) {
            return;
         }

         if(update.getPropertyName().equals("Name")) {
            // The proposed name is copied first, and _conditionalUnset is then given the update's
            // unset flag for property 0, so the set state can follow the proposed bean.
            original.setName(proposed.getName());
            original._conditionalUnset(update.isUnsetUpdate(), 0);
         } else {
            super.applyPropertyUpdate(event, update);
         }
      }

      /**
       * The copy gets the name only when it is set here and Name is not in excludeProps; a null
       * excludeProps excludes nothing.
       */
      protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean initialCopy, boolean includeObsolete, List excludeProps) {
         AtnSecurityProviderBeanImpl copy = (AtnSecurityProviderBeanImpl)initialCopy;
         super.finishCopy(copy, includeObsolete, excludeProps);
         if((excludeProps == null || !excludeProps.contains("Name")) && this.bean.isNameSet()) {
            copy.setName(this.bean.getName());
         }

         return copy;
      }
   }
}
