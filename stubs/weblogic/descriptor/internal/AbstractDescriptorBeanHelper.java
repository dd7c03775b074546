// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor.internal;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.CRC32;

import weblogic.descriptor.BeanUpdateEvent;

/**
 * The base of each bean's Helper: array handling for the setters, and the hashing, diffing,
 * copying and updating that a bean's Helper does for its own properties through these calls.
 */
public abstract class AbstractDescriptorBeanHelper {
  private final AbstractDescriptorBean bean;
  private AbstractDescriptorBean proposed;
  private List updates;

  protected AbstractDescriptorBeanHelper(AbstractDescriptorBean bean) {
    this.bean = bean;
  }

  public void _ensureNonNull(Object value) {
    if (value == null)
      throw new IllegalArgumentException("A null value is not allowed here");
  }

  /** A new array of the given type: the old elements, then the value. */
  public Object[] _extendArray(Object[] array, Class type, Object value) {
    Object[] extended = (Object[])Array.newInstance(type, array.length + 1);
    System.arraycopy(array, 0, extended, 0, array.length);
    extended[array.length] = value;
    return extended;
  }

  /** A new array of the given type without the first element equal to the value. */
  public Object[] _removeElement(Object[] array, Class type, Object value) {
    List remaining = new ArrayList(Arrays.asList(array));
    remaining.remove(value);
    return remaining.toArray((Object[])Array.newInstance(type, remaining.size()));
  }

  /** A new array with each element trimmed. */
  public String[] _trimElements(String[] array) {
    String[] trimmed = new String[array.length];
    for (int i = 0; i < array.length; i++)
      trimmed[i] = array[i] == null ? null : array[i].trim();
    return trimmed;
  }

  public String getPropertyName(int propIndex) {
    return null;
  }

  public int getPropertyIndex(String propertyName) {
    return -1;
  }

  public Iterator getChildren() {
    return Collections.emptyIterator();
  }

  /** The base adds nothing to the hash; a bean's Helper hashes its own properties. */
  protected long computeHashValue(CRC32 crc) {
    return 0L;
  }

  protected long computeChildHashValue(Object child) {
    return child == null ? 0L : ((AbstractDescriptorBean)child)._getHelper().computeHashValue(new CRC32());
  }

  BeanUpdateEvent diff(AbstractDescriptorBean proposedBean) {
    computeDiff(proposedBean);
    BeanUpdateEvent.PropertyUpdate[] list = (BeanUpdateEvent.PropertyUpdate[])updates.toArray(new BeanUpdateEvent.PropertyUpdate[0]);
    return new BeanUpdateEvent(bean, proposedBean, list);
  }

  /** Starts a diff against the proposed bean; a bean's Helper then compares its properties. */
  protected void computeDiff(AbstractDescriptorBean proposedBean) {
    proposed = proposedBean;
    updates = new ArrayList();
  }

  /**
   * Records one change for a value, or one add (2) or remove (3) per array element. A value that
   * is equal but set on one side only counts as changed. The last argument is taken as the beans
   * give it; this stand-in has no use for it.
   */
  protected void computeDiff(String propertyName, Object oldValue, Object newValue, boolean flag) {
    boolean unset = !proposed._isSet(getPropertyIndex(propertyName));
    if (oldValue instanceof Object[] || newValue instanceof Object[]) {
      diffElements(propertyName, (Object[])oldValue, (Object[])newValue, unset, false);
    } else if (!Objects.equals(oldValue, newValue) || bean._isSet(getPropertyIndex(propertyName)) == unset) {
      updates.add(new BeanUpdateEvent.PropertyUpdate(propertyName, BeanUpdateEvent.PropertyUpdate.CHANGE, null, null, unset));
    }
  }

  /**
   * Records an add or remove per child, matching children of the two beans by key; a matched
   * child that differs is removed and its proposed form added.
   */
  protected void computeChildDiff(String propertyName, Object oldValue, Object newValue, boolean flag) {
    boolean unset = !proposed._isSet(getPropertyIndex(propertyName));
    Object[] oldChildren = oldValue instanceof Object[] ? (Object[])oldValue : oldValue == null ? new Object[0] : new Object[] { oldValue };
    Object[] newChildren = newValue instanceof Object[] ? (Object[])newValue : newValue == null ? new Object[0] : new Object[] { newValue };
    diffElements(propertyName, oldChildren, newChildren, unset, true);
  }

  private void diffElements(String propertyName, Object[] oldElements, Object[] newElements, boolean unset, boolean children) {
    List added = new ArrayList(Arrays.asList(newElements == null ? new Object[0] : newElements));
    for (int i = 0; oldElements != null && i < oldElements.length; i++) {
      Object match = null;
      for (Iterator it = added.iterator(); match == null && it.hasNext();) {
        Object candidate = it.next();
        if (children ? Objects.equals(((AbstractDescriptorBean)oldElements[i])._getKey(), ((AbstractDescriptorBean)candidate)._getKey())
            : Objects.equals(oldElements[i], candidate))
          match = candidate;
      }
      if (match != null && (!children || ((AbstractDescriptorBean)oldElements[i]).diff((AbstractDescriptorBean)match).getUpdateList().length == 0))
        added.remove(match);
      else
        updates.add(new BeanUpdateEvent.PropertyUpdate(propertyName, BeanUpdateEvent.PropertyUpdate.REMOVE, null, oldElements[i], unset));
    }
    for (int i = 0; i < added.size(); i++)
      updates.add(new BeanUpdateEvent.PropertyUpdate(propertyName, BeanUpdateEvent.PropertyUpdate.ADD, added.get(i), null, unset));
  }

  /** Reached only for a property that the bean's Helper does not know. */
  protected void applyPropertyUpdate(BeanUpdateEvent event, BeanUpdateEvent.PropertyUpdate update) {
    throw new IllegalArgumentException("No property named " + update.getPropertyName());
  }

  protected AbstractDescriptorBean createCopy(AbstractDescriptorBean original) {
    return copy(original, true, null);
  }

  protected AbstractDescriptorBean createCopy(AbstractDescriptorBean original, boolean flag) {
    return copy(original, flag, null);
  }

  /** A new bean of the same class, filled by the original's own Helper. */
  static AbstractDescriptorBean copy(AbstractDescriptorBean original, boolean flag, List excludedProperties) {
    if (original == null)
      return null;
    try {
      AbstractDescriptorBean target = original.getClass().getConstructor().newInstance();
      return original._getHelper().finishCopy(target, flag, excludedProperties);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("Cannot copy " + original.getClass().getName(), e);
    }
  }

  /** The base has no properties to copy; a bean's Helper copies its own. */
  protected AbstractDescriptorBean finishCopy(AbstractDescriptorBean target, boolean flag, List excludedProperties) {
    return target;
  }

  /** The base infers nothing; a bean's Helper passes the call on to its children. */
  protected void inferSubTree(Class type, Object annotation) {
  }

  protected void inferSubTree(Object children, Class type, Object annotation) {
    Object[] beans = children instanceof Object[] ? (Object[])children : new Object[] { children };
    for (int i = 0; i < beans.length; i++)
      if (beans[i] != null)
        ((AbstractDescriptorBean)beans[i])._getHelper().inferSubTree(type, annotation);
  }
}
