// Stand-in for the descriptor framework that the project's beans plug into; not the real framework.
package weblogic.utils;

import java.util.Arrays;

public class ArrayUtils {
  /** A sorted copy; the given array is left as it is. */
  public static <T> T[] copyAndSort(T[] array) {
    T[] copy = array.clone();
    Arrays.sort(copy);
    return copy;
  }
}
