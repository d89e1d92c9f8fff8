package messaging;

import java.util.Map;

/** Stand-in for a Flutter method call: the method's name and its named arguments. */
public class ChannelCall {
  public final String method;
  private final Map<String, Object> arguments;

  public ChannelCall(String method, Map<String, Object> arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  public Object argument(String key) {
    return arguments == null ? null : arguments.get(key);
  }
}
