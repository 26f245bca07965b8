package unnamed;

/**
 * Base of BasePlugin. Nothing in the app calls it.
 */
public abstract class BaseComponent {
}
