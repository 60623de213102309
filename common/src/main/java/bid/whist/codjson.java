package bid.whist;

/**
 * Stands for the code module of JSON helpers; the classes only declare a field of this type.
 */
public class codjson {
}
