// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.descriptor.beangen;

/** Checks of property values; each failure is an IllegalArgumentException naming the property. */
public class LegalChecks {
  /** An empty string fails; null passes, so an unset update can clear the property. */
  public static void checkNonEmptyString(String property, String value) {
    if (value != null && value.length() == 0)
      throw new IllegalArgumentException(property + " must not be empty");
  }

  public static void checkInRange(String property, long value, long min, long max) {
    if (value < min || value > max)
      throw new IllegalArgumentException(property + " is " + value + ", outside " + min + " to " + max);
  }

  public static void checkIsSet(String property, boolean isSet) {
    if (!isSet)
      throw new IllegalArgumentException(property + " must be set");
  }
}
