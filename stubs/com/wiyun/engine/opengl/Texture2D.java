package com.wiyun.engine.opengl;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

/**
 * Stand-in for WiEngine's texture: nothing is uploaded to a GPU. It reads the width and height of
 * the asset it names, and fails when the app has no such asset.
 */
public class Texture2D {
	private String name;
	private int width, height;

	public static Texture2D make(String assetName) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = Director.getInstance().getContext().getAssets().open(assetName)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("no asset " + assetName, e);
		}
		Texture2D texture = new Texture2D();
		texture.name = assetName;
		texture.width = bounds.outWidth;
		texture.height = bounds.outHeight;
		return texture;
	}

	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
