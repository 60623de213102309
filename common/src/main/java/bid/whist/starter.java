package bid.whist;

/**
 * Stands for the Starter service; the classes only declare a field of this type.
 */
public class starter {
}
