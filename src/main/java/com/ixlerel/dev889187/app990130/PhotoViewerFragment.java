package com.ixlerel.dev889187.app990130;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** One page of the Content: the photo, its title and its caption, which can be hidden. */
public class PhotoViewerFragment extends Fragment {
	private static final String ARG_LOCATION = "location";
	private static final String ARG_TITLE = "title";
	private static final String ARG_CAPTION = "caption";
	private static final String ARG_CAPTION_SHOWN = "captionShown";

	private ImageCache imageCache;
	private TextView captionView;

	public static PhotoViewerFragment newInstance(String location, String title, String caption,
			boolean captionShown, ImageCache imageCache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(ARG_LOCATION, location);
		args.putString(ARG_TITLE, title);
		args.putString(ARG_CAPTION, caption);
		args.putBoolean(ARG_CAPTION_SHOWN, captionShown);
		fragment.setArguments(args);
		fragment.imageCache = imageCache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (imageCache == null) {
			// recreated by the pager after the activity was
			imageCache = ImageCache.getInstance(getContext());
		}
		View view = inflater.inflate(R.layout.photo_viewer_fragment, container, false);

		String location = args.getString(ARG_LOCATION);
		ImageView photo = view.findViewById(R.id.photo);
		photo.setTag(location);
		BitmapDrawable cached = imageCache.getDrawable(location, new ThumbnailTask(photo, location));
		if (cached != null) {
			photo.setImageDrawable(cached);
		}
		getActivity().registerForContextMenu(photo);

		((TextView) view.findViewById(R.id.title)).setText(args.getString(ARG_TITLE));
		captionView = view.findViewById(R.id.caption);
		captionView.setText(args.getString(ARG_CAPTION));
		updateCaption(args.getBoolean(ARG_CAPTION_SHOWN), true);
		return view;
	}

	/** Shows or hides the caption; unless forced, only when that changes what is shown. */
	public void updateCaption(boolean show, boolean forced) {
		if (show == getArguments().getBoolean(ARG_CAPTION_SHOWN) && !forced) {
			return;
		}
		// kept in the arguments, which the pager saves and hands back to a recreated page
		getArguments().putBoolean(ARG_CAPTION_SHOWN, show);
		if (captionView != null) {
			captionView.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}
}
