// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor.internal;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the registered beans of one descriptor with the beans that refer to each. No bean of this
 * project refers to another, so every list stays empty.
 */
public class ReferenceManager {
  private final Map<AbstractDescriptorBean, List> references = new IdentityHashMap<>();

  /** The flag is taken as the callers give it; this stand-in has no use for it. */
  public void registerBean(AbstractDescriptorBean bean, boolean flag) {
    references.putIfAbsent(bean, new ArrayList());
  }

  public void unregisterBean(AbstractDescriptorBean bean) {
    references.remove(bean);
  }

  /** The beans that refer to the given one, or null when it is not registered. */
  public List getResolvedReferences(AbstractDescriptorBean bean) {
    return references.get(bean);
  }
}
