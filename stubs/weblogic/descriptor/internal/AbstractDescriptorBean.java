// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor.internal;

import java.util.BitSet;
import java.util.Iterator;
import java.util.List;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;
import weblogic.descriptor.Descriptor;
import weblogic.descriptor.DescriptorBean;

/**
 * The base of every bean: a set flag per property index, the link to the parent bean and the
 * helper that hashes, diffs, copies and applies updates. The public calls without an underscore
 * prefix at the end of the class are the ones the host makes.
 */
public abstract class AbstractDescriptorBean implements DescriptorBean {
  private final BitSet setFlags = new BitSet();
  private AbstractDescriptorBean parent;
  private int parentIndex = -1;
  private Descriptor descriptor;
  private AbstractDescriptorBeanHelper helper;

  public AbstractDescriptorBean() {
  }

  public AbstractDescriptorBean(DescriptorBean parent, int propertyIndex) {
    this.parent = (AbstractDescriptorBean)parent;
    this.parentIndex = propertyIndex;
  }

  /** A child shares its root's descriptor; a root bean has one of its own. */
  public Descriptor getDescriptor() {
    if (parent != null)
      return parent.getDescriptor();
    if (descriptor == null)
      descriptor = new Descriptor();
    return descriptor;
  }

  protected void _initializeRootBean(Descriptor descriptor) {
    if (descriptor.getRootBean() == null)
      descriptor.setRootBean(this);
  }

  protected ReferenceManager _getReferenceManager() {
    return getDescriptor().getReferenceManager();
  }

  protected abstract AbstractDescriptorBeanHelper _createHelper();

  protected AbstractDescriptorBeanHelper _getHelper() {
    if (helper == null)
      helper = _createHelper();
    return helper;
  }

  protected boolean _isSet(int propIndex) {
    return setFlags.get(propIndex);
  }

  protected void _markSet(int propIndex, boolean set) {
    setFlags.set(propIndex, set);
  }

  /** Records that a setter gave the property a value. */
  protected void _postSet(int propIndex, Object oldValue, Object newValue) {
    _markSet(propIndex, true);
  }

  public boolean _isAnythingSet() {
    return !setFlags.isEmpty();
  }

  protected void _unSet(int propIndex) {
    _markSet(propIndex, false);
  }

  /** Unsets the property when an update says the proposed bean leaves it unset. */
  protected void _conditionalUnset(boolean unset, int propIndex) {
    if (unset)
      _unSet(propIndex);
  }

  /** Attaches the child under the property; false when it was attached there already. */
  protected boolean _setParent(AbstractDescriptorBean child, DescriptorBean parent, int propIndex) {
    if (child.isChildProperty(parent, propIndex))
      return false;
    child.parent = (AbstractDescriptorBean)parent;
    child.parentIndex = propIndex;
    return true;
  }

  public boolean isChildProperty(DescriptorBean parent, int propIndex) {
    return this.parent == parent && parentIndex == propIndex;
  }

  /** Rejects a bean that is attached to another parent. */
  protected void _checkIsPotentialChild(Object child, int propIndex) {
    AbstractDescriptorBean bean = (AbstractDescriptorBean)child;
    if (bean != null && bean.parent != null && bean.parent != this)
      throw new IllegalArgumentException(bean + " belongs to another bean, not to property " + propIndex);
  }

  /** Nothing listens for a new child in this stand-in. */
  protected void _postCreate(AbstractDescriptorBean child) {
  }

  /** Nothing listens for a child about to go in this stand-in. */
  protected void _preDestroy(AbstractDescriptorBean child) {
  }

  /** A destroyed child is no longer attached, so it may be added again. */
  protected void _markDestroyed(AbstractDescriptorBean child) {
    child.parent = null;
    child.parentIndex = -1;
  }

  /** Destroys the child held by the named single-child property and unsets that property. */
  protected void _destroySingleton(String propertyName, DescriptorBean child) {
    if (child == null)
      return;
    _preDestroy((AbstractDescriptorBean)child);
    _getReferenceManager().unregisterBean((AbstractDescriptorBean)child);
    _markDestroyed((AbstractDescriptorBean)child);
    _unSet(_getHelper().getPropertyIndex(propertyName));
  }

  public Object _getKey() {
    return null;
  }

  public boolean _hasKey() {
    return false;
  }

  /** Validates every child; a bean adds its own checks after calling this. */
  public void _validate() throws IllegalArgumentException {
    for (Iterator children = _getHelper().getChildren(); children.hasNext();)
      ((AbstractDescriptorBean)children.next())._validate();
  }

  public boolean _isPropertyAKey(Munger.ReaderEventInfo info) {
    return false;
  }

  public String _getElementName(int propIndex) {
    return null;
  }

  /** The path of the named element of this bean, from the root bean down. */
  protected String _getPropertyXpath(String elementName) {
    return _getXpath() + "/" + elementName;
  }

  private String _getXpath() {
    return parent == null ? "" : parent._getPropertyXpath(parent._getElementName(parentIndex));
  }

  /** The CRC-based value of the set properties and children. */
  public long hashValue() {
    return _getHelper().computeHashValue(new CRC32());
  }

  /** The differences between this bean and the proposed one, as an update event. */
  public BeanUpdateEvent diff(AbstractDescriptorBean proposed) {
    return _getHelper().diff(proposed);
  }

  /** Brings this bean, the event's source, to the proposed values. */
  public void applyUpdate(BeanUpdateEvent event) {
    BeanUpdateEvent.PropertyUpdate[] updates = event.getUpdateList();
    for (int i = 0; i < updates.length; i++)
      _getHelper().applyPropertyUpdate(event, updates[i]);
  }

  /** A deep copy leaving out the named properties. */
  public AbstractDescriptorBean copy(List excludedProperties) {
    return AbstractDescriptorBeanHelper.copy(this, true, excludedProperties);
  }
}
