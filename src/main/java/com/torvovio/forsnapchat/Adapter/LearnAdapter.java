package com.torvovio.forsnapchat.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.torvovio.forsnapchat.R;

/**
 * Pager over a fixed array of image resources. The page count is the array length.
 */
public class LearnAdapter extends PagerAdapter {

    int[] images;

    Context activity;

    public LearnAdapter(Context activity, int[] images) {
        this.activity = activity;
        this.images = images;

    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.row_learn_image, container, false);



        ImageView image = viewGroup.findViewById(R.id.image);

        // Glide's load(int) treats the value as a resource id.
        Glide.with(activity).load(images[position]).into(image);


        container.addView(viewGroup);

        return viewGroup;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added, since that view is the key.
        container.removeView((View) object);
    }

}
