/*
 * Keeps downloaded images as files in the app's cache folder. Each file is named by the hex SHA-1
 * of its URL, so the same URL always maps to the same file. getCache returns null until openCache
 * has run; after that, get and put share the folder through fileOf.
 */
package ru.pelraro.android.adman.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.pelraro.android.adman.Tracer;

/**
 * Banner images kept as files in the app's cache folder, one per URL.
 */
public class DiskImageCache {

	private static DiskImageCache cache;

	private final File folder;

	private DiskImageCache(File folder) {
		this.folder = folder;
	}

	/**
	 * Each call replaces the shared instance, and mkdirs leaves an existing folder and its files
	 * in place.
	 */
	public static void openCache(Context context) {
		File folder = new File(context.getCacheDir(), "adman_images");
		folder.mkdirs();
		cache = new DiskImageCache(folder);
	}

	public static DiskImageCache getCache() {
		return cache;
	}

	/** The cached image of this URL, or null. */
	public Bitmap get(String url) {
		File file = fileOf(url);
		// A missing file gives null without decoding, and a file that BitmapFactory cannot decode
		// also gives null.
		return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
	}

	/** Stores the stream as the URL's file and closes it; null when writing fails. */
	public File put(InputStream in, String url) {
		File file = fileOf(url);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
			} finally {
				out.close();
				in.close();
			}
			return file;
		} catch (IOException e) {
			Tracer.d("image not cached: " + e.getMessage());
			// The partly written file is removed so that get does not later find a truncated
			// image.
			file.delete();
			return null;
		}
	}

	private File fileOf(String url) {
		try {
			StringBuilder name = new StringBuilder();
			// SHA-1 gives 20 bytes and each becomes two lowercase hex digits (a byte of 10 as 0a,
			// of -1 as ff), so every file name is 40 characters long.
			for (byte b : MessageDigest.getInstance("SHA-1").digest(url.getBytes(StandardCharsets.UTF_8))) {
				name.append(String.format("%02x", b));
			}
			return new File(folder, name.toString());
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
