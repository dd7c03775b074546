/*
 * A WebLogic descriptor bean holding a trimmed description plus two string-array lists, request
 * loaders and session loaders, known by property indices 0, 1 and 2. Each setter normalises its
 * input, stores it and calls _postSet with the index so the base class records the property as
 * set. The nested Helper reads those set flags and values to hash, diff, copy and apply updates,
 * while the two schema helpers map XML element names onto the same indices. Both constructors run
 * _initializeProperty(-1) first, so the arrays start empty rather than null.
 */
package com.bea.p13n.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.DescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBean;
import weblogic.descriptor.internal.AbstractDescriptorBeanHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper;
import weblogic.descriptor.internal.AbstractSchemaHelper2;
import weblogic.descriptor.internal.Munger;
import weblogic.utils.ArrayUtils;
import weblogic.utils.collections.CombinedIterator;

public class AttributeLoaderBeanImpl extends AbstractDescriptorBean
    implements AttributeLoaderBean, Serializable
{
  /**
   * Property index 0; null until set, and reset to null by _initializeProperty.
   */
  private String _Description;
  /**
   * Property index 1; starts as an empty array, and the setter turns null input into an empty
   * array before trimming.
   */
  private String[] _RequestLoaders;
  private String[] _SessionLoaders;
  /**
   * One shared instance for every bean, built in the static initializer and returned by
   * _getSchemaHelper2.
   */
  private static SchemaHelper2 _schemaHelper;

  public AttributeLoaderBeanImpl()
  {
    // Passing -1 makes _initializeProperty fall through every case, so all three fields get their
    // defaults.
    _initializeProperty(-1);
  }

  public AttributeLoaderBeanImpl(DescriptorBean parent, int index)
  {
    // The parent and index place this bean under its parent descriptor in the base class.
    super(parent, index);
    _initializeProperty(-1);
  }

  public String getDescription()
  {
    return this._Description;
  }

  public boolean isDescriptionSet()
  {
    // Index 0 has to match the index used in setDescription, _initializeProperty and both schema
    // helpers, or the set flag would track a different property.
    return _isSet(0);
  }

  public void setDescription(String description)
  {
    // Surrounding whitespace is dropped, so "  x " is stored as "x"; null stays null. The old
    // value is kept so _postSet can report the change.
    String trimmed = description == null ? null : description.trim();
    String oldValue = this._Description;
    this._Description = trimmed;
    _postSet(0, oldValue, this._Description);
  }

  public String[] getRequestLoaders()
  {
    return this._RequestLoaders;
  }

  public boolean isRequestLoadersSet()
  {
    return _isSet(1);
  }

  public void setRequestLoaders(String[] loaders)
  {
    // After setRequestLoaders(null) the getter returns a length-0 array, not null.
    String[] newValue = loaders == null ? new String[0] : loaders;
    newValue = _getHelper()._trimElements(newValue);
    String[] oldValue = this._RequestLoaders;
    this._RequestLoaders = newValue;
    // The field is assigned before _postSet, so the notice carries the new array and marks index 1
    // as set.
    _postSet(1, oldValue, this._RequestLoaders);
  }

  public String[] getSessionLoaders()
  {
    return this._SessionLoaders;
  }

  public boolean isSessionLoadersSet()
  {
    return _isSet(2);
  }

  public void setSessionLoaders(String[] loaders)
  {
    String[] newValue = loaders == null ? new String[0] : loaders;
    // Same handling as setRequestLoaders, recorded under index 2.
    newValue = _getHelper()._trimElements(newValue);
    String[] oldValue = this._SessionLoaders;
    this._SessionLoaders = newValue;
    _postSet(2, oldValue, this._SessionLoaders);
  }

  public Object _getKey()
  {
    return super._getKey();
  }

  public void _validate()
    throws IllegalArgumentException
  {
    super._validate();
  }

  protected void _unSet(int index)
  {
    // For a known index (0 to 2) the field is reset here and only its set flag is cleared; e.g.
    // _unSet(1) leaves _RequestLoaders as an empty array. Any other index returns false from
    // _initializeProperty and is left to the base class.
    if (!_initializeProperty(index))
      super._unSet(index);
    else
      _markSet(index, false);
  }

  protected AbstractDescriptorBeanHelper _createHelper()
  {
    return new Helper(this);
  }

  public boolean _isAnythingSet()
  {
    return super._isAnythingSet();
  }

  // Resets the given property to its default, or all properties when index is -1.
  private boolean _initializeProperty(int index)
  {
    // With -1 the index is forced to 0 and, since single is false, every case falls through to
    // default, which breaks and yields true. A single index above 2 lands on default and returns
    // false.
    boolean single = index > -1;
    if (!single)
      index = 0;
    try
    {
      switch (index)
      {
      case 0:
        this._Description = null;
        if (single)
          break;
      case 1:
        this._RequestLoaders = new String[0];
        if (single)
          break;
      case 2:
        this._SessionLoaders = new String[0];
        if (single)
          break;
      default:
        if (!single)
          break;
        return false;
      }
    }
    catch (RuntimeException e)
    {
      // Unchecked exceptions pass through unchanged; any checked one is wrapped in an
      // AssertionError.
      throw e;
    }
    catch (Exception e)
    {
      throw ((Error)new AssertionError("Impossible Exception").initCause(e));
    }
    return true;
  }

  public Munger.SchemaHelper _getSchemaHelper()
  {
    return new SchemaHelper();
  }

  /**
   * XML element names are hyphenated singulars and differ from the Helper's property names such as
   * "RequestLoaders".
   */
  public String _getElementName(int index)
  {
    switch (index)
    {
    case 0:
      return "description";
    case 1:
      return "request-loader";
    case 2:
      return "session-loader";
    }
    return super._getElementName(index);
  }

  protected String getTargetNamespace()
  {
    return "http://www.bea.com/ns/p13n/90/p13n-config";
  }

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2()
  {
    return _schemaHelper;
  }

  static
  {
    _schemaHelper = new SchemaHelper2();
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2
    implements weblogic.descriptor.internal.SchemaHelper
  {
    public int getPropertyIndex(String name)
    {
      // The length check narrows the candidates before any equals call: "description" has 11
      // characters and both loader names have 14. Unknown names fall back to the base class.
      switch (name.length())
      {
      case 11:
        if (name.equals("description"))
          return 0;
        break;
      case 14:
        if (name.equals("request-loader"))
          return 1;
        if (name.equals("session-loader"))
          return 2;
        break;
      }
      return super.getPropertyIndex(name);
    }

    public weblogic.descriptor.internal.SchemaHelper getSchemaHelper(int index)
    {
      // No property here is a nested bean, so every index goes to the base class.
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
        return "description";
      case 1:
        return "request-loader";
      case 2:
        return "session-loader";
      }
      return super.getElementName(index);
    }

    public boolean isArray(int index)
    {
      switch (index)
      {
      // Indices 1 and 2 are repeated elements; description at index 0 is a single value.
      case 1:
        return true;
      case 2:
        return true;
      }
      return super.isArray(index);
    }

    public boolean isConfigurable(int index)
    {
      switch (index)
      {
      // All three properties are reported as configurable.
      case 0:
        return true;
      case 1:
        return true;
      case 2:
        return true;
      }
      return super.isConfigurable(index);
    }
  }

  /**
   * A fresh instance is created on each _getSchemaHelper call, unlike the shared SchemaHelper2.
   */
  public static class SchemaHelper extends AbstractSchemaHelper
    implements Munger.SchemaHelper
  {
    public boolean isArray(int index)
    {
      switch (index)
      {
      case 0:
        return false;
      case 1:
        return true;
      case 2:
        return true;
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

    public int getPropertyIndex(String name)
    {
      switch (name.length())
      {
      case 11:
        if (name.equals("description"))
          return 0;
        break;
      case 14:
        if (name.equals("request-loader"))
          return 1;
        if (name.equals("session-loader"))
          return 2;
        break;
      }
      return super.getPropertyIndex(name);
    }

    public Munger.SchemaHelper getSchemaHelper(int index)
    {
      switch (index)
      {
      }
      return super.getSchemaHelper(index);
    }
  }

  protected static class Helper extends AbstractDescriptorBeanHelper
  {
    private AttributeLoaderBeanImpl bean;

    protected Helper(AttributeLoaderBeanImpl bean)
    {
      super(bean);
      this.bean = bean;
    }

    /**
     * These names are the keys that computeDiff, applyPropertyUpdate and the finishCopy skip list
     * use, so they must match those strings exactly.
     */
    public String getPropertyName(int index)
    {
      switch (index)
      {
      case 0:
        return "Description";
      case 1:
        return "RequestLoaders";
      case 2:
        return "SessionLoaders";
      }
      return super.getPropertyName(index);
    }

    public int getPropertyIndex(String name)
    {
      if (name.equals("Description"))
        return 0;
      if (name.equals("RequestLoaders"))
        return 1;
      if (name.equals("SessionLoaders"))
        return 2;
      return super.getPropertyIndex(name);
    }

    public Iterator getChildren()
    {
      // The bean has no child beans, so the iterator is always empty.
      ArrayList children = new ArrayList();
      return new CombinedIterator(children);
    }

    protected long computeHashValue(CRC32 crc)
    {
      try
      {
        StringBuffer buffer = new StringBuffer();
        long superHash = super.computeHashValue(crc);
        if (superHash != 0L)
          buffer.append(String.valueOf(superHash));
        // Only properties marked set contribute, so an explicitly set empty array changes the hash
        // while an untouched default does not.
        if (this.bean.isDescriptionSet())
        {
          buffer.append("Description");
          buffer.append(String.valueOf(this.bean.getDescription()));
        }
        if (this.bean.isRequestLoadersSet())
        {
          buffer.append("RequestLoaders");
          // The array is copied and sorted before formatting, so loader order does not affect the
          // hash: {"b","a"} and {"a","b"} both append "[a, b]".
          buffer.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getRequestLoaders())));
        }
        if (this.bean.isSessionLoadersSet())
        {
          buffer.append("SessionLoaders");
          buffer.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getSessionLoaders())));
        }
        // getBytes uses the platform default charset.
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
        // Here the cast has no RuntimeException clause, so a ClassCastException from a different
        // bean type is also wrapped in AssertionError.
        AttributeLoaderBeanImpl otherBean = (AttributeLoaderBeanImpl)other;
        computeDiff("Description", this.bean.getDescription(), otherBean.getDescription(), true);
        computeDiff("RequestLoaders", this.bean.getRequestLoaders(), otherBean.getRequestLoaders(), false);
        computeDiff("SessionLoaders", this.bean.getSessionLoaders(), otherBean.getSessionLoaders(), false);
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
        AttributeLoaderBeanImpl sourceBean = (AttributeLoaderBeanImpl)event.getSourceBean();
        AttributeLoaderBeanImpl proposedBean = (AttributeLoaderBeanImpl)event.getProposedBean();
        String propertyName = update.getPropertyName();
        // Derived updates are ignored, and nothing is applied for them.
        if (update.isDerivedUpdate())
          return;
        if (propertyName.equals("Description"))
        {
          // The proposed value goes through the setter, so it is trimmed and marked set on the
          // source bean. _conditionalUnset then receives the update's unset flag and the matching
          // index.
          sourceBean.setDescription(proposedBean.getDescription());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 0);
        }
        else if (propertyName.equals("RequestLoaders"))
        {
          sourceBean.setRequestLoaders(proposedBean.getRequestLoaders());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 1);
        }
        else if (propertyName.equals("SessionLoaders"))
        {
          sourceBean.setSessionLoaders(proposedBean.getSessionLoaders());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 2);
        }
        else
        {
          // Property names not listed above are handled by the base class.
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

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean copy, boolean inheritSet, List skipList)
    {
      try
      {
        AttributeLoaderBeanImpl target = (AttributeLoaderBeanImpl)copy;
        super.finishCopy(target, inheritSet, skipList);
        // A property is copied only when it is set on this bean and not named in the skip list; a
        // null skipList copies every set property.
        if (((skipList == null) || (!skipList.contains("Description"))) && (this.bean.isDescriptionSet()))
          target.setDescription(this.bean.getDescription());
        if (((skipList == null) || (!skipList.contains("RequestLoaders"))) && (this.bean.isRequestLoadersSet()))
        {
          String[] requestLoaders = this.bean.getRequestLoaders();
          // The array is cloned so the copy and the source never share one array object.
          target.setRequestLoaders(requestLoaders == null ? null : requestLoaders.clone());
        }
        if (((skipList == null) || (!skipList.contains("SessionLoaders"))) && (this.bean.isSessionLoadersSet()))
        {
          String[] sessionLoaders = this.bean.getSessionLoaders();
          target.setSessionLoaders(sessionLoaders == null ? null : sessionLoaders.clone());
        }
        return target;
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

    protected void inferSubTree(Class clazz, Object annotation)
    {
      // Only the base class's inference runs, since this bean has no subtree of its own.
      super.inferSubTree(clazz, annotation);
    }
  }
}
