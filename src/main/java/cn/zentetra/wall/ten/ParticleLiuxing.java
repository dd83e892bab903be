/*
 * Emits particles continuously over an area around the emitter position, with additive blending.
 * The arguments set the pool size, base speed and radial acceleration. The colour name picks one
 * of four textures, matched case-insensitively. Any other name sets no texture here.
 */
package cn.zentetra.wall.ten;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleLiuxing extends QuadParticleSystem {
	public static ParticleSystem make(int num, float fallSpeed, float rotateSpeed, String strType) {
        return new ParticleLiuxing(num, fallSpeed, rotateSpeed, strType);
    }
	
	protected ParticleLiuxing(int num, 
				float fallSpeed, float rotateSpeed, String strType) {
        super(num);
        // 维持粒子持续释放
        setDuration(-1.f);  
        // Weak gravity of (2, 2) slowly bends each particle's path as it moves.
        setParticleGravity( 2, 2 );
        // Particles leave at 10° ± 11°, a narrow fan.
        setDirectionAngleVariance(10, 11);
        setSpeedVariance(fallSpeed,  30);
        setRadialAccelerationVariance(rotateSpeed,  1);
        setTangentialAccelerationVariance(0, 1);
        // The spawn area extends a quarter of the window width and height around the emitter
        // position; e.g. 270 × 480 on a 1080 × 1920 window.
        setParticlePositionVariance(Director.getInstance().getWindowSize().width/4,Director.getInstance().getWindowSize().height/4,Director.getInstance().getWindowSize().width/4,Director.getInstance().getWindowSize().height/4);
        setLifeVariance( 7, 2);
        setStartSizeVariance(24* Director.getInstance().getWindowSize().height/800, 10);
        setEndSizeVariance(12* Director.getInstance().getWindowSize().height/800, 10);
        setRotationVariance(0, 180);
        setEndSpinVariance(0, 220);
        setLifeVariance( 7, 2);
        setStartSizeVariance(24* Director.getInstance().getWindowSize().height/800, 10);
        setEndSizeVariance(12* Director.getInstance().getWindowSize().height/800, 10);
        setRotationVariance(0, 180);
        setEndSpinVariance(0, 220);
        // 按最大粒子数和生命周期设定每秒发射的粒子数
        setEmissionRate(getMaxParticleCount() / getLife());
        // Particles start close to opaque white, and the end colour's alpha is 0, so each one
        // fades out by the end of its life.
        setStartColorVariance( 0.9f, 0.8f, 0.7f, 1.0f, 
                					0.0f, 0.0f, 0.1f, 0.0f);
        setEndColorVariance(1,1, 1, 0, 
        							0, 0, 0, 0);
        if (strType.equalsIgnoreCase("white")) {
            setTexture(Texture2D.make("snow1.png"));
        } else if (strType.equalsIgnoreCase("red")) {
            setTexture(Texture2D.make("snow2.png"));
        }else if(strType.equalsIgnoreCase("blue")){
        	 setTexture(Texture2D.make("snow3.png"));
        }else if(strType.equalsIgnoreCase("green")){
        	 setTexture(Texture2D.make("snow4.png"));
        }
        
        setBlendAdditive(true);
    }

}
