/*
 * Shows each entry of the app's save folder as a grid of thumbnails. onCreate uses external
 * storage when BridalMainActivity.isSdPresent() says so and the app's files directory otherwise.
 * It lists the folder once into pictures, and a BaseAdapter backed by that array serves the
 * GridView, decoding a cell's file each time the cell is shown.
 */
package com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.gallery;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.BridalMainActivity;
import com.zalroro.girls.photomontage.photoeditor.bridalmakeup.udictionary.R;

import java.io.File;

public class MyGalleryClass extends Activity {

    private File[] pictures;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mygallery);

        // the folder that BridalMainActivity saves into
        File folder = new File((BridalMainActivity.isSdPresent() ? Environment
                .getExternalStorageDirectory() : getFilesDir())
                + "/stylishjewellerypiceditor/");
        pictures = folder.listFiles();
        // listFiles gives null when the folder does not exist or cannot be read, as before
        // anything has been saved; the empty array keeps getCount at 0 instead of failing.
        if (pictures == null) {
            pictures = new File[0];
        }

        GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new BaseAdapter() {

            public int getCount() {
                return pictures.length;
            }

            public Object getItem(int position) {
                return pictures[position];
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = convertView;
                if (cell == null) {
                    // Recycled cells skip inflation, but the bitmap is still decoded again for
                    // every call.
                    cell = getLayoutInflater().inflate(R.layout.bridaladapter, null);
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding at a quarter of the width and height reads about a sixteenth of the
                // pixels; for example a 320 by 480 picture comes back 80 by 120.
                options.inSampleSize = 4;
                ((ImageView) cell.findViewById(R.id.bookMarkImage)).setImageBitmap(
                        BitmapFactory.decodeFile(pictures[position].getPath(), options));
                return cell;
            }
        });
    }
}
