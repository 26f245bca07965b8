package unnamed;

/**
 * The type of the cut-out grid adapter's item selector, a field nothing assigns.
 */
public interface ItemSelector<T> {
}
