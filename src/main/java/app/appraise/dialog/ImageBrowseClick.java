/*
 * Opens a single image in a PhotoPreviewFragment over the profile. The url and description given
 * at construction are wrapped in a one-item list under "urls". The preview is added, not swapped
 * in, to the container with id user_profile_id, so the profile stays beneath it.
 */
package app.appraise.dialog;

import android.os.Bundle;
import android.view.View;

import com.milavia.coverface.R;

import java.util.ArrayList;

import app.social.request.ImgUrlBean;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

public class ImageBrowseClick implements View.OnClickListener {
    public final String imageUrl;
    public final String imageDesc;
    public final UserDetailFragment profile;

    public ImageBrowseClick(UserDetailFragment profile, String imageUrl, String imageDesc) {
        this.profile = profile;
        this.imageUrl = imageUrl;
        this.imageDesc = imageDesc;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ImgUrlBean> urls = new ArrayList<>();
        urls.add(new ImgUrlBean(imageUrl, imageDesc));
        Fragment photoPreviewFragment = new PhotoPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("urls", urls);
        photoPreviewFragment.setArguments(bundle);
        FragmentTransaction transaction = profile.getParentFragmentManager().beginTransaction();
        // Set before add because custom animations apply only to operations added after them.
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
        transaction.add(R.id.user_profile_id, photoPreviewFragment, "fragment_img_browser");
        transaction.commit();
    }
}
