/*
 * Plain mutable holder with public fields and no behaviour of its own.
 */
package unnamed;

/**
 * One photo of the MediaStore index.
 */
public class ImageItem {
    public String path;
    public String bucketName;
    /**
     * How many times the photo sits in the selection.
     */
    public int refCount;
}
