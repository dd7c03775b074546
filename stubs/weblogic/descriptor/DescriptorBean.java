// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor;

/** A bean of a descriptor tree. */
public interface DescriptorBean {
  Descriptor getDescriptor();
}
