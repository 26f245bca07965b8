/*
 * Gives MediaScannerConnection a completion callback; the save task it is given is kept in a
 * field, and the callback itself does nothing.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Completion callback of the media scan that a save task asks for. Nothing more happens once the
 * file is indexed.
 */
public class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final public AsyncTask task;
    public MediaScanListener(AsyncTask task) {
        this.task = task;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
