package messaging;

/** Stand-in for a Flutter method channel: hands the calls of one named channel to a handler. */
public class MessageChannel {
  /** Answers one call. */
  public interface Reply {
    void success(Object result);
  }

  /** Handles the calls of a channel. */
  public interface CallHandler {
    void onMethodCall(ChannelCall call, Reply result);
  }

  private final BinaryMessenger messenger;
  private final String name;

  public MessageChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setCallHandler(CallHandler handler) {
    messenger.setHandler(name, handler);
  }
}
