package unnamed;

import androidx.recyclerview.widget.DefaultItemAnimator;

/**
 * The animator of the cut-out grid: the standard add, remove and move animations.
 */
public class ImageItemAnimator extends DefaultItemAnimator {
}
