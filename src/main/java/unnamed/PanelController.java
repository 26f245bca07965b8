/*
 * Lets code close the text panel through one call, without touching the activity's views.
 */
package unnamed;

/**
 * Closes the second editor's text panel.
 */
public interface PanelController {
    void dismiss();
}
