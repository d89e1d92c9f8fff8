package n7;

import java.util.Map;

/** Stand-in for the billing helper's listener. */
public interface p_2 {
  /** Product details loaded: product id to price. */
  void a(Map<String, String> skuDetails);

  /** A product was bought. */
  void c(f_2 result);

  /** A purchase did not go through. */
  void d(f_2 result);
}
