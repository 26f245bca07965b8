package unnamed;

/**
 * Settings handed to ContextAttachable.attach. Nothing in the app calls it.
 */
public class ComponentSettings {
}
