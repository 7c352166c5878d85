/*
 * Picks an image from the gallery and optionally crops it, over two rounds of
 * startActivityForResult. getByAlbum records in static state whether to crop. The caller then
 * passes each result to onActivityResult. For the pick result, it either turns the result into a
 * readable file Uri or starts the crop. For the crop result, it returns the output Uri chosen when
 * the crop started. Because that state is static, only one pick-and-crop is tracked at a time.
 * Results go to the fragment when one is given, otherwise to the activity.
 */
package com.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 相册选图 / 裁剪
 * 请求码：801 相册，803 裁剪
 */
public class SelectPicUtil {

    public static final int REQUEST_ALBUM = 801;
    public static final int REQUEST_CROP = 803;

    /**
     * 选图后是否裁剪
     */
    private static boolean isCrop;
    /**
     * 裁剪输出的文件
     */
    private static Uri cropUri;

    /**
     * 打开相册
     *
     * @param fragment 不为空时由fragment接收结果
     * @param crop     选图后是否裁剪
     */
    public static void getByAlbum(Activity activity, Fragment fragment, boolean crop) {
        isCrop = crop;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        // Falls back to ACTION_GET_CONTENT when no app handles ACTION_PICK for images, so the
        // request still has an app that can receive it.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        }
        startForResult(activity, fragment, intent, REQUEST_ALBUM);
    }

    /**
     * 不裁剪尺寸
     */
    public static Uri onActivityResult(Activity activity, Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Zero sizes mean that a crop, if one is started, gets no aspect or output size extras.
        return onActivityResult(activity, fragment, requestCode, resultCode, data, 0, 0);
    }

    /**
     * 801：不裁剪时返回图片文件的 Uri（file://），裁剪时打开裁剪并返回 null；
     * 803：返回裁剪后图片文件的 Uri（file://，.png）
     */
    public static Uri onActivityResult(Activity activity, Fragment fragment, int requestCode, int resultCode, Intent data, int outX, int outY) {
        // A cancelled or failed pick or crop gives null for either request code.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        switch (requestCode) {
            case REQUEST_ALBUM:
                if (data == null || data.getData() == null) {
                    return null;
                }
                // Returns null for now; the final Uri arrives with the REQUEST_CROP result.
                if (isCrop) {
                    startCrop(activity, fragment, data.getData(), outX, outY);
                    return null;
                }
                return toFileUri(activity, data.getData());
            case REQUEST_CROP:
                // Returns the Uri saved by startCrop; the crop's returned Intent is not read.
                return cropUri;
        }
        return null;
    }

    /**
     * 裁剪，输出到新的 png 文件
     */
    private static void startCrop(Activity activity, Fragment fragment, Uri uri, int outX, int outY) {
        File file;
        try {
            file = File.createTempFile("crop_", ".png", getDir(activity));
        } catch (IOException e) {
            // Without an output file no crop is started, so no REQUEST_CROP result will follow.
            return;
        }
        cropUri = Uri.fromFile(file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Lets the cropping app read the picked content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Both sizes must be positive to fix the aspect ratio and output size; for example, 300
        // and 300 give a square 300x300 crop.
        if (outX > 0 && outY > 0) {
            intent.putExtra("aspectX", outX);
            intent.putExtra("aspectY", outY);
            intent.putExtra("outputX", outX);
            intent.putExtra("outputY", outY);
        }
        intent.putExtra("scale", true);
        // The image is written to cropUri instead of being returned inside the Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", "PNG");
        startForResult(activity, fragment, intent, REQUEST_CROP);
    }

    /**
     * content:// 转成有真实路径的 file://
     */
    private static Uri toFileUri(Activity activity, Uri uri) {
        // A file Uri already carries a path, so it is returned as it is.
        if ("file".equals(uri.getScheme())) {
            return uri;
        }
        String path = null;
        Cursor cursor = null;
        try {
            // Asks the content provider for the file path column; any failure leaves path null,
            // and the code falls through to copying.
            cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            path = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // The path is used only if this app can read that file.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return Uri.fromFile(new File(path));
        }
        // 读不到真实路径时复制一份
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            // Copies into the app's cache dir; the file is named .png whatever the source format.
            File file = File.createTempFile("pick_", ".png", getDir(activity));
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return Uri.fromFile(file);
        } catch (IOException e) {
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }

    private static File getDir(Activity activity) {
        // The external cache dir can be null, for example when shared storage is unavailable; the
        // internal cache is then used instead.
        File dir = activity.getExternalCacheDir();
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        return dir;
    }

    private static void startForResult(Activity activity, Fragment fragment, Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
