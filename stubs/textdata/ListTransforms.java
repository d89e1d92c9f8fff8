/*
 * Returns each element converted, in order.
 */
package textdata;

import java.util.ArrayList;
import java.util.List;

/** Stand-in part: converts each element of a list. */
public final class ListTransforms {
  private ListTransforms() {}

  @SuppressWarnings("unchecked")
  public static <T> List<T> transform(List<?> list, Converter converter) {
    List<T> out = new ArrayList<>(list.size());
    for (Object o : list) {
      out.add((T) converter.convert(o));
    }
    return out;
  }
}
