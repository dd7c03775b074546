/*
 * Implements a descriptor bean that holds a job parameter as a name and a value, which map to the
 * "name" and "value" XML elements. Index 0 always denotes the name and index 1 the value, in the
 * set flags, the element lookups and the nested helpers alike. The setters trim and validate their
 * input before storing it, then call _postSet so the base class records the property as set. The
 * name serves as the key and must be set for validation to pass. The nested Helper hashes, diffs,
 * copies and applies updates through the public setters.
 */
package com.bea.p13n.jobmanager.config;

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

public class JobParamBeanImpl
  extends AbstractDescriptorBean
  implements JobParamBean, Serializable
{
  /**
   * Holds the trimmed parameter name, or null when it is unset.
   */
  private String _Name;
  /**
   * Holds the trimmed value; surrounding spaces are dropped, so " 10 " is stored as "10".
   */
  private String _Value;
  /**
   * Shared by every instance and created once in the static initializer.
   */
  private static SchemaHelper2 _schemaHelper;
  
  public JobParamBeanImpl()
  {
    // Starts both fields at null by resetting every property.
    _initializeProperty(-1);
  }
  
  public JobParamBeanImpl(DescriptorBean parent, int propertyIndex)
  {
    super(parent, propertyIndex);
    _initializeProperty(-1);
  }
  
  public String getName()
  {
    return this._Name;
  }
  
  public boolean isNameSet()
  {
    return _isSet(0);
  }
  
  public void setName(String name)
  {
    // Trimming runs before validation, so only the trimmed name is checked and stored; null passes
    // through unchanged.
    name = name == null ? null : name.trim();
    JobManagerDescriptorValidator.validateParamName(name);
    String oldName = this._Name;
    this._Name = name;
    // Reports index 0 with the old and new values so the base class records the name as set.
    _postSet(0, oldName, name);
  }
  
  public String getValue()
  {
    return this._Value;
  }
  
  public boolean isValueSet()
  {
    return _isSet(1);
  }
  
  public void setValue(String value)
  {
    // Uses the same order as setName: trim, then validate, then store.
    value = value == null ? null : value.trim();
    JobManagerDescriptorValidator.validateParamValue(value);
    String oldValue = this._Value;
    this._Value = value;
    // Index 1 is the flag that isValueSet reads.
    _postSet(1, oldValue, value);
  }
  
  public Object _getKey()
  {
    // Returns the trimmed name, which is also the value checked by _validate.
    return getName();
  }
  
  public void _validate()
    throws IllegalArgumentException
  {
    super._validate();
    // Fails when the name was never set; the value may stay unset.
    LegalChecks.checkIsSet("Name", isNameSet());
  }
  
  public boolean _hasKey()
  {
    return true;
  }
  
  public boolean _isPropertyAKey(Munger.ReaderEventInfo info)
  {
    String elementName = info.getElementName();
    // The length switch is a cheap filter; only "name" with a matching XPath counts as a key, and
    // every other element goes to the superclass.
    switch (elementName.length())
    {
    case 4: 
      if (elementName.equals("name")) {
        return info.compareXpaths(_getPropertyXpath("name"));
      }
      return super._isPropertyAKey(info);
    }
    return super._isPropertyAKey(info);
  }
  
  protected void _unSet(int index)
  {
    // If _initializeProperty handles the index, it has already nulled the field, so only the set
    // flag needs clearing; unknown indices go to the superclass.
    if (!_initializeProperty(index)) {
      super._unSet(index);
    } else {
      _markSet(index, false);
    }
  }
  
  protected AbstractDescriptorBeanHelper _createHelper()
  {
    return new Helper(this);
  }
  
  public boolean _isAnythingSet()
  {
    return super._isAnythingSet();
  }
  
  // Resets the given property to its default, or every property when index is negative.
  // Returns true when the reset was handled here.
  private boolean _initializeProperty(int index)
  {
    // For index -1 the switch starts at 0 and falls through to case 1, clearing the name and then
    // the value; for index 0 or 1 only that field is cleared, and any other index returns false.
    boolean singleProperty = index > -1;
    if (!singleProperty) {
      index = 0;
    }
    try
    {
      switch (index)
      {
      case 0: 
        this._Name = null;
        if (singleProperty) {
          return true;
        }
      case 1: 
        this._Value = null;
        if (singleProperty) {
          return true;
        }
      default: 
        break;
      }
      if (!singleProperty) {
        return true;
      }
      return false;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw ((Error)new AssertionError("Impossible Exception").initCause(e));
    }
  }
  
  public Munger.SchemaHelper _getSchemaHelper()
  {
    // A fresh helper is created on each call, whereas _getSchemaHelper2 returns the shared one.
    return new SchemaHelper();
  }
  
  public String _getElementName(int index)
  {
    switch (index)
    {
    case 0: 
      return "name";
    case 1: 
      return "value";
    }
    return super._getElementName(index);
  }
  
  protected String getTargetNamespace()
  {
    return "http://www.bea.com/ns/p13n/10_1/job-manager-config";
  }
  
  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2()
  {
    return _schemaHelper;
  }
  
  static
  {
    _schemaHelper = new SchemaHelper2();
  }
  
  public static class SchemaHelper2
    extends AbstractSchemaHelper2
    implements weblogic.descriptor.internal.SchemaHelper
  {
    public int getPropertyIndex(String elementName)
    {
      // Lengths 4 and 5 select "name" and "value"; a same-length name that is not an exact match
      // still falls to the superclass.
      switch (elementName.length())
      {
      case 4: 
        if (elementName.equals("name")) {
          return 0;
        }
        break;
      case 5: 
        if (elementName.equals("value")) {
          return 1;
        }
        break;
      }
      return super.getPropertyIndex(elementName);
    }
    
    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int index)
    {
      switch (index)
      {
      }
      return super.getSchemaHelper(index);
    }
    
    public String getElementName(int index)
    {
      switch (index)
      {
      case 0: 
        return "name";
      case 1: 
        return "value";
      }
      return super.getElementName(index);
    }
    
    public boolean isConfigurable(int index)
    {
      switch (index)
      {
      // The value is the configurable property; the key name is not listed here.
      case 1: 
        return true;
      }
      return super.isConfigurable(index);
    }
    
    public boolean isKey(int index)
    {
      switch (index)
      {
      case 0: 
        return true;
      }
      return super.isKey(index);
    }
    
    public boolean hasKey()
    {
      return true;
    }
    
    public String[] getKeyElementNames()
    {
      ArrayList keyNames = new ArrayList();
      keyNames.add("name");
      // Produces the array {"name"}, the key element.
      return (String[])keyNames.toArray(new String[0]);
    }
  }
  
  public static class SchemaHelper
    extends AbstractSchemaHelper
    implements Munger.SchemaHelper
  {
    public int getPropertyIndex(String elementName)
    {
      switch (elementName.length())
      {
      case 4: 
        if (elementName.equals("name")) {
          return 0;
        }
        break;
      case 5: 
        if (elementName.equals("value")) {
          return 1;
        }
        break;
      }
      return super.getPropertyIndex(elementName);
    }
    
    public boolean isArray(int index)
    {
      switch (index)
      {
      case 0: 
        return false;
      case 1: 
        return false;
      }
      return super.isArray(index);
    }
    
    public boolean isBean(int index)
    {
      switch (index)
      {
      }
      return super.isBean(index);
    }
    
    public Munger.SchemaHelper getSchemaHelper(int index)
    {
      switch (index)
      {
      }
      return super.getSchemaHelper(index);
    }
  }
  
  protected static class Helper
    extends AbstractDescriptorBeanHelper
  {
    private JobParamBeanImpl bean;
    
    protected Helper(JobParamBeanImpl bean)
    {
      super(bean);
      this.bean = bean;
    }
    
    public String getPropertyName(int index)
    {
      // These names must match those used by computeDiff, applyPropertyUpdate and finishCopy, and
      // those passed in skip lists.
      switch (index)
      {
      case 0: 
        return "Name";
      case 1: 
        return "Value";
      }
      return super.getPropertyName(index);
    }
    
    public int getPropertyIndex(String propertyName)
    {
      if (propertyName.equals("Name")) {
        return 0;
      }
      if (propertyName.equals("Value")) {
        return 1;
      }
      return super.getPropertyIndex(propertyName);
    }
    
    public Iterator getChildren()
    {
      // No child beans exist, so iteration yields nothing.
      ArrayList children = new ArrayList();
      return new CombinedIterator(children);
    }
    
    protected long computeHashValue(CRC32 crc)
    {
      try
      {
        // Builds the CRC input from the superclass hash, when nonzero, followed by the name and
        // value of each set property in that order.
        StringBuffer buffer = new StringBuffer();
        long hash = super.computeHashValue(crc);
        if (hash != 0L) {
          buffer.append(String.valueOf(hash));
        }
        if (this.bean.isNameSet())
        {
          buffer.append("Name");
          buffer.append(String.valueOf(this.bean.getName()));
        }
        if (this.bean.isValueSet())
        {
          buffer.append("Value");
          buffer.append(String.valueOf(this.bean.getValue()));
        }
        // For example, with the name "size" and the value "10" set and a zero superclass hash, the
        // CRC receives the bytes of "Namesize" followed by "Value10".
        crc.update(buffer.toString().getBytes());
        return crc.getValue();
      }
      catch (Exception e)
      {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }
    
    protected void computeDiff(AbstractDescriptorBean other)
    {
      try
      {
        super.computeDiff(other);
        JobParamBeanImpl otherBean = (JobParamBeanImpl)other;
        computeDiff("Name", this.bean.getName(), otherBean.getName(), false);
        // The final flag is true for the value, the configurable property, and false for the key
        // name.
        computeDiff("Value", this.bean.getValue(), otherBean.getValue(), true);
      }
      catch (Exception e)
      {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }
    
    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
    {
      try
      {
        JobParamBeanImpl sourceBean = (JobParamBeanImpl)event.getSourceBean();
        JobParamBeanImpl proposedBean = (JobParamBeanImpl)event.getProposedBean();
        String propertyName = update.getPropertyName();
        // Derived updates leave the source bean untouched.
        if (update.isDerivedUpdate()) {
          return;
        }
        if (propertyName.equals("Name"))
        {
          // The setter trims and validates the proposed value again before _conditionalUnset
          // clears flag 0 for an unset update.
          sourceBean.setName(proposedBean.getName());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 0);
        }
        else if (propertyName.equals("Value"))
        {
          sourceBean.setValue(proposedBean.getValue());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 1);
        }
        else
        {
          super.applyPropertyUpdate(event, update);
        }
      }
      catch (RuntimeException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }
    
    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean copyFlag, List skippedProperties)
    {
      try
      {
        JobParamBeanImpl copyBean = (JobParamBeanImpl)copy;
        super.finishCopy(copyBean, copyFlag, skippedProperties);
        // Copies a property only when it is set and not named in the skip list; a null list skips
        // nothing.
        if ((skippedProperties == null) || (!skippedProperties.contains("Name"))) {
          if (this.bean.isNameSet()) {
            copyBean.setName(this.bean.getName());
          }
        }
        if ((skippedProperties == null) || (!skippedProperties.contains("Value"))) {
          if (this.bean.isValueSet()) {
            // Copying through the setter validates the value again on the copy.
            copyBean.setValue(this.bean.getValue());
          }
        }
        return copyBean;
      }
      catch (RuntimeException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throw ((Error)new AssertionError("Impossible Exception").initCause(e));
      }
    }
    
    protected void inferSubTree(Class type, Object value)
    {
      super.inferSubTree(type, value);
    }
  }
}
