// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor;

import java.util.List;

import weblogic.descriptor.internal.AbstractDescriptorBean;

/** Thrown when a child is removed while other beans still refer to it. */
public class BeanRemoveRejectedException extends RuntimeException {
  public BeanRemoveRejectedException(AbstractDescriptorBean bean, List references) {
    super(bean + " is still referred to by " + references);
  }
}
