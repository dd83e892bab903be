/*
 * Emits a short burst of 15 coloured particles in every direction with additive blending, and is
 * used as the touch effect in BgLayer.
 */
package cn.zentetra.wall.ten;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleFlower extends QuadParticleSystem {
	public static ParticleSystem make() {
        return new ParticleFlower();
    }
	
	protected ParticleFlower() {
        this(15);
    }
	
	protected ParticleFlower(int particleCount) {
        super(particleCount);
             
        // With a finite duration, emission stops after 2 seconds until resetSystem is called
        // again.
        setDuration(2.f);
        setParticleGravity(0, 0);
        // An angle variance of 180 around 0 covers the full circle.
        setDirectionAngleVariance(0, 180);
        setSpeedVariance( 20,  12);
        setRadialAccelerationVariance(0, 0);
        setTangentialAccelerationVariance(0, 0);
        setLifeVariance( 2, 1);
        setRotationVariance(0, 0);
        setStartSpinVariance(360, 20);
        // Sizes scale with window height against 800 px; on a 1600 px tall window the start size
        // is 72 ± 10.
        setStartSizeVariance(36* Director.getInstance().getWindowSize().height/800, 10);
        setEndSizeVariance(18* Director.getInstance().getWindowSize().height/800, 10);
        // With a life of 2, 15 particles give 7.5 per second, which fills the pool over one
        // lifetime.
        setEmissionRate(getMaxParticleCount() / getLife());
        setStartColorVariance( 0.5f, 0.6f, 0.5f, 1,  
        							0.7f, 0.5f, 1.0f, 0.5f);
        setEndColorVariance(1,0, 1, 1, 
        							0, 1, 0, 1);
        setTexture(Texture2D.make("particle2.png"));
        setBlendAdditive(true);
    }

}
