package messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Flutter engine's messenger. With no Dart side here, a caller plays it through
 * send: the call goes to the handler of its channel, whose reply comes back to the caller.
 */
public class BinaryMessenger {
  private final Map<String, MessageChannel.CallHandler> handlers = new HashMap<>();

  void setHandler(String channel, MessageChannel.CallHandler handler) {
    handlers.put(channel, handler);
  }

  /** Returns false when no handler listens on the channel. */
  public boolean send(String channel, ChannelCall call, MessageChannel.Reply reply) {
    MessageChannel.CallHandler handler = handlers.get(channel);
    if (handler == null) {
      return false;
    }
    handler.onMethodCall(call, reply);
    return true;
  }
}
