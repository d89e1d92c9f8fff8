/*
 * Builds each class once through its no-argument constructor, then returns it.
 */
package components;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the ML Kit component registry: one shared instance of each component class. */
public final class ComponentContext {
  private static final ComponentContext INSTANCE = new ComponentContext();
  private final Map<Class<?>, Object> components = new HashMap<>();

  public static ComponentContext getInstance() {
    return INSTANCE;
  }

  public synchronized <T> T get(Class<T> type) {
    try {
      Object component = components.get(type);
      if (component == null) {
        component = type.getDeclaredConstructor().newInstance();
        components.put(type, component);
      }
      return type.cast(component);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("no component " + type.getName(), e);
    }
  }
}
