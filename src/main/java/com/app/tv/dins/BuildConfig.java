package com.app.tv.dins;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
