package com.ixlerel.dev889187.app990130;

/** Told the adapter position of the photo that was tapped. */
public interface PhotoClickListener {
	void onPhotoSelected(int position);
}
