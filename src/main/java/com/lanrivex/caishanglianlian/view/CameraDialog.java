/*
 * Offers taking a photo or picking one from the gallery, and starts the chosen one with
 * startActivityForResult on the host Activity, so results never come back to the dialog itself.
 * For the camera it creates the target file first, hands its absolute path to OnUrlBackLinstener,
 * and only then starts the camera. The host must keep that path, since the capture result carries
 * no data. The request codes equal those in MyPhotoGridView, so one onActivityResult can route
 * results to either.
 */
package com.lanrivex.caishanglianlian.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.lanrivex.caishanglianlian.R;

import java.io.File;
import java.util.ArrayList;

/**
 * 选择图片的对话框：拍照（requestCode 1003，先通过setOnPhotoBack回传照片路径再打开相机）
 * 或从相册选择（requestCode 1001，结果在onActivityResult的data.getData()）。
 * 结果由传入的Activity的onActivityResult处理。
 */
public class CameraDialog extends Dialog implements View.OnClickListener {
    public static final int REQUEST_GALLERY = 1001;
    public static final int REQUEST_CAMERA = 1003;

    private Activity activity;
    private boolean canCamera;
    private OnUrlBackLinstener linstener;

    /**
     * @param crop     是否裁剪（本对话框不裁剪）
     * @param video    是否可选视频（本对话框只选图片）
     * @param multi    是否多选（本对话框每次回传一张）
     * @param camera   是否显示拍照
     */
    public CameraDialog(Context context, boolean crop, boolean video, boolean multi, boolean camera,
                        OnUrlBackLinstener linstener) {
        super(context, R.style.dialog);
        // The context must be an Activity; any other Context throws ClassCastException here.
        this.activity = (Activity) context;
        this.canCamera = camera;
        this.linstener = linstener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_camera);
        View tvCamera = findViewById(R.id.tv_camera_take);
        // With camera false, only the gallery and cancel rows show.
        tvCamera.setVisibility(canCamera ? View.VISIBLE : View.GONE);
        tvCamera.setOnClickListener(this);
        findViewById(R.id.tv_camera_gallery).setOnClickListener(this);
        findViewById(R.id.tv_camera_cancel).setOnClickListener(this);
    }

    /**
     * 已选的图片和数量（本对话框每次回传一张，不使用）
     */
    public void setDate(ArrayList<String> chooseList, int maxNum, int chooseNum, boolean showVideo) {
    }

    public void setOnUrlBackLinstener(OnUrlBackLinstener linstener) {
        this.linstener = linstener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_camera_take) {
            takePhoto();
        } else if (id == R.id.tv_camera_gallery) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } else {
            dismiss();
        }
    }

    private void takePhoto() {
        // 清单里声明了相机权限时，拍照需要先获得授权；授权后再点一次
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Uses REQUEST_CAMERA as the permission request code, so the host's
            // onRequestPermissionsResult sees 1003; no camera is opened on this click.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The millisecond timestamp gives each capture its own file name.
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        if (linstener != null) {
            linstener.setOnPhotoBack(file.getAbsolutePath());
        }
        // The authority must match the FileProvider declared as this package name plus
        // ".fileprovider", or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into a content URI it did not create.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public interface OnUrlBackLinstener {
        void setOnPhotoBack(String path);

        void setOnVideoBack(String path);
    }
}
