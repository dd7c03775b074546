/*
 * A configuration bean for an event service that holds a trimmed description and two lists of
 * listener names, one synchronous and one asynchronous, under property indexes 0, 1 and 2. Each
 * setter normalizes its input, swaps the field and passes the old and new values with the index to
 * _postSet, and the add and remove methods build a new array and go back through those setters.
 * The same indexes link the XML element names, the JavaBean property names and both schema
 * helpers, so a framework can map "description", "listener" and "asynchronous-listener" elements
 * to fields. The nested Helper hashes, diffs, applies updates to and copies these three
 * properties.
 */
package com.bea.p13n.config;

import java.io.Serializable;
import java.lang.reflect.UndeclaredThrowableException;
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

/**
 * Indexes 0, 1 and 2 are repeated in _isSet, _postSet, _initializeProperty, every element-name
 * switch and Helper, so renumbering one property means changing all of them together.
 */
public class EventServiceBeanImpl extends AbstractDescriptorBean implements EventServiceBean, Serializable
{
  private String[] _AsynchronousListeners;
  private String _Description;
  private String[] _Listeners;
  /**
   * One instance is shared by every bean through _getSchemaHelper2, while _getSchemaHelper builds
   * a new SchemaHelper on each call.
   */
  private static SchemaHelper2 _schemaHelper = new SchemaHelper2();

  public EventServiceBeanImpl()
  {
    // Passing -1 resets all three properties, so a new bean starts with empty listener arrays and
    // a null description rather than null arrays.
    this._initializeProperty(-1);
  }

  public EventServiceBeanImpl(DescriptorBean parent, int index)
  {
    super(parent, index);
    this._initializeProperty(-1);
  }

  public String getDescription()
  {
    return this._Description;
  }

  public boolean isDescriptionSet()
  {
    return this._isSet(0);
  }

  public void setDescription(String description)
  {
    // Trimming happens before the old value is captured, so "  audit " is stored as "audit", and a
    // null description stays null.
    if (description != null)
      description = description.trim();
    String oldDescription = this._Description;
    this._Description = description;
    this._postSet(0, oldDescription, description);
  }

  public String[] getListeners()
  {
    return this._Listeners;
  }

  public boolean isListenersSet()
  {
    return this._isSet(1);
  }

  public void setListeners(String[] listeners)
  {
    // A null argument becomes an empty array, so this setter never leaves the field null.
    if (listeners == null)
      listeners = new String[0];
    String[] trimmed = this._getHelper()._trimElements(listeners);
    String[] oldListeners = this._Listeners;
    this._Listeners = trimmed;
    this._postSet(1, oldListeners, trimmed);
  }

  public void addListener(String listener)
  {
    // A null name is rejected before the array is built, so a null never enters the list.
    this._getHelper()._ensureNonNull(listener);
    String[] newListeners;
    // When the property is not set, the current value is ignored and a fresh one-element array is
    // used instead of extending it.
    if (this._isSet(1))
      newListeners = (String[])this._getHelper()._extendArray(this.getListeners(), String.class, listener);
    else
      newListeners = new String[] { listener };
    // Going through the setter means the new name is trimmed and reported like any other set;
    // runtime exceptions pass through unchanged and checked ones are wrapped.
    try
    {
      this.setListeners(newListeners);
    }
    catch (Exception e)
    {
      if ((e instanceof RuntimeException))
        throw ((RuntimeException)e);
      throw new UndeclaredThrowableException(e);
    }
  }

  public void removeListener(String listener)
  {
    String[] currentListeners = this.getListeners();
    String[] remainingListeners = (String[])this._getHelper()._removeElement(currentListeners, String.class, listener);
    // The setter runs only when a name was actually removed. For example, removing "c" from
    // ["a","b"] still leaves length 2, so no set is recorded.
    if (remainingListeners.length != currentListeners.length)
      try
      {
        this.setListeners(remainingListeners);
      }
      catch (Exception e)
      {
        if ((e instanceof RuntimeException))
          throw ((RuntimeException)e);
        throw new UndeclaredThrowableException(e);
      }
  }

  public String[] getAsynchronousListeners()
  {
    return this._AsynchronousListeners;
  }

  public boolean isAsynchronousListenersSet()
  {
    return this._isSet(2);
  }

  public void setAsynchronousListeners(String[] listeners)
  {
    if (listeners == null)
      listeners = new String[0];
    String[] trimmed = this._getHelper()._trimElements(listeners);
    String[] oldListeners = this._AsynchronousListeners;
    this._AsynchronousListeners = trimmed;
    this._postSet(2, oldListeners, trimmed);
  }

  public void addAsynchronousListener(String listener)
  {
    this._getHelper()._ensureNonNull(listener);
    String[] newListeners;
    if (this._isSet(2))
      newListeners = (String[])this._getHelper()._extendArray(this.getAsynchronousListeners(), String.class, listener);
    else
      newListeners = new String[] { listener };
    try
    {
      this.setAsynchronousListeners(newListeners);
    }
    catch (Exception e)
    {
      if ((e instanceof RuntimeException))
        throw ((RuntimeException)e);
      throw new UndeclaredThrowableException(e);
    }
  }

  public void removeAsynchronousListener(String listener)
  {
    String[] currentListeners = this.getAsynchronousListeners();
    String[] remainingListeners = (String[])this._getHelper()._removeElement(currentListeners, String.class, listener);
    if (remainingListeners.length != currentListeners.length)
      try
      {
        this.setAsynchronousListeners(remainingListeners);
      }
      catch (Exception e)
      {
        if ((e instanceof RuntimeException))
          throw ((RuntimeException)e);
        throw new UndeclaredThrowableException(e);
      }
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

  /**
   * For indexes 0 to 2 the default is restored and the property is then marked as not set; any
   * other index is left to the base class.
   */
  protected void _unSet(int index)
  {
    if (!this._initializeProperty(index))
      super._unSet(index);
    else
      this._markSet(index, false);
  }

  protected AbstractDescriptorBeanHelper _createHelper()
  {
    return new Helper(this);
  }

  public boolean _isAnythingSet()
  {
    return super._isAnythingSet();
  }

  // With -1 all properties are reset (falling through the cases); otherwise only the given one.
  private boolean _initializeProperty(int index)
  {
    // With -1 the index is forced to 2 because case 2 is the top of the switch, and starting
    // anywhere lower would skip the cases above it. With index 0, only the description is cleared
    // and true is returned.
    boolean single = index > -1;
    if (!single)
      index = 2;
    try
    {
      switch (index)
      {
      case 2:
        this._AsynchronousListeners = new String[0];
        if (single)
          return true;
      case 0:
        this._Description = null;
        if (single)
          return true;
      case 1:
        this._Listeners = new String[0];
        if (single)
          return true;
        break;
      default:
        break;
      }
      if (!single)
        return true;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw (Error)new AssertionError("Impossible Exception").initCause(e);
    }
    // This is reached only for a single index outside 0 to 2. For example, index 5 hits default,
    // breaks, and returns false, so _unSet falls back to super.
    return false;
  }

  public Munger.SchemaHelper _getSchemaHelper()
  {
    return new SchemaHelper();
  }

  /**
   * These names are the XML element names, while Helper uses capitalized property names for the
   * same indexes.
   */
  public String _getElementName(int index)
  {
    switch (index)
    {
    case 0:
      return "description";
    case 1:
      return "listener";
    case 2:
      return "asynchronous-listener";
    }return super._getElementName(index);
  }

  protected String getTargetNamespace()
  {
    return "http://www.bea.com/ns/p13n/90/p13n-config";
  }

  public weblogic.descriptor.internal.SchemaHelper _getSchemaHelper2()
  {
    return _schemaHelper;
  }

  public static class SchemaHelper extends AbstractSchemaHelper
    implements Munger.SchemaHelper
  {
    public Munger.SchemaHelper getSchemaHelper(int index)
    {
      switch (index)
      {
      default:
        return super.getSchemaHelper(index);
      }
    }

    public int getPropertyIndex(String elementName)
    {
      // The switch on length narrows the match first: "listener" has 8 characters, "description"
      // 11 and "asynchronous-listener" 21. A name of matching length that differs still falls
      // through to super.
      switch (elementName.length())
      {
      case 8:
        if (elementName.equals("listener"))
          return 1;
        break;
      case 11:
        if (elementName.equals("description"))
          return 0;
        break;
      case 21:
        if (elementName.equals("asynchronous-listener"))
          return 2;
        break;
      }
      return super.getPropertyIndex(elementName);
    }

    /**
     * Only the description, index 0, is scalar; both listener lists are arrays.
     */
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
      }return super.isArray(index);
    }

    /**
     * The switch is empty because none of the three properties is a nested bean, so every index
     * goes to super.
     */
    public boolean isBean(int index)
    {
      switch (index)
      {
      }
      return super.isBean(index);
    }
  }

  public static class SchemaHelper2 extends AbstractSchemaHelper2
    implements weblogic.descriptor.internal.SchemaHelper
  {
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
        return "description";
      case 1:
        return "listener";
      case 2:
        return "asynchronous-listener";
      }
      return super.getElementName(index);
    }

    public int getPropertyIndex(String elementName)
    {
      switch (elementName.length())
      {
      case 8:
        if (elementName.equals("listener"))
          return 1;
        break;
      case 11:
        if (elementName.equals("description"))
          return 0;
        break;
      case 21:
        if (elementName.equals("asynchronous-listener"))
          return 2;
        break;
      }
      return super.getPropertyIndex(elementName);
    }

    /**
     * Index 0 is not listed here, so the description's answer comes from super.isArray.
     */
    public boolean isArray(int index)
    {
      switch (index)
      {
      case 1:
        return true;
      case 2:
        return true;
      }
      return super.isArray(index);
    }

    /**
     * All three properties report as configurable; other indexes defer to super.
     */
    public boolean isConfigurable(int index)
    {
      switch (index)
      {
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

  protected static class Helper extends AbstractDescriptorBeanHelper
  {
    /**
     * This is the bean whose property values the hash, diff and copy methods read.
     */
    private EventServiceBeanImpl bean;

    protected Helper(EventServiceBeanImpl bean)
    {
      super(bean);
      this.bean = bean;
    }

    public String getPropertyName(int index)
    {
      switch (index)
      {
      case 0:
        return "Description";
      case 1:
        return "Listeners";
      case 2:
        return "AsynchronousListeners";
      }
      return super.getPropertyName(index);
    }

    public int getPropertyIndex(String propertyName)
    {
      // These JavaBean-style names are the ones update events carry and that applyPropertyUpdate
      // matches on.
      if (propertyName.equals("AsynchronousListeners"))
        return 2;
      if (propertyName.equals("Description"))
        return 0;
      if (propertyName.equals("Listeners"))
        return 1;
      return super.getPropertyIndex(propertyName);
    }

    /**
     * The list is always empty because this bean has no child beans.
     */
    public Iterator getChildren()
    {
      ArrayList children = new ArrayList();
      return new CombinedIterator(children);
    }

    /**
     * The hash input is a string made of the nonzero super hash plus, for each set property, its
     * name and value. Arrays are sorted copies, so ["b","a"] and ["a","b"] both add "Listeners[a,
     * b]". Unset properties add nothing, and the bytes use the platform default charset.
     */
    protected long computeHashValue(CRC32 crc)
    {
      try
      {
        StringBuffer buffer = new StringBuffer();
        long superHash = super.computeHashValue(crc);
        if (superHash != 0L)
          buffer.append(String.valueOf(superHash));
        if (this.bean.isAsynchronousListenersSet())
        {
          buffer.append("AsynchronousListeners");
          buffer.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getAsynchronousListeners())));
        }
        if (this.bean.isDescriptionSet())
        {
          buffer.append("Description");
          buffer.append(this.bean.getDescription());
        }
        if (this.bean.isListenersSet())
        {
          buffer.append("Listeners");
          buffer.append(Arrays.toString(ArrayUtils.copyAndSort(this.bean.getListeners())));
        }
        crc.update(buffer.toString().getBytes());
        return crc.getValue();
      }
      catch (Exception e)
      {
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
      }
    }

    protected void computeDiff(AbstractDescriptorBean other)
    {
      try
      {
        super.computeDiff(other);
        // An argument of another class throws ClassCastException, which the catch below turns into
        // an AssertionError.
        EventServiceBeanImpl otherBean = (EventServiceBeanImpl)other;
        // Each property is compared between this bean and the other, and the results are recorded
        // under the names that applyPropertyUpdate later matches.
        this.computeDiff("AsynchronousListeners", this.bean.getAsynchronousListeners(), otherBean.getAsynchronousListeners(), true);
        this.computeDiff("Description", this.bean.getDescription(), otherBean.getDescription(), true);
        this.computeDiff("Listeners", this.bean.getListeners(), otherBean.getListeners(), true);
      }
      catch (Exception e)
      {
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
      }
    }

    protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update)
    {
      try
      {
        EventServiceBeanImpl sourceBean = (EventServiceBeanImpl)event.getSourceBean();
        EventServiceBeanImpl proposedBean = (EventServiceBeanImpl)event.getProposedBean();
        String propertyName = update.getPropertyName();
        int updateType = update.getUpdateType();
        // Derived updates are skipped entirely, leaving the source bean unchanged.
        if (update.isDerivedUpdate())
          return;
        if (propertyName.equals("AsynchronousListeners"))
        {
          // Array properties change one element at a time: an ADD update adds the added object and
          // a REMOVE update removes the removed object. Any other type raises an AssertionError,
          // which is an Error and so escapes both catch blocks.
          if (updateType == BeanUpdateEvent.PropertyUpdate.ADD)
          {
            update.resetAddedObject(update.getAddedObject());
            sourceBean.addAsynchronousListener((String)update.getAddedObject());
          }
          else if (updateType == BeanUpdateEvent.PropertyUpdate.REMOVE)
          {
            sourceBean.removeAsynchronousListener((String)update.getRemovedObject());
          }
          else
          {
            throw new AssertionError("Invalid type: " + updateType);
          }
          // Once the list becomes empty, the property may lose its set flag, depending on whether
          // this is an unset update.
          if ((sourceBean.getAsynchronousListeners() == null) || (sourceBean.getAsynchronousListeners().length == 0))
            sourceBean._conditionalUnset(update.isUnsetUpdate(), 2);
        }
        else if (propertyName.equals("Description"))
        {
          // The description is scalar, so the proposed value replaces it whole instead of being
          // added or removed.
          sourceBean.setDescription(proposedBean.getDescription());
          sourceBean._conditionalUnset(update.isUnsetUpdate(), 0);
        }
        else if (propertyName.equals("Listeners"))
        {
          if (updateType == BeanUpdateEvent.PropertyUpdate.ADD)
          {
            update.resetAddedObject(update.getAddedObject());
            sourceBean.addListener((String)update.getAddedObject());
          }
          else if (updateType == BeanUpdateEvent.PropertyUpdate.REMOVE)
          {
            sourceBean.removeListener((String)update.getRemovedObject());
          }
          else
          {
            throw new AssertionError("Invalid type: " + updateType);
          }
          if ((sourceBean.getListeners() == null) || (sourceBean.getListeners().length == 0))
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
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
      }
    }

    protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean target, boolean deepCopy, List excludedProperties)
    {
      try
      {
        EventServiceBeanImpl copy = (EventServiceBeanImpl)target;
        super.finishCopy(copy, deepCopy, excludedProperties);
        // A property is copied only if it is set and not excluded, so unset or excluded properties
        // keep the target's defaults. The array is cloned, so the copy never holds the source's
        // own array.
        if (((excludedProperties == null) || (!excludedProperties.contains("AsynchronousListeners"))) && (this.bean.isAsynchronousListenersSet()))
        {
          String[] asynchronousListeners = this.bean.getAsynchronousListeners();
          copy.setAsynchronousListeners(asynchronousListeners == null ? null : asynchronousListeners.clone());
        }
        if (((excludedProperties == null) || (!excludedProperties.contains("Description"))) && (this.bean.isDescriptionSet()))
          copy.setDescription(this.bean.getDescription());
        if (((excludedProperties == null) || (!excludedProperties.contains("Listeners"))) && (this.bean.isListenersSet()))
        {
          String[] listeners = this.bean.getListeners();
          copy.setListeners(listeners == null ? null : listeners.clone());
        }
        return copy;
      }
      catch (RuntimeException e)
      {
        throw e;
      }
      catch (Exception e)
      {
        throw (Error)new AssertionError("Impossible Exception").initCause(e);
      }
    }

    protected void inferSubTree(Class beanClass, Object value)
    {
      // Only base inference is done here, since no property of this bean holds a child bean.
      super.inferSubTree(beanClass, value);
    }
  }
}
