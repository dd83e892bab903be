package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;

/**
 * Stand-in for WiEngine's scene-graph node. It renders nothing; it keeps the tree (children with
 * their z-order), the position, the scale and the action that the app gives it.
 */
public class Node {
	private final List<Node> children = new ArrayList<Node>();
	private int zOrder;
	private float positionX, positionY;
	private float scaleX = 1, scaleY = 1;
	private Action action;

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.zOrder = z;
		children.add(child);
	}

	/** A node that is not a child is left alone. */
	public void removeChild(Node child, boolean cleanup) {
		children.remove(child);
	}

	public List<Node> getChildren() {
		return children;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setPosition(float x, float y) {
		positionX = x;
		positionY = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return positionX;
	}

	public float getPositionY() {
		return positionY;
	}

	/** Sets the scale on both axes. */
	public void scale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScaleX(float scale) {
		scaleX = scale;
	}

	public void setScaleY(float scale) {
		scaleY = scale;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void runAction(Action action) {
		this.action = action;
	}

	public Action getAction() {
		return action;
	}

	/** The engine frees native nodes later; here the garbage collector does. */
	public void autoRelease() {
	}
}
