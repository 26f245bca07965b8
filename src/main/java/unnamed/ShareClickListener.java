/*
 * Forwards a share-screen tap to ShareActivity.shareTo with the target number fixed at
 * construction.
 */
package unnamed;

import android.view.View;

import com.garneren.studio.photo.collage.FamilyTreePhotoCollage.activity.ShareActivity;

/**
 * A share button of the share screen: shares the picture to target N of ShareActivity.shareTo.
 * WhatsappClickListener, InstagramClickListener, FacebookClickListener, TwitterClickListener and
 * MoreClickListener only give their target.
 */
public class ShareClickListener implements View.OnClickListener {
    final public ShareActivity activity;
    final public int target;
    public ShareClickListener(ShareActivity activity, int target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The listener gives target no meaning of its own. shareTo decides what each number opens,
        // so the subclasses and shareTo must agree on the numbers.
        activity.shareTo(target);
    }
}
