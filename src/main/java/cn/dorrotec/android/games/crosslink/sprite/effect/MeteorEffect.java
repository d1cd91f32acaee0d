/*
 * Describes a one-second stream of up to 250 particles heading at 45 degrees, pulled by a gravity
 * of (250, 350). It is drawn with the snow texture and additive blending.
 */
package cn.dorrotec.android.games.crosslink.sprite.effect;

import cn.dorrotec.android.games.crosslink.R;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.QuadParticleSystem;

public class MeteorEffect extends QuadParticleSystem {

	
	public static MeteorEffect make() {
		return new MeteorEffect();
	}
	
	protected MeteorEffect() {
		this(250);
	}
	
	protected MeteorEffect(int count) {
		
		super(count);
		setDuration(1f);
		setDirectionAngleVariance(45,0);
		setLifeVariance(0.2f,2);
		setSpeedVariance(0, 200);
		setStartSizeVariance(40,0);
		setEndSizeVariance(64,0);
		setParticleGravity(250, 350);
		
		// With a base life of 0.2 seconds, the rate is 250 / 0.2 = 1250 particles per second, so
		// the pool fills within one lifetime.
		setEmissionRate(getMaxParticleCount() / getLife());
		setStartColorVariance(0.79f, 0.44f, 0.14f,1,  0,0.2f,0.2f,0.5f);
		setEndColorVariance(0.16f,0,0, 1,0,0,0,1);
		setTexture(Texture2D.makePNG(R.drawable.snow));
		setBlendAdditive(true);
	}
	
}
