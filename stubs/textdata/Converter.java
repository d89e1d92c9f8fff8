package textdata;

/** Stand-in part: turns one element of a list into another. */
public interface Converter {
  Object convert(Object o);
}
