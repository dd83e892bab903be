package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for WiEngine's particle system: no particles are simulated or drawn. It keeps what the
 * app reads or checks: the particle count, the life, the texture and whether the system is running.
 * The other settings only shape the drawing, so they are taken and dropped.
 */
public abstract class ParticleSystem extends Node {
	private final int maxParticleCount;
	private float life;
	private Texture2D texture;
	private boolean running = true;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
	}

	public float getLife() {
		return life;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void stopSystem() {
		running = false;
	}

	public void resetSystem() {
		running = true;
	}

	public boolean isRunning() {
		return running;
	}

	public void setDuration(float duration) {
	}

	public void setParticleGravity(float x, float y) {
	}

	public void setDirectionAngleVariance(float angle, float variance) {
	}

	public void setSpeedVariance(float speed, float variance) {
	}

	public void setRadialAccelerationVariance(float accel, float variance) {
	}

	public void setTangentialAccelerationVariance(float accel, float variance) {
	}

	public void setParticlePositionVariance(float x, float y, float xVariance, float yVariance) {
	}

	public void setRotationVariance(float rotation, float variance) {
	}

	public void setStartSpinVariance(float spin, float variance) {
	}

	public void setEndSpinVariance(float spin, float variance) {
	}

	public void setStartSizeVariance(float size, float variance) {
	}

	public void setEndSizeVariance(float size, float variance) {
	}

	public void setEmissionRate(float rate) {
	}

	public void setStartColorVariance(float r, float g, float b, float a,
			float rVariance, float gVariance, float bVariance, float aVariance) {
	}

	public void setEndColorVariance(float r, float g, float b, float a,
			float rVariance, float gVariance, float bVariance, float aVariance) {
	}

	public void setBlendAdditive(boolean additive) {
	}
}
