package unnamed;

/**
 * The type of ImageEditingPotraitActivity's firstOverlay and secondOverlay, which nothing assigns
 * or reads.
 */
public class OverlayView {
}
