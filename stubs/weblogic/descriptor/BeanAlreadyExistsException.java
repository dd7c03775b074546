// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor;

/** Thrown when a second, different child is given where only one may exist. */
public class BeanAlreadyExistsException extends RuntimeException {
  public BeanAlreadyExistsException(String message) {
    super(message);
  }
}
