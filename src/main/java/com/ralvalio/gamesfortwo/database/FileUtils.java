/*
 * Copies bytes between streams, files and file channels. copyStream pumps data through a 1 KB
 * buffer and closes both streams when done. copyFile opens the two paths and hands the streams to
 * copyStream, which then owns them. copyFileChannel copies a whole file with one NIO channel
 * transfer and closes both channels.
 */
package com.ralvalio.gamesfortwo.database;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;

public class FileUtils {

	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		try {
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at the end of the stream, which ends the loop. Each chunk writes
			// only the len bytes actually read.
			while ((len = is.read(buf)) > 0) {
				os.write(buf, 0, len);
			}
		}

		finally {
			// The nested finally blocks run is.close even when flushing or closing os throws.
			try {
				if (os != null) {
					try {
						os.flush();
					} finally {
						os.close();
					}
				}
			} finally {
				if (is != null) {
					is.close();
				}
			}
		}
	}

	/**
	 * Both streams opened here are closed by copyStream, not by this method.
	 */
	public static void copyFile(String fromFile, String toFile) throws IOException {
		FileInputStream is = new FileInputStream(fromFile);
		FileOutputStream os = new FileOutputStream(toFile);
		copyStream(is, os);
	}

	public static void copyFileChannel(FileInputStream fis, FileOutputStream fos) throws IOException {
		FileChannel src = fis.getChannel();
		FileChannel dest = fos.getChannel();
		try {
			// Asks for src.size() bytes from position 0 in a single transferTo call.
			src.transferTo(0, src.size(), dest);
		} finally {
			try {
				if (src != null) {
					src.close();
				}
			} finally {
				if (dest != null) {
					dest.close();
				}
			}

		}
	}
}
