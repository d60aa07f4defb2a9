/*
 * Turns each entry of BridalConstant.womenAddress into an item view whose ImageView takes that
 * entry as its background. Views are inflated once and then recycled, with a ViewHolder kept in
 * each view's tag to reach the image directly.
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

public class BridalWomenAdapter extends BaseAdapter {
    private Context context;

    public BridalWomenAdapter(Context cxt) {
        this.context = cxt;
    }

    public int getCount() {
        return BridalConstant.womenAddress.length;
    }

    /**
     * Returning null here and 0 from getItemId leaves the position as the only way to tell items
     * apart.
     */
    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View itemView = convertView;
        if (itemView == null) {
            // Inflating with a null parent means the layout root's layout_ attributes are not
            // applied; the parent supplies default parameters instead.
            itemView = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.bridaladapter, null);
            viewHolder = new ViewHolder();
            viewHolder.image = itemView.findViewById(R.id.bookMarkImage);
            itemView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) itemView.getTag();
        }
        // The position indexes the array directly and stays in range because getCount reports the
        // same array's length.
        viewHolder.image.setBackgroundResource(BridalConstant.womenAddress[position]);
        return itemView;
    }

    private class ViewHolder {
        public ImageView image;

        private ViewHolder() {
        }
    }
}
