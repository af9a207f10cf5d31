/*
 * Adapts an array of drawable resource ids for a grid view. The count, the item and the id all
 * come from the array index, and each cell is an ImageView showing the id at its position.
 */
package com.i.callr.scren.in.lve.thme.anp.stle.pstr;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/** Shows each image of the array in a grid, in order. */
public class AppGridAdapter extends BaseAdapter {
    private Context context;
    private int[] images;

    public AppGridAdapter(Context context, int[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Object getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to its image only while the array is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused when the grid passes one. The cast holds because this adapter
        // only ever hands out ImageViews.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(images[position]);
        return imageView;
    }
}
