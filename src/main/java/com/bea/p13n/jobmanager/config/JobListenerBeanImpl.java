/*
 * Implements a descriptor bean that holds a job listener's name and class name, which map to the
 * "name" and "class-name" XML elements. All parts of the class refer to the two properties by the
 * same indices: 0 for the name and 1 for the class name. The setters, the set-state checks, the
 * element-name lookups and the nested helpers must therefore stay in agreement. Each setter trims
 * and validates its input, then reports the change through _postSet so the base class tracks what
 * is set. The name is the bean's key and must be set for validation to pass.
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

public class JobListenerBeanImpl
  extends AbstractDescriptorBean
  implements JobListenerBean, Serializable
{
  /**
   * Holds the trimmed class name, or null when it was never given or has been reset.
   */
  private String _ClassName;
  private String _Name;
  /**
   * A single instance, built in the static initializer and returned by _getSchemaHelper2 for every
   * bean of this class.
   */
  private static SchemaHelper2 _schemaHelper;
  
  public JobListenerBeanImpl()
  {
    // Index -1 asks _initializeProperty to reset every property, so both fields start as null.
    _initializeProperty(-1);
  }
  
  public JobListenerBeanImpl(DescriptorBean parent, int propertyIndex)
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
    // Trimming comes before validation, so the validator and the stored field both see the trimmed
    // text; a null argument stays null.
    name = name == null ? null : name.trim();
    JobManagerDescriptorValidator.validateListenerName(name);
    String oldName = this._Name;
    this._Name = name;
    // Index 0 together with the old and new values lets the base class mark the name as set and
    // react to the change.
    _postSet(0, oldName, name);
  }
  
  public String getClassName()
  {
    return this._ClassName;
  }
  
  public boolean isClassNameSet()
  {
    return _isSet(1);
  }
  
  public void setClassName(String className)
  {
    // Uses the same trim-then-validate order as setName, with a separate validator for class
    // names.
    className = className == null ? null : className.trim();
    JobManagerDescriptorValidator.validateListenerClassName(className);
    String oldClassName = this._ClassName;
    this._ClassName = className;
    // Index 1 is what isClassNameSet later checks.
    _postSet(1, oldClassName, className);
  }
  
  public Object _getKey()
  {
    // The key is the stored name, which setName has already trimmed, so " a " and "a" give the
    // same key.
    return getName();
  }
  
  public void _validate()
    throws IllegalArgumentException
  {
    super._validate();
    // Fails when the name was never set; the class name is not required by this check.
    LegalChecks.checkIsSet("Name", isNameSet());
  }
  
  public boolean _hasKey()
  {
    return true;
  }
  
  public boolean _isPropertyAKey(Munger.ReaderEventInfo info)
  {
    String elementName = info.getElementName();
    // Checking the length first skips the string compare for any element that is not four
    // characters long; only "name" whose XPath matches this property's path counts as a key.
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
    // If _initializeProperty handles the index, the field has already been reset and only the set
    // flag is cleared. For example, _unSet(1) nulls _ClassName and clears flag 1, while an index
    // such as 7 is passed to the superclass.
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
    // For index -1 the switch starts at the highest index, 1, and falls through to case 0, so both
    // fields become null and true is returned; for index 1 only _ClassName is cleared.
    boolean singleProperty = index > -1;
    if (!singleProperty) {
      index = 1;
    }
    try
    {
      switch (index)
      {
      case 1: 
        this._ClassName = null;
        if (singleProperty) {
          return true;
        }
      case 0: 
        this._Name = null;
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
    // A new instance is built on each call, unlike the shared SchemaHelper2.
    return new SchemaHelper();
  }
  
  public String _getElementName(int index)
  {
    switch (index)
    {
    case 0: 
      return "name";
    case 1: 
      return "class-name";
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
      // Any element name other than "class-name" (ten characters) or "name" (four) goes to the
      // superclass lookup.
      switch (elementName.length())
      {
      case 10: 
        if (elementName.equals("class-name")) {
          return 1;
        }
        break;
      case 4: 
        if (elementName.equals("name")) {
          return 0;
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
        return "class-name";
      }
      return super.getElementName(index);
    }
    
    public boolean isConfigurable(int index)
    {
      switch (index)
      {
      // Only the class name is reported as configurable; the key name falls to the superclass
      // answer.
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
      // Returns a one-element array holding "name".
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
      case 10: 
        if (elementName.equals("class-name")) {
          return 1;
        }
        break;
      case 4: 
        if (elementName.equals("name")) {
          return 0;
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
    private JobListenerBeanImpl bean;
    
    protected Helper(JobListenerBeanImpl bean)
    {
      super(bean);
      this.bean = bean;
    }
    
    public String getPropertyName(int index)
    {
      // These property names must match the strings used in computeDiff, applyPropertyUpdate and
      // finishCopy, and also the strings passed in skip lists.
      switch (index)
      {
      case 0: 
        return "Name";
      case 1: 
        return "ClassName";
      }
      return super.getPropertyName(index);
    }
    
    public int getPropertyIndex(String propertyName)
    {
      if (propertyName.equals("ClassName")) {
        return 1;
      }
      if (propertyName.equals("Name")) {
        return 0;
      }
      return super.getPropertyIndex(propertyName);
    }
    
    public Iterator getChildren()
    {
      // The bean has no child beans, so the returned iterator is always empty.
      ArrayList children = new ArrayList();
      return new CombinedIterator(children);
    }
    
    protected long computeHashValue(CRC32 crc)
    {
      try
      {
        // The CRC input is the superclass hash when it is nonzero, followed by each set property's
        // name and value, so unset properties do not change the result.
        StringBuffer buffer = new StringBuffer();
        long hash = super.computeHashValue(crc);
        if (hash != 0L) {
          buffer.append(String.valueOf(hash));
        }
        if (this.bean.isClassNameSet())
        {
          buffer.append("ClassName");
          buffer.append(String.valueOf(this.bean.getClassName()));
        }
        if (this.bean.isNameSet())
        {
          buffer.append("Name");
          buffer.append(String.valueOf(this.bean.getName()));
        }
        // For example, if only the name "alpha" is set and the superclass hash is zero, the bytes
        // of "Namealpha" are fed to the CRC. The conversion uses the platform default charset.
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
        JobListenerBeanImpl otherBean = (JobListenerBeanImpl)other;
        // The last argument is true for the class name, which SchemaHelper2 marks as configurable,
        // and false for the key name.
        computeDiff("ClassName", this.bean.getClassName(), otherBean.getClassName(), true);
        computeDiff("Name", this.bean.getName(), otherBean.getName(), false);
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
        JobListenerBeanImpl sourceBean = (JobListenerBeanImpl)event.getSourceBean();
        JobListenerBeanImpl proposedBean = (JobListenerBeanImpl)event.getProposedBean();
        String propertyName = update.getPropertyName();
        // Derived updates are ignored entirely.
        if (update.isDerivedUpdate()) {
          return;
        }
        if (propertyName.equals("ClassName"))
        {
          // The value goes through the setter, so it is trimmed and validated again. After that,
          // _conditionalUnset clears the set flag when the update is an unset.
          sourceBean.setClassName(proposedBean.getClassName());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 1);
        }
        else if (propertyName.equals("Name"))
        {
          sourceBean.setName(proposedBean.getName());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 0);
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
        JobListenerBeanImpl copyBean = (JobListenerBeanImpl)copy;
        super.finishCopy(copyBean, copyFlag, skippedProperties);
        // A null skip list means every set property is copied; unset properties keep the copy's
        // defaults.
        if ((skippedProperties == null) || (!skippedProperties.contains("ClassName"))) {
          if (this.bean.isClassNameSet()) {
            // Copying through the setter runs validation again on the copy.
            copyBean.setClassName(this.bean.getClassName());
          }
        }
        if ((skippedProperties == null) || (!skippedProperties.contains("Name")))
        {
          if (this.bean.isNameSet()) {
            copyBean.setName(this.bean.getName());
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
