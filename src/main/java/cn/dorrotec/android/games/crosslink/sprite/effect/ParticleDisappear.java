/*
 * Defines a half-second effect of up to 100 particles that spread widely under negative
 * acceleration and tangential acceleration. It is drawn with the snow texture and additive
 * blending.
 */
package cn.dorrotec.android.games.crosslink.sprite.effect;

import cn.dorrotec.android.games.crosslink.R;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.particle.QuadParticleSystem;

public class ParticleDisappear extends QuadParticleSystem {

	/**
	 * Returns the base ParticleSystem type, so a caller that needs ParticleDisappear itself must
	 * cast.
	 */
	public static ParticleSystem make() {
		return new ParticleDisappear();
	}
	
	protected ParticleDisappear() {
		this(100);
	}
	
	protected ParticleDisappear(int count) {
		super(count);
		setDuration(0.5f);
		setDirectionAngleVariance(200,200);
		setLifeVariance(0,0.5f);
		setSpeedVariance(50, 50);
		setStartSizeVariance(8, 24);
		setEndSizeVariance(4, 4);
		setAcceleration(-360,-360);
		setTangentialAccelerationVariance(-120, 0);
		
		// The rate is pool size over particle life, so all 100 particles can be out within one
		// lifetime.
		setEmissionRate(getMaxParticleCount() / getLife());
		setStartColorVariance(0.48f, 0.63f, 55, 0.64f,0.9f,1,0.68f,0.78f);
		setEndColorVariance(0.81f,0.92f,0.09f, 0.84f,0.42f,0.98f,0.98f,74);
		setTexture(Texture2D.makePNG(R.drawable.snow));
		setBlendAdditive(true);
	}
}
