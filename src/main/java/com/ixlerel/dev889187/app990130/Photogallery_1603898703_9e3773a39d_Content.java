/*
 * Shows a fixed set of bundled asset photos in a swipeable pager, one PhotoViewerFragment per
 * photo, with menu actions to toggle captions, share the current photo and set it as wallpaper.
 * Photo file names, titles and captions come from three parallel string arrays indexed by pager
 * position, and the asset folder prefix is added in both getItem and getPhotoPath. Caption
 * visibility lives in captionsShown: it is pushed to visible pages on scroll and selection, pushed
 * to cached pages through weak references when toggled, and kept across recreation in the instance
 * state. Setting a wallpaper first passes a storage permission check. It then either copies the
 * asset into public picture storage, registers it with MediaStore and offers an ATTACH_DATA
 * chooser, or writes it through WallpaperManager. A receiver registered in onCreate and removed in
 * onDestroy reports success.
 */
package com.ixlerel.dev889187.app990130;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Photogallery_1603898703_9e3773a39d_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	int selectedPosition = -1;

	PhotoViewPager pager;
	PhotoPagerAdapter pagerAdapter;

	/**
	 * Static, so every instance of this activity shares one helper.
	 */
	private static AndromoActivity.NavigationHelper parentHelper = new AndromoActivity.NavigationHelper();

	@Override
	protected boolean isParentReachable() {
		return parentHelper.isParentReachable(this, "material");
	}

	@Override
	protected boolean isDetailActivity() {
		return true; // activity uses detail overrides
	}

	@Override
	protected int getDetailOverridesResId() {
		int rs = super.getDetailOverridesResId();
		
		// Swaps each Unpinned detail-override style for its Pinned counterpart; any other style id
		// from the superclass passes through unchanged.
		if (rs == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			rs = R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (rs == R.style.DetailOverrides_UnpinnedNoImage) {
			rs = R.style.DetailOverrides_PinnedNoImage;
		} 
		
		return rs;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}		

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1603898703_9e3773a39d_activity_title);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	//
	// Intent extras
	//
	private boolean applyIntentIndex = true;
	
	//
	// Interactions
	//
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private boolean captionsEnabled = true;
	
	//
	// Wallpaper BroadcastReceiver Setup & Notification Handling
	//
	private final BroadcastReceiver wallpaperReceiver = new WallpaperResultReceiver();
	/**
	 * Set just before a direct WallpaperManager write and cleared on failure or by the receiver,
	 * so the success toast only appears while a write started here is pending.
	 */
	private boolean wallpaperPending = false;

	final class WallpaperResultReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {

			// Any ACTION_WALLPAPER_CHANGED broadcast that arrives while a write is pending counts
			// as success; the flag is reset so later changes stay silent.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();

				wallpaperPending = false;
			}

		}
	}
	
	/**
	 * Only a starting value; onCreate and onRestoreInstanceState overwrite it.
	 */
	private boolean captionsShown = captionsEnabled;

	//
	// Image Cache
	//
	private ImageCache imageCache = null;
		
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setToolbarTitle(R.string.Photogallery_1603898703_9e3773a39d_activity_title);
		
		// A recreated activity keeps the user's caption toggle, defaulting to shown if the key is
		// absent.
		if (icicle != null) {
			captionsShown = icicle.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsEnabled;
		}

		imageCache = ImageCache.getInstance(this);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with unregisterReceiver in onDestroy; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		registerReceiver(wallpaperReceiver, filter);

		// -> Setup pager
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());

		pager = findViewById(R.id.pager);
		// Converts a 16dp gap between pages to pixels, for example 32 px on a screen with density
		// 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		// The caller may pass index_position to open on a given photo; -1, or a missing extra,
		// leaves the pager on its first page.
		if (applyIntentIndex) {
			Bundle extras = getIntent().getExtras();
			int index = -1;
			if (extras != null) {
				index = extras.getInt("index_position", -1);
			}
			if (index != -1) {
				pager.setCurrentItem(index, false);
			}
		}

		// -> Set up the banner ad in the content layout
		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		// The same banner setup runs again in onDelayedAdLoad.
		AdHelper.setupBanner(this, adLayout, AdConfig.Position.CONTENT);
}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}
	
	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		// -> Set up the banner ad in the content layout
		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdHelper.setupBanner(this, adLayout, AdConfig.Position.CONTENT);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// -> Update caption fragments for visible pages
		updateFragment(position, captionsShown, false);
		// While dragging, the page at position and the one to its right can both be on screen, so
		// both get the current caption state; updateFragment ignores position + 1 past the last
		// page.
		updateFragment(position + 1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(int position) {
		pager.activePageView = null;
		updateFragment(position, captionsShown, false);
	}
	

	/**
	 * Out-of-range indexes are ignored. instantiateItem returns the fragment the adapter already
	 * holds for that index, or creates one, and records a weak reference to it. The forced flag is
	 * passed through to the fragment unchanged.
	 */
	private void updateFragment(int index, boolean displayCaption, boolean forced) {
		if (index >= 0 && index < pagerAdapter.getCount()) {
			PhotoViewerFragment f = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, index);
			if (f != null) {
				f.updateCaption(displayCaption, forced);
			}
		}
	}

	/**
	 * fragmentRefs maps each position to a weak reference to its fragment, so the caption toggle
	 * can reach cached pages without keeping destroyed fragments alive.
	 */
	final public class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// The page count is the length of the file-name array, re-read on every call; the
			// title and caption arrays must be at least this long or getItem fails with an index
			// error.
			Resources res = getResources();
			String[] photoFiles = res.getStringArray(R.array.Photogallery_1603898703_9e3773a39d_photo_files);
			return photoFiles.length;
		}

		@Override
		public final Fragment getItem(int index) {
			Resources res = getResources();
			if (res == null) {
				return null;
			}
			String[] photoFiles = res.getStringArray(R.array.Photogallery_1603898703_9e3773a39d_photo_files); 
			String[] photoTitles = res.getStringArray(R.array.Photogallery_1603898703_9e3773a39d_photo_titles);
			String[] photoCaptions = res.getStringArray(R.array.Photogallery_1603898703_9e3773a39d_photo_captions);

			if (photoFiles == null || photoTitles == null || photoCaptions == null) {
				return null;
			}
			
			// Must use the same prefix as getPhotoPath, so that sharing and wallpaper read the
			// same asset that this page displays.
			String photoLocation = "Photogallery_1603898703_9e3773a39d/gallery_0/" + photoFiles[index];
			String photoTitle = photoTitles[index];
			String photoCaption = photoCaptions[index];

			// The current captionsShown is passed in so a newly created page matches the toggle
			// state.
			return PhotoViewerFragment.newInstance(photoLocation, photoTitle, photoCaption, captionsShown, imageCache);
		}

		//
		// Fragment Memory Reference Clearing
		//
		@Override
		public final void destroyItem(ViewGroup view, int position, Object object) {
			super.destroyItem(view, position, object);
			// Only the referent is cleared and the map entry stays; the caption loop then gets
			// null from ref.get() and skips that position.
			WeakReference<Fragment> ref = fragmentRefs.get(position);
        	if (ref != null) {
        		ref.clear();
        	}
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			if (obj != null) {
				PhotoViewerFragment f = (PhotoViewerFragment)obj;
				// Drops any older reference for this position before recording the fragment the
				// adapter now holds.
				WeakReference<Fragment> ref = fragmentRefs.get(position);
	        	if (ref != null) {
	        		ref.clear();
	        	}
				fragmentRefs.put(position, new WeakReference<Fragment>(f));	
			}
			return obj;
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
		
		if (menu != null) {
			// Menu entries for disabled features are removed after inflation, so the menu XML can
			// always declare them.
			if (!captionsEnabled) {
				menu.removeItem(R.id.captions);
			}

			if (!wallpaperEnabled) {
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}

		// -> Add quick Share action
		if (shareEnabled) {
			// Share is added in code rather than inflated; onOptionsItemSelected matches it by the
			// R.id.share id given here.
			MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (shareItem != null) {
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
				// set correct icon
				if (shareItem != null) {
					shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
					shareItem.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) {
			case R.id.captions: {
				// -> Toggle captions option
				captionsShown = !captionsShown;

				int pagerIndex = pager.getCurrentItem();
				updateFragment(pagerIndex, captionsShown, true);

				// -> Purge caption toggle state on cached fragments
				int size = pagerAdapter.getCount();				
				// Walks every position, but only fragments whose weak reference is still live are
				// touched; the current page is skipped because it was already updated with forced
				// set.
				for (int i = 0; i < size; i++) {
					PhotoViewerFragment f = null;
					WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);
					if (ref != null) {
						f = (PhotoViewerFragment) ref.get();
					}
				    if (i != pagerIndex && f != null) {
				        f.updateCaption(captionsShown, false);
				    }
				}
			}
			return true;

			case R.id.share: {
				int pagerIndex = pager.getCurrentItem();
				Intent i = createShareChooser(pagerIndex);
				if (i != null) {
					startActivity(i);
				}
			}
			return true;

			case R.id.set_as_wallpaper: {
				// The wallpaper is only set after the storage permission check, either at once or
				// later in onRequestPermissionsResult.
				ensureStoragePermission();
			}
			return true;
		
		}

		return super.onOptionsItemSelected(item);
	}
	
	//
	// Wallpaper helper functions
	//
	private int pendingRequestCode;
	
	private void ensureStoragePermission() {		
		// Request code 2 is what onRequestPermissionsResult checks for to resume setting the
		// wallpaper.
		pendingRequestCode = 2;
			
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if(permissionCheck != PackageManager.PERMISSION_GRANTED) {
           // When Android asks for a rationale, a dialog is shown first. Both buttons share one
           // listener, and only the positive button asks for the permission again.
           if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Explain the permission request in a dialog and ask again on confirmation
                String message = getString(R.string.file_save_permission_request);

            	showPermissionRationale(message, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
							if (which == DialogInterface.BUTTON_POSITIVE) {
								ActivityCompat.requestPermissions(Photogallery_1603898703_9e3773a39d_Content.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										pendingRequestCode);
							}
					}
				});

            } else {               
               //request permission 'one shot'
               ActivityCompat.requestPermissions(this, 
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 
                                2);

           }
        } else {
        	// The permission is already granted, so the wallpaper is set straight away for the
        	// page currently shown.
        	setWallpaper(pager.getCurrentItem());
        }

	}

    private void showPermissionRationale(String message, android.content.DialogInterface.OnClickListener listener) {
		new android.support.v7.app.AlertDialog.Builder(this)
	        .setMessage(message)
	        .setPositiveButton(android.R.string.ok, listener)
	        .setNegativeButton(android.R.string.cancel, listener)
	        .create()
	        .show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only code 2 is handled here. The wallpaper is set only when the first result is a grant,
		// so a denial ends the flow without a message.
		if (requestCode == 2) {
			if (grantResults.length > 0
					 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				setWallpaper(pager.getCurrentItem());
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	//
	// Helper Functions
	// 
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled) {
			// The group ids 1 and 3 are what onContextItemSelected switches on; both items share
			// item id 0, so the group is the only way to tell them apart.
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		}
		if (shareEnabled) {
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
		}
	}
	
	@Override
    public boolean onContextItemSelected(MenuItem item) {
		int pagerIndex = pager.getCurrentItem();
		if (pagerIndex != -1) {
			int groupId = item.getGroupId();
			switch (groupId) {
				case 1: // Wallpaper
				{ 
					if (wallpaperEnabled) {
						ensureStoragePermission();
					}
				}
				return true;

				// No item in group 2 is added by onCreateContextMenu; the case consumes the event
				// without doing anything.
				case 2: // Zoom
				{

				}
				return true;

				case 3: // Share
				{
					if (shareEnabled) {
						Intent i = createShareChooser(pagerIndex);
						if (i != null) {
							startActivity(i);
						}
					}
				}
				return true;
				
			}
		}
		return super.onContextItemSelected(item);
	}

	private Intent createShareIntent(int pos) {
		if (shareEnabled) {
			// Builds a send intent for a private copy of the asset. The copy goes into the app's
			// files directory, named after the current time in milliseconds plus the original
			// extension, and is exposed through FileProviderWrapper with the authority package
			// name + ".provider" and a read grant. Any exception deletes the partial copy and
			// returns null.
			final Intent shareIt = new Intent(android.content.Intent.ACTION_SEND); 
			shareIt.setType("image/*");
			
			String path = getPhotoPath(pos);
			if (path != "") {
				String fileExt = path.substring(path.lastIndexOf("."));
				String fileName = String.valueOf(System.currentTimeMillis()) + fileExt;
				File sharedFile = new File(getFilesDir(), fileName);
				try {
					InputStream from = getAssets().open(path);
					byte[] buffer = new byte[1024];
					OutputStream to = new FileOutputStream(sharedFile);
					int readBytes = 0;
					// Copies in 1024-byte chunks until read returns 0 or -1.
					while ((readBytes = from.read(buffer, 0, 1024)) > 0) {
						to.write(buffer, 0, readBytes);
					}
					to.close();
					from.close();
					final Uri pickedUri = FileProviderWrapper.getUriForFile(getApplicationContext(), getPackageName() + ".provider", sharedFile);
					shareIt.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIt.putExtra(Intent.EXTRA_STREAM, pickedUri);
				
					return shareIt;
				} catch (Exception ex) {
					sharedFile.delete();
				} 
			}
		}
		return null;
	}

	/**
	 * Returns null when sharing is disabled or the copy failed; both callers check for null before
	 * startActivity.
	 */
	private Intent createShareChooser(int pos) {
		if (shareEnabled) {
			Intent sIntent = createShareIntent(pos);
			if (sIntent != null) {
				return Intent.createChooser(sIntent, getString(R.string.share_using));
			}	
		}
		return null;
	}
	
	private void setWallpaper(int pos) { 
		if (wallpaperEnabled) {
			// On GINGERBREAD and later the chooser path is always taken. The direct
			// WallpaperManager write below runs only on older versions, and only when
			// WallpaperHelper does not prefer the chooser.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.prefersChooser()) {
				setWallpaperFromChooser(pos);
				return;
			} 
			
			String path = getPhotoPath(pos);
			if (path != "") {
				try {
					// Raised before writing, so the ACTION_WALLPAPER_CHANGED broadcast that
					// setStream triggers produces the success toast; it is lowered again if the
					// asset cannot be read.
					wallpaperPending = true;

					try (InputStream in = getResources().getAssets().open(path)) {
						final WallpaperManager wallpaperManager = WallpaperManager.getInstance(Photogallery_1603898703_9e3773a39d_Content.this);
						wallpaperManager.setStream(in);
					}

					getActivityTitleForAnalytics();

				} catch (IOException e) {
					wallpaperPending = false;

					Toast.makeText(Photogallery_1603898703_9e3773a39d_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				}				
			}
		}
	}
	
	private void setWallpaperFromChooser(int pos) {
		if (wallpaperEnabled) {
			String path = getPhotoPath(pos);
			if (path != "") {
				Uri wallpaperUri = prepareWallpaperUri(pos, wallpaperEnabled);
				Uri mediaStoreUri = Photogallery_1603898703_9e3773a39d_Content.getMediaStoreUri(
						Photogallery_1603898703_9e3773a39d_Content.this, new File(wallpaperUri.getPath()));
				
				if (mediaStoreUri != null) {
					// ATTACH_DATA with a MediaStore content URI lets the user pick an app to use
					// the image, such as a wallpaper setter. The read and write grants cover that
					// URI.
					Intent chooseIntent = new Intent("android.intent.action.ATTACH_DATA");
					chooseIntent.setDataAndType(mediaStoreUri, "image/*");
					
					chooseIntent.putExtra("mimeType", "image/*");
					chooseIntent.addFlags(
							Intent.FLAG_GRANT_READ_URI_PERMISSION |
							Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooser = Intent.createChooser(chooseIntent, getString(R.string.set_as_chooser_title));
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
					getActivityTitleForAnalytics();

					try {
						startActivity(chooser);
					} catch (ActivityNotFoundException ex) {
						// If no app handles the chooser, WallpaperHelper's fallback runs when it
						// has one. Otherwise the asset is written directly through
						// WallpaperManager, as in setWallpaper.
						if (WallpaperHelper.hasFallback()) {
							WallpaperHelper.runFallback(this);
							return;
						}

						try {
							if (path != "") {
								try {
									wallpaperPending = true;

									try (InputStream in = getResources().getAssets().open(path)) {
										final WallpaperManager wallpaperManager = WallpaperManager.getInstance(Photogallery_1603898703_9e3773a39d_Content.this);
										wallpaperManager.setStream(in);
									}

									getActivityTitleForAnalytics();

								} catch (IOException e) {
									wallpaperPending = false;

									Toast.makeText(Photogallery_1603898703_9e3773a39d_Content.this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
								}				
							}
						} catch (NullPointerException e) {
						}
					}
				}			
			}
		}
	}

	/**
	 * Finds the MediaStore row whose _data column equals the file's absolute path and builds its
	 * content URI; for example, _id 42 gives EXTERNAL_CONTENT_URI followed by /42. With no row, an
	 * existing file is inserted as a new row and the returned URI is used. The result is null when
	 * there is no row and no file, and the cursor is closed in either case.
	 */
	private static Uri getMediaStoreUri(Context ctx, File f) {
		Uri mediaStoreUri = null;		
		String path = f.getAbsolutePath();
		
		ContentResolver cr = ctx.getContentResolver();
		Cursor cu = cr.query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
				new String[]{ "_id" }, 
				"_data=? ", 
				new String[]{ path }, 
				null);
		
		if (cu != null && cu.moveToFirst()) {
			int id = cu.getInt(cu.getColumnIndex("_id"));
			
			mediaStoreUri = Uri.withAppendedPath(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
					String.valueOf(id));
		} else {
			if (f.exists()) {
				// -> Insert to media store & use its EXTERNAL content Uri
				ContentValues fileValues = new ContentValues();
				fileValues.put("_data", path);
				
				mediaStoreUri = cr.insert(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 
						fileValues);
			}
		}
		if (cu != null) {
			cu.close();
		}
		
		return mediaStoreUri;
	}
	
	/**
	 * For a wallpaper, the copy is named "wallpaper" with the asset's extension; otherwise it
	 * keeps the asset's own name. It goes into a subfolder of the public Pictures directory,
	 * created if needed, under a name that does not overwrite an existing file. An IOException
	 * during the copy is only logged, and the URI is still returned.
	 */
	private Uri prepareWallpaperUri(int pos, boolean isWallpaper) {
		String path = getPhotoPath(pos);
		Uri saveImageUri = null;
		if (path != "") {
			File saveImageFile = null;
			
			// -> Copy temp wallpaper file location from assets to external storage
			Uri listImageUri = Uri.parse(path);
			if (listImageUri != null) {
				String listImageName = listImageUri.getLastPathSegment();
				// The extension keeps its leading dot, for example ".png" from "sunset.png".
				String listImageExt = listImageName.substring(listImageName.lastIndexOf("."));
				String saveImageName = listImageName;
				String saveImageExt = listImageExt;
				
				if (isWallpaper) {
					if (listImageName != null && !"".equals(listImageName)) {
						saveImageName = "wallpaper";
						saveImageExt = listImageExt;
					} else {
						saveImageName = "wallpaper";
						saveImageExt = ".jpg";
					}
				} else {
					if (listImageName == null || "".equals(listImageName)) {
						saveImageName = "image";
						saveImageExt = ".jpg";
					}
				}
				
				File publicPictures;
				// Older versions lack the public-directory API, so the same Pictures path is built
				// by hand from the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					publicPictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Treasure");
				} else {
					publicPictures = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Treasure");
				}
				if (!publicPictures.exists()) {
					publicPictures.mkdirs(); // create parent directories
				}
				
				String desiredImageLocation = publicPictures.getAbsolutePath();
				String desiredImageName = saveImageName;
				String desiredImageExtension = saveImageExt;
				if (desiredImageLocation != null) {
					desiredImageLocation = buildUniqueFileUrl(desiredImageLocation, desiredImageName, desiredImageExtension);
				}
				if (desiredImageLocation != null) {
					saveImageUri = Uri.parse(desiredImageLocation);
					if (saveImageUri != null) {
						saveImageFile = new File(saveImageUri.getPath());
					}
				}
				if (saveImageFile != null) {
					try {
						AssetFileDescriptor fd = getResources().getAssets().openFd(path);
						
						copyAssetToFile(fd, saveImageFile);
						
						// Add notification to MediaStore
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, saveImageUri));
					} catch (IOException ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		
		return saveImageUri;
	}

	/**
	 * Returns "" for a position outside the file array, or for an entry that is the "" literal;
	 * callers test for "" before touching assets.
	 */
	private String getPhotoPath(int pos) {
		Resources res = getResources();		
		String[] photoFiles = res.getStringArray(R.array.Photogallery_1603898703_9e3773a39d_photo_files);

		String path = "";
		if (pos >= 0 && pos < photoFiles.length) {
			if (photoFiles[pos] != "")  {
				path = "Photogallery_1603898703_9e3773a39d/gallery_0/" + photoFiles[pos];
			}
		}
		
		return path;
	}

	private static String buildUniqueFileUrl(String path, String baseName, String ext) {
		int fid = 0;
		String fname = baseName + ext;
		File f = new File(path, fname);
		while (f != null && f.exists()) {
			fid++;
			fname = baseName + fid + ext;
			f = new File(path, fname);
		}
		
		return "file://" + path + File.separator + fname;
	}
	
	/**
	 * Copies through 8 KB buffered streams. Both streams are closed in finally, and read, write
	 * and close errors are logged and rethrown to the caller.
	 */
	private static void copyAssetToFile(AssetFileDescriptor sfd, File df) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buf = new byte[8192];
			is = new BufferedInputStream(sfd.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(df));
			int l;
			while ((l = is.read(buf)) != -1) {
				os.write(buf, 0, l);
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			throw ex;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException ex) {
				ex.printStackTrace();
				throw ex;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
		if (bundle != null) {
			// Saved under the same "CaptionState" key that onCreate and onRestoreInstanceState
			// read.
			bundle.putBoolean("CaptionState", captionsShown);
		}
	}
	
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
    	if (savedInstanceState != null) {
    		// Runs after onCreate, so the restored toggle is set again before the superclass
    		// restores saved state.
    		captionsShown = savedInstanceState.getBoolean("CaptionState", true);
    	}
    	super.onRestoreInstanceState(savedInstanceState);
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

}
