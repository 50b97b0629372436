package com.sylatia.revenue.adapter;

import android.content.Context;

import com.sylatia.revenue.R;
import com.sylatia.revenue.entity.HuPhotoDirectory;

import java.util.List;

import listadapter.CommonAdapter;
import listadapter.CommonViewHolder;
import app.util2.Logger;

public class HuPhotoDirectoryAdapter extends CommonAdapter<HuPhotoDirectory> {

    public HuPhotoDirectoryAdapter(Context context, List<HuPhotoDirectory> list) {
        super(context, list, R.layout.item_list_directory);
    }

    @Override
    public void convert(CommonViewHolder holder, HuPhotoDirectory dir, int position) {
        // Any exception here, such as getCoverPhoto returning null, is logged and the row is left
        // as it was instead of stopping the list.
        try {
            String path = dir.getCoverPhoto().getFilePath();

            holder.setImageUrl(R.id.id_dir_item_image, "file://"+path)
                    .setText(R.id.id_dir_item_name, dir.getFolderName(), "1")
                    .setText(R.id.id_dir_item_count, dir.getPhotoCount() +"张", "1");

        } catch (Exception e) {
            Logger.e(e.getMessage(), e );
        }
    }
}
