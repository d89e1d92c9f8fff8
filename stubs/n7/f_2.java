package n7;

/** Stand-in for a store purchase (or a failed try at one): the product it is for. */
public class f_2 {
  private final String productId;

  public f_2(String productId) {
    this.productId = productId;
  }

  public String a() {
    return productId;
  }
}
