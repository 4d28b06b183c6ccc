/*
 * Keeps the chosen images in chooseList and renders them with PhotoAdapter, whose extra trailing
 * cell opens a choice of camera or gallery. Both sources are started on the host Activity, so
 * results reach this view only when that Activity passes them to onActivityForResult. For the
 * camera, the target path waits in cameraPath between launch and result. Deleting a cell removes
 * it from chooseList, refreshes the grid, then reports to OnImageDelClickLinstener. The view's
 * context must be an Activity, since it is cast to one.
 */
package com.mellalor.camera.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.lanrivex.caishanglianlian.R;
import com.mellalor.camera.model.FileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择图片的网格：显示已选图片（可删除），未满maxNum时最后一格为添加，点击后拍照（requestCode 1003）
 * 或从相册选择（requestCode 1001）。所在Activity要把onActivityResult转给onActivityForResult。
 */
public class MyPhotoGridView extends GridView {
    private static final int REQUEST_GALLERY = 1001;
    private static final int REQUEST_CAMERA = 1003;

    /**
     * Live list of chosen files; getChooseList hands out this same object.
     */
    private List<FileInfo> chooseList = new ArrayList<>();
    /**
     * Allows one image until setMaxNum is called.
     */
    private int maxNum = 1;
    /**
     * Set when the camera is launched and cleared once its result is used.
     */
    private String cameraPath;
    private OnImageDelClickLinstener linstener;
    private PhotoAdapter adapter = new PhotoAdapter();

    public MyPhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Same full-height measure as MyGridView, so every row shows inside a scrolling parent.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    /**
     * 最多选几张
     */
    public void setMaxNum(int maxNum) {
        // Lowering the limit below the current count keeps the chosen images and only hides the
        // add cell.
        this.maxNum = maxNum;
        adapter.notifyDataSetChanged();
    }

    /**
     * 每行几张
     */
    public void setLineNum(int lineNum) {
        setNumColumns(lineNum);
    }

    public void setOnImageDelClickLinstener(OnImageDelClickLinstener linstener) {
        this.linstener = linstener;
    }

    public List<FileInfo> getChooseList() {
        return chooseList;
    }

    /**
     * 处理拍照和相册的返回
     */
    public void onActivityForResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or picker adds nothing and leaves cameraPath as it was.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == REQUEST_CAMERA && cameraPath != null) {
            path = cameraPath;
            cameraPath = null;
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            path = getPath(data.getData());
        }
        // Drops, without notice, a path whose file is missing or that would go past maxNum.
        if (path != null && new File(path).exists() && chooseList.size() < maxNum) {
            chooseList.add(new FileInfo(path));
            adapter.notifyDataSetChanged();
        }
    }

    private String getPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = getContext().getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    private void showChoose() {
        new AlertDialog.Builder(getContext())
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, taking a photo; any other index opens the
                        // gallery picker.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            ((Activity) getContext()).startActivityForResult(intent, REQUEST_GALLERY);
                        }
                    }
                }).show();
    }

    private void takePhoto() {
        Activity activity = (Activity) getContext();
        // 清单里声明了相机权限时，拍照需要先获得授权；授权后再点一次
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        // Stored before launching because, with EXTRA_OUTPUT set, the camera result Intent carries
        // no path.
        cameraPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public interface OnImageDelClickLinstener {
        void setImageDelClick(int position, FileInfo item);
    }

    private class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Adds one add cell while below the limit: 2 chosen with maxNum 3 gives 3 cells, the
            // last being add; 3 chosen gives exactly 3.
            return chooseList.size() < maxNum ? chooseList.size() + 1 : chooseList.size();
        }

        @Override
        public Object getItem(int position) {
            // The add cell has no item, so it returns null.
            return position < chooseList.size() ? chooseList.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are recycled, so every branch below resets listeners and visibility instead of
            // relying on the previous binding.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_photo_grid, parent, false);
            }
            ImageView ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo_grid);
            ImageView ivDel = (ImageView) convertView.findViewById(R.id.iv_photo_grid_del);
            if (position < chooseList.size()) {
                final FileInfo item = chooseList.get(position);
                ivPhoto.setImageBitmap(decodeThumb(item.getPath()));
                // Clears any add-cell listener left on a recycled view.
                ivPhoto.setOnClickListener(null);
                ivDel.setVisibility(View.VISIBLE);
                ivDel.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the position captured at bind time. notifyDataSetChanged rebinds,
                        // so later cells get their shifted positions. The listener receives the
                        // pre-removal position and the removed item.
                        chooseList.remove(position);
                        notifyDataSetChanged();
                        if (linstener != null) {
                            linstener.setImageDelClick(position, item);
                        }
                    }
                });
            } else {
                ivPhoto.setImageResource(R.drawable.icon_add_pic);
                ivDel.setVisibility(View.GONE);
                ivPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChoose();
                    }
                });
            }
            return convertView;
        }

        /**
         * 按缩略图大小（约200像素）采样解码
         */
        private Bitmap decodeThumb(String path) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int inSampleSize = 1;
            // The loop stops once the long side is at most 400, so large images end up between 200
            // and 400: 1000 px gives 500, then 250, with inSampleSize 4.
            while (Math.max(options.outWidth, options.outHeight) / inSampleSize > 200 * 2) {
                inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
