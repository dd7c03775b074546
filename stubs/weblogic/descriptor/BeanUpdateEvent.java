// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor;

/** The differences between a source bean and a proposed one, one PropertyUpdate each. */
public class BeanUpdateEvent {
  private final DescriptorBean sourceBean;
  private final DescriptorBean proposedBean;
  private final PropertyUpdate[] updates;

  public BeanUpdateEvent(DescriptorBean sourceBean, DescriptorBean proposedBean, PropertyUpdate[] updates) {
    this.sourceBean = sourceBean;
    this.proposedBean = proposedBean;
    this.updates = updates;
  }

  public DescriptorBean getSourceBean() {
    return sourceBean;
  }

  public DescriptorBean getProposedBean() {
    return proposedBean;
  }

  public PropertyUpdate[] getUpdateList() {
    return updates;
  }

  /** One change of one property: a plain change, or one array element or child added or removed. */
  public static class PropertyUpdate {
    public static final int CHANGE = 1;
    public static final int ADD = 2;
    public static final int REMOVE = 3;

    private final String propertyName;
    private final int updateType;
    private Object addedObject;
    private final Object removedObject;
    private final boolean unsetUpdate;

    public PropertyUpdate(String propertyName, int updateType, Object addedObject, Object removedObject, boolean unsetUpdate) {
      this.propertyName = propertyName;
      this.updateType = updateType;
      this.addedObject = addedObject;
      this.removedObject = removedObject;
      this.unsetUpdate = unsetUpdate;
    }

    public String getPropertyName() {
      return propertyName;
    }

    public int getUpdateType() {
      return updateType;
    }

    public Object getAddedObject() {
      return addedObject;
    }

    /** Lets the applier swap the added object for the one the source bean now holds. */
    public void resetAddedObject(Object addedObject) {
      this.addedObject = addedObject;
    }

    public Object getRemovedObject() {
      return removedObject;
    }

    /** True when the proposed bean leaves the property unset. */
    public boolean isUnsetUpdate() {
      return unsetUpdate;
    }

    /** This stand-in computes no derived updates. */
    public boolean isDerivedUpdate() {
      return false;
    }
  }
}
