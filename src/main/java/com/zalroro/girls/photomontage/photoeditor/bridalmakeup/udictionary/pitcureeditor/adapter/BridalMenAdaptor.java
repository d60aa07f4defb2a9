/*
 * Builds one image item per entry of BridalConstant.womenAddress for a list or grid, drawing each
 * entry as the background of an ImageView. A view is inflated only when no recycled view is passed
 * in, and its ViewHolder rides along as the view's tag so later calls skip the lookup.
 */
package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.pitcureeditor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.R;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.constant.BridalConstant;

public class BridalMenAdaptor extends BaseAdapter {

    private Context context;


    public BridalMenAdaptor(Context context) {
        this.context = context;
    }


    /**
     * The count is the array length, so an empty array shows no items and every position passed to
     * getView indexes the array in range.
     */
    public int getCount() {

        return BridalConstant.womenAddress.length;
    }


    /**
     * No item object is exposed and every ID is 0, so callers must map a position back to the
     * array themselves.
     */
    public Object getItem(int position) {
        return null;
    }


    public long getItemId(int position) {
        return 0;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        final ViewHolder holder;
        // Only a fresh view is inflated and tagged; a recycled convertView already holds its
        // ViewHolder, which avoids repeated findViewById calls while scrolling.
        if (vi == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.bridaladapter, null);
            holder = new ViewHolder();
            holder.image = vi.findViewById(R.id.bookMarkImage);


            vi.setTag(holder);
        } else {
            holder = (ViewHolder) vi.getTag();
        }


        // Setting all values in listview
        holder.image.setBackgroundResource(BridalConstant.womenAddress[position]);
        return vi;
    }

    private class ViewHolder {
        public ImageView image;
    }
}
