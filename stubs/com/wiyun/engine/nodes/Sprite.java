package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;

/** Stand-in for WiEngine's sprite: a node showing a texture, at the texture's size, tinted by a colour. */
public class Sprite extends Node {
	private Texture2D texture;
	private WYColor3B color = WYColor3B.make(255, 255, 255);

	public static Sprite make(Texture2D texture) {
		Sprite sprite = new Sprite();
		sprite.texture = texture;
		return sprite;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public float getWidth() {
		return texture.getWidth();
	}

	public float getHeight() {
		return texture.getHeight();
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public WYColor3B getColor() {
		return color;
	}
}
