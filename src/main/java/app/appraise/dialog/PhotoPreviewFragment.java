/*
 * Full-screen image preview that pages through the ImgUrlBean list passed under "urls". The
 * constructor creates an AlbumFiredListener bound to this fragment, which initViews hands to
 * PreviewPagerAdapter as its item listener, and an ImageBrowsePageListener is attached to the
 * pager. The static getters give these helper classes access to the pager and the indicator text.
 * Back presses and dismissSelf remove the fragment from its parent manager.
 */
package app.appraise.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.milavia.coverface.R;

import java.util.ArrayList;

import app.album.adapter.PreviewPagerAdapter;
import app.session.BaseRetryFragment;
import app.social.request.FavoriteMarker;
import app.social.request.ImgUrlBean;
import androidx.fragment.app.FragmentTransaction;

public class PhotoPreviewFragment extends BaseRetryFragment {

    public ViewPager viewPager;

    public PreviewPagerAdapter adapter;

    /**
     * Created once per instance in the constructor and shared with every page through the adapter.
     */
    public FavoriteMarker itemListener;

    public ArrayList<ImgUrlBean> urls;

    public TextView indicatorText;

    /**
     * The listener exists before arguments or views, so it is ready when initViews builds the
     * adapter.
     */
    public PhotoPreviewFragment() {
        this.itemListener = new AlbumFiredListener(this);
    }

    public static ViewPager getViewPager(PhotoPreviewFragment fragment) {
        return fragment.viewPager;
    }

    public static TextView getIndicatorText(PhotoPreviewFragment fragment) {
        return fragment.indicatorText;
    }

    public static void dismissSelf(PhotoPreviewFragment fragment) {
        FragmentTransaction transaction = fragment.getParentFragmentManager().beginTransaction();
        transaction.remove(fragment);
        transaction.commit();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        FragmentTransaction transaction = this.getParentFragmentManager().beginTransaction();
        transaction.remove(this);
        transaction.commit();
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // The arguments must hold a parcelable list under "urls"; initViews reads its size and
        // builds the adapter from it.
        this.urls =  bundle.getParcelableArrayList("urls");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.preview_dialog_fragment, null);
        initViews(view);
        // A clickable root consumes touches so they do not reach views beneath the preview.
        view.setClickable(true);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initViews(View view) {
        viewPager = view.findViewById(R.id.preview_view_pager);
        indicatorText = view.findViewById(R.id.indicator_text);
        adapter = new PreviewPagerAdapter(urls, itemListener);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ImageBrowsePageListener(this));
        // With zero or one image the indicator is hidden. Otherwise it starts as "0/" plus the
        // adapter count; for example, three images show "0/3" until a page change is handled.
        if (urls.size() < 2) {
            indicatorText.setVisibility(View.GONE);
        } else {
            int total = viewPager.getAdapter().getCount();
            indicatorText.setText(0 + "/" + total);
        }
    }
}
