package com.wiyun.engine.particle;

/** Stand-in for WiEngine's quad-drawn particle system; see ParticleSystem. */
public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int maxParticleCount) {
		super(maxParticleCount);
	}
}
