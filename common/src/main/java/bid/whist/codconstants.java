package bid.whist;

/**
 * Stands for the code module of constants; the classes only declare a field of this type.
 */
public class codconstants {
}
