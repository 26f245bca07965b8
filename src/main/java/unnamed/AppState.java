/*
 * Plain static fields with no logic of their own; their values last only as long as the process,
 * and the screens read and write them directly.
 */
package unnamed;

/**
 * State handed between the collage editor and the screens it opens.
 */
public class AppState {
    public static int cropProgress;
    public static String imagePath;
    /**
     * Set when the cut-outs of the photo picker have been saved to demo/demo2, so that the
     * editor's next onResume loads them into its slots.
     */
    public static boolean hasPendingPhotos;
    public static boolean fromImageSelection;
    /**
     * 100 makes CropActivity's Done return to the editor; any other value also opens the photo
     * picker.
     */
    public static int requestCode;
    public static boolean hasNewImage;
    public static String newImagePath;
}
