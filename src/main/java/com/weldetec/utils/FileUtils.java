/*
 * Produces a timestamped JPEG file for a photo capture. Below Android 11 it is placed in a capture
 * folder under the app's external files directory. From Android 11 on, it points at the public
 * Pictures directory and a matching MediaStore row is inserted. The resulting content Uri is left
 * in the shared static field for callers to read after the call.
 */
package com.weldetec.utils;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils {

    /**
     * Written only on Android 11 and later; holds the latest inserted row, or null if the insert
     * returned none.
     */
    public static Uri uri;

    public static File getAppRootDirPath(Context context){
        return context.getExternalFilesDir(null).getAbsoluteFile();//  /Android/data/package/files/
    }

    public static File createImageFile(Context context,boolean isCrop){
        try {
            // Second-level resolution, so two calls within the same second produce the same name.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            String imageFileName;
            if(isCrop){
                imageFileName = "IMG_"+timeStamp+"_CROP"+".jpg";
            }else {
                imageFileName = "IMG_"+timeStamp+".jpg";
            }

            File photoFolder = new File(FileUtils.getAppRootDirPath(context)+File.separator+"capture");
            if(!photoFolder.exists()){
                photoFolder.mkdirs();
            }
            File photoFile;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                photoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)+File.separator+imageFileName);
                String relativePath = Environment.DIRECTORY_PICTURES;
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, imageFileName);
                values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
                // Android 12 and later locate the row by relative path on the primary volume,
                // while Android 11 sets the absolute DATA path instead.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    values.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
                    Uri external = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                    uri = context.getContentResolver().insert(external, values);
                }else {
                    values.put(MediaStore.MediaColumns.DATA, photoFile.getAbsolutePath());
                    uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                }
            }else {
                photoFile = new File(photoFolder.getAbsolutePath()+File.separator+imageFileName);
            }
            return photoFile;
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
