/*
 * Reads a UTF-8 text file of key and value pairs separated by "<>" into a map during construction,
 * keeps the raw text in a buffer, then asks the inherited loader for the font file named by ttf as
 * a BitmapFont. The constructor sets the asset name and the file fields before init runs, so the
 * map is already filled when the constructor returns. Disposing runs the base class cleanup and
 * then empties the map.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public abstract class  MulteFontPool extends BaseAsset {
	public static int lanindex;
	private String file = "";
	private BitmapFont bitmapFont;
	protected Map<String, String> lanMap = new HashMap<String, String>();
	/**
	 * Holds each line as read, before trimming and with nothing between lines, so the lines "a<>b"
	 * and "c" become "a<>bc".
	 */
	protected StringBuffer allBuffer = new StringBuffer();
	protected String ttf;

	public MulteFontPool(String file, String fontfile, String ttf) {
		this.setAssetName(file);
		this.file = fontfile;
		this.ttf = ttf;
		init();
	}
	@Override
	public synchronized void dispose() {
		super.dispose();
		lanMap.clear();
	}
	private void init() {
		BufferedReader reader;
		try {
			Reader reader2 = new InputStreamReader(Gdx.files.internal(file)
					.read(), "UTF-8");
			reader = new BufferedReader(reader2, 64);
		} catch (UnsupportedEncodingException e) {
			return;
		}
		try {
			String line = "";
			while ((line = reader.readLine()) != null) {
				allBuffer.append(line);
				line = line.trim();
				// A line with no separator gives one part and is skipped, as is "k<>" because
				// split drops trailing empty strings. For "k<>v<>w" only k to v is stored, and a
				// repeated key replaces its earlier value.
				String[] parts = line.split("<>");
				if (parts.length >= 2) {
					lanMap.put(parts[0], parts[1]);
				}
			}
		} catch (IOException e) {
			throw new GdxRuntimeException("Error reading polygon shape file: "
					+ file);
		} finally {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
		// Reached only when the file was opened and read without error, because the encoding
		// failure returns early and a read failure throws.
		load(ttf, BitmapFont.class);

	}

	public BitmapFont getBitmapFont() {
		return bitmapFont;
	}

	public void setBitmapFont(BitmapFont bitmapFont) {
		this.bitmapFont = bitmapFont;
	}
}
