package com.ixlerel.dev889187.app990130;

/** How a podcast episode is played: streamed, or downloaded first. */
public enum PlayMode {
	STREAM,
	DOWNLOAD
}
