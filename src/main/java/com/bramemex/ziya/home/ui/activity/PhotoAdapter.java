/*
 * Supplies ViewPager pages for an album preview. Each page inflates a PhotoView and loads either
 * the cover or the full photo, depending on islock, and a tap on it finishes the host activity.
 * addPhotoInfos swaps in a new list, and because getItemPosition reports every page as gone, all
 * live pages are then rebuilt from that list.
 */
package com.bramemex.ziya.home.ui.activity;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bramemex.ziya.R;
import com.bramemex.ziya.personal.model.PhotoModel;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Pages of a user's photo album: a locked photo shows its cover only, an unlocked one the photo
 * itself; a tap on a photo closes the preview.
 */
public class PhotoAdapter extends PagerAdapter {

    private List<PhotoModel> photoInfos = new ArrayList<>();
    private Activity activity;

    public PhotoAdapter(List<PhotoModel> photoInfos, Activity activity, String userid) {
        this.photoInfos = photoInfos;
        this.activity = activity;
    }

    /**
     * The caller's list becomes the adapter's list without a copy; getCount and instantiateItem
     * read it directly.
     */
    public void addPhotoInfos(List<PhotoModel> photoInfos) {
        this.photoInfos = photoInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return photoInfos.size();
    }

    /**
     * Every page is rebuilt on notifyDataSetChanged, so an unlocked photo shows at once.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rootView = LayoutInflater.from(activity).inflate(R.layout.item_headphoview, container, false);
        PhotoView pv = (PhotoView) rootView.findViewById(R.id.pv);
        // The position indexes photoInfos directly, so pages follow the list order.
        PhotoModel photo = photoInfos.get(position);
        // islock "0" (or "Y") is a photo still locked for this viewer.
        boolean locked = "0".equals(photo.islock) || "Y".equals(photo.islock);
        // E.g. islock "Y" loads converurl, while any other value, including null, loads url; a
        // failed load shows the default head drawable.
        Glide.with(activity).load(locked ? photo.converurl : photo.url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.head_default)
                .into(pv);
        pv.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }
        });
        // The inflated root is both the page view and the key returned here; isViewFromObject
        // matches on it and destroyItem removes that same view.
        container.addView(rootView, 0);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
