/*
 * Configures a one-off burst of up to 200 particles, emitted over 0.1 seconds in every direction
 * with no gravity. It uses the snow texture with additive blending, and make() returns a new
 * instance.
 */
package cn.dorrotec.android.games.crosslink.sprite.effect;

import cn.dorrotec.android.games.crosslink.R;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.QuadParticleSystem;

public class BombEffect extends QuadParticleSystem {

	
	public static BombEffect make() {
		return new BombEffect();
	}
	
	protected BombEffect() {
		this(200);
	}
	
	protected BombEffect(int count) {
		super(count);
		setDuration(0.1f);
		setDirectionAngleVariance(360,360);
		setLifeVariance(0,0.4f);
		setSpeedVariance(200, 150);
		setStartSizeVariance(3, 64);
		setEndSizeVariance(64, 10);
		setParticleGravity(0, 0);
		
		// The rate is pool size divided by particle life, so the whole pool is emitted within one
		// lifetime.
		setEmissionRate(getMaxParticleCount() / getLife());
		setStartColorVariance(0.89f, 0.56f, 0.36f, 1,0.2f,0.2f,0.2f,0.5f);
		setEndColorVariance(0.74f,0.31f,0, 0.31f,0,0,0,0);
		
		setTexture(Texture2D.makePNG(R.drawable.snow));
		setBlendAdditive(true);
	}
	
}
