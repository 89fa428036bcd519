/*
 * Shows a grid of bundled photo assets in a RecyclerView and lets the user open, share or set each
 * one as wallpaper. The nested PhotoAdapter builds square thumbnail cells. Their holders report
 * taps back through PhotoClickListener, which opens a detail screen, and build a context menu
 * whose group id picks the action and whose item id carries the adapter position. Wallpaper
 * requests pass a storage permission check, then either stream the asset to WallpaperManager or
 * copy it to a public pictures folder, register it with MediaStore and hand it to a set-as
 * chooser. A broadcast receiver registered in onCreate and removed in onDestroy shows a success
 * toast only while wallpaperPending is set.
 */
package com.ixlerel.dev889187.app990130;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The class is responsible for building the image index window for this screen.
 * It extends from AndromoActivity.
 */

public class Photogallery_1603898703_9e3773a39d extends AndromoActivity implements PhotoClickListener {

    /** Whether photos can be set as wallpaper. */
    private static boolean wallpaperEnabled =
        !FeatureFlags.isWallpaperDisabled();
    /** Whether photos can be shared. */
    private static boolean shareEnabled =
        true;

    /**
     * Shared by every instance of this screen; it answers whether the parent screen can be reached
     * when navigating up.
     */
    private static AndromoActivity.NavigationHelper navigationHelper = new AndromoActivity.NavigationHelper();

    /** Value read from the app settings on first create. */
    int settingsValue = -1;

    private int lastPosition = -1;

    /**
     * Set while a wallpaper change started here
     * is waiting for its broadcast.
     */
    private boolean wallpaperPending = false;

    /**
     * The recycler view of this screen.
     */
    protected RecyclerView recyclerView;
    /**
     * Chosen in onCreate from layoutMode and kept so the recycler and the spacing decoration agree
     * on the layout.
     */
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Created once per onCreate with the computed column width, so each cell is a square of that
     * many pixels.
     */
    PhotoAdapter adapter;

    /** Permission request mode. */
    int permissionRequestCode;
    /** The position of the photo to set as wallpaper picture. */
    private int pendingPhotoPosition;

    /**
     * Shows a toast once the wallpaper change is broadcast.
     */
    private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();

    /**
     * The photo thumbnail size and the grid column count.
     */
    private int columnWidth = 0;
    /**
     * Both values are filled in by onCreate from the display size; they stay 0 if the layout has
     * no recycler view.
     */
    private int columnCount = 0;

    /**
     * Selects the layout in onCreate: 1 gives a grid with spacing, 0 or any other value gives a
     * plain vertical list.
     */
    private int layoutMode = 1;

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.isParentReachable(this, "material");
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getActivityTitleForAnalytics() {
        return getString(R.string.Photogallery_1603898703_9e3773a39d_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.photo_index_main);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register for broadcasting wallpaper events
        IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        // Registered before any wallpaper can be requested and paired with the unregister call in
        // onDestroy, so the receiver lives exactly as long as this activity.
        registerReceiver(wallpaperReceiver, filter);

        // Retrieve actual persisted setting to be populated here
        if (settingsValue == -1) {
            // The field starts at -1 on every new instance, so the persisted setting is read once
            // per created activity.
            settingsValue = AppSettings.getSettingsValue(this);
        }


        setToolbarTitle(R.string.Photogallery_1603898703_9e3773a39d_activity_title);

        recyclerView = findViewById(R.id.recycler);
        if (recyclerView != null) {

            Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

            // A third of the shorter screen side is the target cell size, so the grid fits at
            // least three columns across the narrow side.
            columnWidth = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            // Integer division drops any remainder, so the next check rounds the column count up
            // when the width is not an exact multiple.
            columnCount = display.getWidth() / columnWidth;
            if (columnCount < ((double) display.getWidth())/columnWidth) {
                columnCount++;
            }

            // The width is shared out evenly across the final column count. Example: 1920x1080
            // gives min(640, 360) = 360, then 1920 / 360 = 5, which is below 5.33 so 6 columns,
            // then 1920 / 6 = 320 pixels per cell; 1080x1920 gives 3 columns of 360.
            columnWidth = display.getWidth() / columnCount;

            // Every cell has the same fixed size, so item changes need not resize the recycler
            // itself.
            recyclerView.setHasFixedSize(true);

            switch (layoutMode) {
                case 0:
                    layoutManager = new LinearLayoutManager(this);
                    break;
                case 1:
                    layoutManager = new GridLayoutManager(this, columnCount);
                    break;
                default:
                    layoutManager = new LinearLayoutManager(this);
                    break;
            }

            recyclerView.setLayoutManager(layoutManager);

            // The activity passes itself as the click listener, so taps on a cell arrive at
            // onPhotoSelected.
            adapter = new PhotoAdapter(this, columnWidth, this);

            if (layoutMode == 1) {
                // Spacing is only added in grid mode; the list layout gets no decoration.
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0F));
            }
            recyclerView.setAdapter(adapter);
        }

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);

        // Loads the content ad into the same container that onDelayedAdLoad fills again later.
        AdHelper.loadContentAd(this, adLayout);
    }

    @Override
    public void onDestroy() {
        // Lifecycle callbacks here only pass through to the base activity; the receiver removal
        // below is the only extra step.
        super.onDestroy();

        // Remove wallpaper event listener
        unregisterReceiver(wallpaperReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Refills the same content ad container used in onCreate when the base activity signals a
     * delayed ad load.
     */
    @Override
    public void onDelayedAdLoad() {
        super.onDelayedAdLoad();

        LinearLayout adLayout = findViewById(R.id.contentAdLayout);

        AdHelper.loadContentAd(this, adLayout);
    }



    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The menu built in PhotoViewHolder stores the adapter position as the item id and the
        // action as the group id.
        int position = item.getItemId();
        // A holder that is not bound reports NO_POSITION (-1), which no photo can use, so such
        // items fall through to the base handling.
        if (position == RecyclerView.NO_POSITION) {
            return super.onContextItemSelected(item);
        }
        switch (item.getGroupId()) {
            case 1:
                if (wallpaperEnabled) {
                    // This request code must match the case handled in onRequestPermissionsResult
                    // so the wallpaper is set once permission is granted.
                    permissionRequestCode = 2;

                    //check for permission
                    pendingPhotoPosition = position;
                    // Check if we have write permission
                    int perm = ContextCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);

                    // Write access is needed because the set-as path copies the photo into
                    // external storage before handing it to other apps.
                    if (perm != PackageManager.PERMISSION_GRANTED) {
                        //show a dialog
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                            // The rationale dialog only asks for permission when the positive
                            // button is pressed; cancel leaves the wallpaper unchanged.
                            String message = getString(R.string.file_save_permission_request);

                            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_POSITIVE:
                                            ActivityCompat.requestPermissions(Photogallery_1603898703_9e3773a39d.this,
                                                new String[]{
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                permissionRequestCode);

                                            break;
                                        default:
                                            //do nothing

                                    }
                                }

                            };

                            new AlertDialog.Builder(this).setMessage(message)
                                .setPositiveButton(android.R.string.ok, listener)
                                .setNegativeButton(android.R.string.cancel, listener)
                                .create()
                                .show();
                        } else {
                            //request a permission
                            ActivityCompat.requestPermissions(this,
                                new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                permissionRequestCode);
                        }

                    } else {
                        // With permission already granted the wallpaper path runs at once, using
                        // the position saved above.
                        setAsWallpaper(pendingPhotoPosition);
                    }
                }
                return true;
            case 2:
                // Nothing to do here
                return true;
            case 3:
                if (shareEnabled) {
                    Intent shareIntent = null;
                    if (shareEnabled) {
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("image/jpeg");

                        // An empty path means the photo list has an empty entry at this position,
                        // and no share is started.
                        String photoPath = getPhotoPath(position);
                        if (photoPath != "") {
                            photoPath = "content://com.ixlerel.dev889187.app990130.provider.FileAssetProvider/" + photoPath;
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(photoPath));
                            // Wrapping in a chooser lets the user pick the target app each time.
                            shareIntent = Intent.createChooser(shareIntent,
                                getString(R.string.share_using));
                        } else {
                            shareIntent = null;
                        }
                    }

                    if (shareIntent != null) {
                        startActivity(shareIntent);
                    }
                }
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        switch (requestCode) {
            // The position saved before the request is used, because the permission result arrives
            // asynchronously after the context menu has closed.
            case 2:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingPhotoPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    /**
     * Get the relative path to a single photo file.
     * @param position The index of the photo.
     * @return A string to the photo or empty string.
     */
    private String getPhotoPath(int position) {
        String photoPath = "";
        String[] photoFiles =
            getResources().getStringArray(R.array.Photogallery_1603898703_9e3773a39d_photo_files);
        // Position must be a valid index into the photo_files array. This array is separate from
        // the one PhotoAdapter displays, so both must list photos in the same order.
        if (photoFiles[position] != "") {
            photoPath = "Photogallery_1603898703_9e3773a39d/" +
                "gallery_0/" +
                photoFiles[position];
        }
        return photoPath;
    }

    /**
     * Calls the wallpaper manager.
     * @param position The index for the
     *  selected photo.
     */
    @SuppressWarnings("deprecation")
    private void setAsWallpaper(int position) {
        // Both the permission result and the context menu call this, so the flag is checked again
        // here.
        if (!wallpaperEnabled) {
            return;
        }

        // Setting wallpaper for API version older 2.3 as stream
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || (WallpaperHelper.prefersChooser())) {
            // Set as picture instead
            setAsPicture(position);
        }
        else {
            // Delegate WallpaperManager call to system
            String photoPath = getPhotoPath(position);
            if (photoPath != "") {
                try {
                    // Set before the stream is applied so the wallpaper-changed broadcast, handled
                    // by WallpaperReceiver, shows the success toast.
                    wallpaperPending = true;
                    // Try-with-resources closes the asset stream once WallpaperManager has read
                    // it.
                    try (InputStream photoStream = getResources().getAssets().open(photoPath)) {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                        wallpaperManager.setStream(photoStream);
                    }

                    getActivityTitleForAnalytics();
                }
                catch (IOException e) {
                    // Cleared on failure so a later wallpaper change made elsewhere does not show
                    // a success toast from this screen.
                    wallpaperPending = false;

                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Copy the photo to pictures
     * then offer it to other apps via a chooser.
     * @param position The index
     * for photo file.
     */
    private void setAsPicture(int position) {
        if (!wallpaperEnabled) {
            return;
        }
        String photoPath = getPhotoPath(position);
        if (photoPath != "") {
            // Copies the asset into the public pictures folder named as a wallpaper, then resolves
            // a MediaStore content URI for that copy so other apps can open it.
            Uri photoUri = copyPhotoToPictures(position, wallpaperEnabled);

            Uri fileUri = getMediaStoreUri(this, new File(photoUri.getPath()));


            if (fileUri != null) {
                // ATTACH_DATA with an image type asks apps that accept "set as" data, such as
                // wallpaper or contact photo pickers, to take the copied file.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                intent.setDataAndType(fileUri, "image/*");

                intent.putExtra("mimeType", "image/*");
                // Read and write grants travel with the content URI so the chosen app can open the
                // MediaStore item.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
                // NEW_TASK starts the chooser in a task of its own.
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getActivityTitleForAnalytics();

                try {
                    startActivity(chooser);
                }
                catch (ActivityNotFoundException e) {
                    // Without any app to handle the chooser, a helper fallback is tried first,
                    // then a direct WallpaperManager stream of the asset.
                    if (WallpaperHelper.hasFallback()) {
                        WallpaperHelper.runFallback(this);
                    }
                    else {
                        try {
                            if (photoPath != "") {
                                try {
                                    // As in setAsWallpaper, the pending flag lets the broadcast
                                    // receiver confirm success and is cleared if the asset cannot
                                    // be read.
                                    wallpaperPending = true;

                                    try (InputStream photoStream = getResources().getAssets().open(photoPath)) {
                                        // Delegate WallpaperManager call to system
                                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                        wallpaperManager.setStream(photoStream);
                                    }

                                    getActivityTitleForAnalytics();
                                }
                                catch (IOException e1) {
                                    wallpaperPending = false;

                                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        catch (NullPointerException ne) {
                            //do nothing here
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks up the image row whose DATA column equals the file's absolute path and returns its
     * content URI. If there is no row and the file exists, a new row is inserted for that path. It
     * returns null when the file is missing.
     */
    private static Uri getMediaStoreUri(Context context, File file) {
        String path = file.getAbsolutePath();
        Cursor imageCursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            new String[] { MediaStore.Images.Media._ID },
            MediaStore.Images.Media.DATA + "=? ",
            new String[] { path }, null);

        if (imageCursor != null && imageCursor.moveToFirst()) {
            // The id is appended to the images collection URI, e.g. row id 42 gives the collection
            // URI followed by "/42".
            int id = imageCursor.getInt(imageCursor.getColumnIndex(MediaStore.MediaColumns._ID));
            // The cursor is closed on both branches before returning.
            imageCursor.close();
            return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
        }
        else {
            if (imageCursor != null) {
                imageCursor.close();
            }
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            else {
                return null;
            }
        }
    }

    /**
     * Copies the photo asset into the public pictures folder.
     * @param position The index of the photo.
     * @param asWallpaper Whether the copy is named as a wallpaper.
     * @return The file URI of the copy, or null.
     */
    private Uri copyPhotoToPictures(int position, boolean asWallpaper)
    {
        Uri resultUri = null;

        String photoPath = getPhotoPath(position);
        if (photoPath != "") {

            Uri photoUri = Uri.parse(photoPath);
            if (photoUri != null) {

                // The file name is the last segment of the asset path, e.g. "gallery_0/beach.jpg"
                // gives "beach.jpg".
                String nameComposite = photoUri.getLastPathSegment();
                String prefix = nameComposite;
                // The suffix keeps the dot, so "beach.jpg" gives ".jpg"; with asWallpaper the
                // prefix then becomes "wallpaper".
                String suffix = nameComposite.substring(nameComposite.lastIndexOf("."));
                if (asWallpaper) {
                    if (nameComposite != null && !"".equals(nameComposite)) {
                        suffix = nameComposite.substring(nameComposite.lastIndexOf("."));
                        prefix = "wallpaper";
                    }
                    else {
                        prefix = "wallpaper";
                        suffix = ".jpg";
                    }
                }
                else if (nameComposite == null || "".equals(nameComposite)) {
                    prefix = "image";
                    suffix = ".jpg";
                }

                File picturePath;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    // Copies go into a "Treasure" folder under the shared pictures directory.
                    picturePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Treasure");
                }
                else {
                    picturePath = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Treasure");
                }

                if (!picturePath.exists()) {
                    // mkdirs creates any missing parent folders as well.
                    picturePath.mkdirs();
                }

                String imagePath = picturePath.getAbsolutePath();

                String resultPathString = null;
                if (imagePath != null) {
                    // Never overwrites an earlier copy: the name gets a counter when taken, as
                    // shown in uniqueFilePath.
                    resultPathString = uniqueFilePath(imagePath, prefix, suffix);
                    if (resultPathString != null) {
                        resultUri = Uri.parse(resultPathString);
                    }
                }

                File imageFile = null;

                if (resultUri != null) {
                    imageFile = new File(resultUri.getPath());
                }

                if (imageFile != null) {
                    try {
                        AssetFileDescriptor descriptor = getResources().getAssets().openFd(photoPath);
                        // Streams the asset through its file descriptor into the target file.
                        copyStream(descriptor, imageFile);

                        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, resultUri);
                        // The media scan broadcast asks the system to index the new file.
                        sendBroadcast(mediaScanIntent);
                    } catch (IOException io) {
                        // A failed copy is only logged; the target URI is still returned.
                        io.printStackTrace();
                    }
                }
            }
        }

        return resultUri;
    }

    /**
     * Tries prefix+suffix first, then appends 1, 2, 3 until the name is free. Example: with
     * "wallpaper.jpg" and "wallpaper1.jpg" present, the result ends in "wallpaper2.jpg".
     */
    private static String uniqueFilePath(String path, String prefix, String suffix)
    {
        String fileName = prefix + suffix;
        File file = new File(path, fileName);
        int cnt = 0;
        while (file.exists()) {
            fileName = prefix + ++cnt + suffix;
            file = new File(path, fileName);
        }
        return "file://" + path + File.separator + fileName;
    }

    private static void copyStream(AssetFileDescriptor descriptor, File file) throws IOException
    {
        // Copies in 8 KB chunks until read returns -1 at end of stream.
        byte[] buff = new byte[8192];
        InputStream is = null;
        OutputStream os = null;
        try {
            int read;
            is = new BufferedInputStream(descriptor.createInputStream());
            os = new BufferedOutputStream(new FileOutputStream(file));

            while((read = is.read(buff)) != -1) {
                os.write(buff, 0, read);
            }
        }
        catch (IOException io) {
            io.printStackTrace();
            throw io;
        }
        finally {
            // Both streams are closed in finally, whether or not the copy failed; a failure to
            // close is rethrown to the caller.
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
            catch (IOException io) {
                io.printStackTrace();
                throw io;
            }
        }
    }

    @Override
    public final void onPhotoSelected(int adapter_position) {
        // Use intent instead of instantiation
        try
        {
            // The detail screen is loaded by name at run time, so a missing class only skips the
            // launch.
            Class<?> cls = Class.forName("com.ixlerel.dev889187.app990130.Photogallery_1603898703_9e3773a39d_Content");
            Intent intent = new Intent(this, cls);
            // CLEAR_TOP reuses an existing detail screen on the back stack instead of stacking
            // another.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The detail screen reads the tapped adapter position from the "index_position" extra.
            intent.putExtra("index_position", adapter_position);

            IntentLauncher.launch(this, intent);
        }
        catch (java.lang.ClassNotFoundException cfe)
        {
            // The content screen is not available
        }
    }

    /**
     * Inner, not static, because it reads and clears the enclosing activity's pending flag. The
     * toast therefore appears once per wallpaper change started here.
     */
    final class WallpaperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Show toast on wallpaper change broadcast
            if (wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }

    /**
     * Displays the photo_index_files array, one cell per entry, each asset path built under the
     * same gallery folder used by getPhotoPath.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {

        String[] photoFiles;

        Resources resources;

        /**
         * Index of thumbnails: this array's order must match photo_files, since context actions
         * look up files by the same position.
         */
        int photoListResId = R.array.Photogallery_1603898703_9e3773a39d_photo_index_files;

        private ImageCache imageLoader = null;

        private int thumbnailSize;
        private final LayoutInflater inflater;
        private PhotoClickListener listener;

        public PhotoAdapter(Context context, int thumbnailSize, PhotoClickListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = ImageCache.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoListResId);
            this.thumbnailSize = thumbnailSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            // Counts the entries of the index array; an empty array shows an empty grid.
            return photoFiles.length;
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.index_grid_entry, parent, false);

            return new PhotoViewHolder(v, thumbnailSize, listener);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            PhotoViewHolder cardHolder = (PhotoViewHolder) holder;

            if (cardHolder != null) {
                if (cardHolder.thumbnail != null) {
                    // Same relative asset path format as getPhotoPath, built from the index array
                    // entry at this position.
                    String imageAsset = "Photogallery_1603898703_9e3773a39d/" + "gallery_0/" + photoFiles[position];

                    ThumbnailTask task = new ThumbnailTask(cardHolder.thumbnail, imageAsset);
                    // The tag records which asset the recycled view now expects while the cache is
                    // asked for it.
                    cardHolder.thumbnail.setTag(imageAsset);
                    BitmapDrawable cachedDrawable = imageLoader.getDrawable(imageAsset, task);
                    // When getDrawable returns a drawable it is shown at once and the tag is
                    // cleared. Otherwise the tag keeps the asset path and the view is left to the
                    // task handed to the cache.
                    if (cachedDrawable != null) {
                        cardHolder.thumbnail.setImageDrawable(cachedDrawable);
                        cardHolder.thumbnail.setTag(null);
                    }

                }

            }

        }

        /**
         * Reads the activity's static feature flags, which is why those flags are static fields.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
            ImageView thumbnail = null;
            private PhotoClickListener listener;

            public PhotoViewHolder(View itemView, int size, PhotoClickListener listener) {
                super(itemView);
                this.listener = listener;
                itemView.setOnClickListener(this);
                // The context menu is only registered when it has at least one action to show.
                if (wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);

                if (thumbnail != null) {
                        // A square of the computed column width, so every thumbnail fills its grid
                        // cell evenly.
                        thumbnail.setLayoutParams(new LinearLayout.LayoutParams(size, size));

                }
            }

            @Override
            public final void onClick(View v) {
                if (listener != null) {
                    // May be NO_POSITION if the holder is being rebound; the listener receives the
                    // value unchanged.
                    int position = getAdapterPosition();
                    listener.onPhotoSelected(position);
                }
            }

            @Override
            public final void onCreateContextMenu(ContextMenu contextMenu, View view,
                ContextMenu.ContextMenuInfo contextMenuInfo) {
                int position = getAdapterPosition();
                contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
                if (wallpaperEnabled) {
                    // Group 1 means wallpaper and group 3 means share, the same ids
                    // onContextItemSelected switches on; the item id carries the adapter position.
                    contextMenu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }
                if (shareEnabled) {
                    contextMenu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }

    }

}
