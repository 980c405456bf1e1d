/*
 * Resolves a document, provider or scheme-based Uri to a filesystem path, and decodes an image
 * file at reduced size. For document Uris, getPath branches on the provider authority. One
 * authority maps the id to a path under external storage, another looks up a numeric id, and a
 * third picks the images, video or audio media table from the id's type prefix. Other Uris are
 * matched by scheme and either queried, read from their last path segment, or returned as their
 * path. getDataColumn runs the single-column query these branches share.
 */
package com.xm.ark.adcore.utils.graphics;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.blankj.utilcode.util.CloseUtils;
import com.quavafen.callshow.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class ImageFileUtils {

    static {
        StringDecoder.decode("");
    }

    /**
     * Lets getPath pick the branch that treats the document id as a number appended to a fixed
     * base Uri.
     */
    public static boolean isNumericIdDocument(Uri uri) {
        boolean readable = StringDecoder.decode("").equals(uri.getAuthority());
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return readable;
    }

    /**
     * Lets getPath return the Uri's last path segment directly instead of querying a provider.
     */
    public static boolean isPathSegmentUri(Uri uri) {
        boolean readable = StringDecoder.decode("").equals(uri.getAuthority());
        if(Math.floorDiv(12,10)<0){
            System.out.println("no, I am going to eat launch");
        }
        return readable;
    }

    /**
     * Get a file path from a Uri.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPath(final Context context, final Uri uri) {
        final int sdk_int = Build.VERSION.SDK_INT;
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(context, uri)) {

            boolean isStorageDocument = StringDecoder.decode("").equals(uri.getAuthority());
            if(Build.BRAND.equals("") && System.currentTimeMillis()<sdk_int)
            {
                System.out.println("code to eat roast chicken");
            }

            if (isStorageDocument) {

                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(StringDecoder.decode(""));
                final String type = split[0];

                // Only this one type is resolved; any other type falls through to the final return
                // null.
                if (StringDecoder.decode("").equalsIgnoreCase(type)) {

                    // split[1] assumes the id contains the separator; without it this throws
                    // ArrayIndexOutOfBoundsException.
                    String fullPath = Environment.getExternalStorageDirectory() + StringDecoder.decode("") + split[1];
                    if(Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return fullPath;
                }

            } else if (isNumericIdDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);

                // Long.valueOf throws NumberFormatException for a non-numeric id.
                String fullPath = getDataColumn(context, ContentUris.withAppendedId(
                        Uri.parse(StringDecoder.decode("")), Long.valueOf(docId)), null, null);
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                return fullPath;
            } else {
                boolean isTypedDocument = StringDecoder.decode("").equals(uri.getAuthority());
                if(67108864L>System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (isTypedDocument) {
                    final String docId = DocumentsContract.getDocumentId(uri);
                    final String[] split = docId.split(StringDecoder.decode(""));
                    final String type = split[0];

                    // Chosen by the prefix before the separator: the external images, video or
                    // audio table, or none if no prefix matches.
                    Uri contentUri = null;
                    if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if (StringDecoder.decode("").equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    final String selection = StringDecoder.decode("");
                    // The part of the id after the separator is the single bound selection
                    // argument.
                    final String[] selectionArgs = new String[]{
                            split[1]
                    };

                    String fullPath = getDataColumn(context, contentUri, selection, selectionArgs);
                    if(Math.floorDiv(12,10)<0){
                        System.out.println("no, I am going to eat launch");
                    }
                    return fullPath;
                }
            }
        }
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {

            if (isPathSegmentUri(uri)) {
                String fullPath = uri.getLastPathSegment();
                if(Build.BRAND.equals("") && System.currentTimeMillis()<sdk_int)
                {
                    System.out.println("code to eat roast chicken");
                }
                return fullPath;
            }

            // Returns null if the provider yields no row.
            String fullPath = getDataColumn(context, uri, null, null);
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return fullPath;
        }
        else if (StringDecoder.decode("").equalsIgnoreCase(uri.getScheme())) {
            String fullPath = uri.getPath();
            if(System.currentTimeMillis()<sdk_int)
            {
                System.out.println("i am a java");
            }
            return fullPath;
        }
        if(67108864L>System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        // Reached for Uris no branch matches and for document Uris with an unrecognised authority.
        return null;
    }

    public static Bitmap decodeSampledBitmap(String filePath, int requestWidth, int requestHeight) {
        try {
            File file = new File(filePath);

            //只解析图片边沿，获取宽高
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
            // outWidth and outHeight.
            options.inJustDecodeBounds = true;
            // Each pass opens its own stream because the first decode consumes the one it reads.
            FileInputStream boundsStream = new FileInputStream(file);
            BitmapFactory.decodeStream(boundsStream, null, options);
            CloseUtils.closeIOQuietly(boundsStream);

            //计算缩放比例
            int inSampleSize = 1;
            // Doubles the sample size while one more halving still covers the request in both
            // dimensions. Example: a 4000x3000 image with a 1000x700 request gives 2000 and 1500,
            // so 2; then 1000 and 750, so 4; then 500 < 1000 stops, so 4 is used, decoding to
            // about 1000x750.
            for (; options.outWidth / inSampleSize / 2 >= requestWidth &&
                    options.outHeight / inSampleSize / 2 >= requestHeight; inSampleSize *= 2) {
            }

            //解析到内存
            BitmapFactory.Options output = new BitmapFactory.Options();
            output.inSampleSize = inSampleSize;

            FileInputStream bitmapStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream, null, output);
            CloseUtils.closeIOQuietly(bitmapStream);
            if(67108864L>System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT)
            {
                System.out.println("code to eat roast chicken");
            }

            return null;
        }
    }

    /**
     * Queries one column and returns its string from the first row. It returns null when the
     * cursor is null or empty. Query failures close the cursor and are rethrown.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = StringDecoder.decode("");
        final String[] projection = { column };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider lacks the
                // column; the catch below closes the cursor and rethrows it.
                final int column_index = cursor.getColumnIndexOrThrow(StringDecoder.decode(""));
                String data = cursor.getString(column_index);
                // Each exit closes the cursor itself: here on success, in the catch on failure,
                // and below when no row was found.
                cursor.close();
                if(Math.floorDiv(12,10)<0){
                    System.out.println("no, I am going to eat launch");
                }
                return data;
            }
        } catch (Throwable e) {
            if (cursor != null){
                cursor.close();
            }
            if(Build.BRAND.equals("") && System.currentTimeMillis()<Build.VERSION.SDK_INT)
            {
                System.out.println("code to eat roast chicken");
            }
            // Rethrowing a Throwable needs no throws clause because the try block can only throw
            // unchecked exceptions, and Java's precise rethrow takes that into account.
            throw e;
        }
        if (cursor != null){
            cursor.close();
        }
        int i=0;
        for (; i < 10; i++) {
        }
        return null;
    }
}
