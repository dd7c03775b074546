// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor;

import weblogic.descriptor.internal.ReferenceManager;

/** One descriptor tree: its root bean and the reference manager that its beans share. */
public class Descriptor {
  private DescriptorBean rootBean;
  private final ReferenceManager referenceManager = new ReferenceManager();

  public DescriptorBean getRootBean() {
    return rootBean;
  }

  public void setRootBean(DescriptorBean rootBean) {
    this.rootBean = rootBean;
  }

  public ReferenceManager getReferenceManager() {
    return referenceManager;
  }
}
