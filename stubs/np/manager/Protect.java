package np.manager;

/** Stand-in for a packer's runtime, which would unpack classes at load time: here nothing is packed. */
public class Protect {
  public static void classesInit0(int index) {
    // nothing is packed, so there is nothing to unpack
  }
}
