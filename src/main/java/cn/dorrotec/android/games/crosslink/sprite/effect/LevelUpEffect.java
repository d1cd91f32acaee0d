/*
 * Sets up a short burst of up to 200 particles emitted over 0.1 seconds in all directions. It uses
 * the snow texture with additive blending, so overlapping particles brighten.
 */
package cn.dorrotec.android.games.crosslink.sprite.effect;

import cn.dorrotec.android.games.crosslink.R;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.particle.QuadParticleSystem;

public class LevelUpEffect extends QuadParticleSystem {

	
	public static LevelUpEffect make() {
		return new LevelUpEffect();
	}
	
	protected LevelUpEffect() {
		this(200);
	}
	
	protected LevelUpEffect(int count) {
		super(count);
		setDuration(0.1f);
		setDirectionAngleVariance(360,360);
		setLifeVariance(0,1);
		setSpeedVariance(150, 100);
		setStartSizeVariance(10, 20);
		setEndSizeVariance(32, 20);
		// Pool size divided by life gives a rate at which the whole pool is emitted within one
		// particle lifetime.
		setEmissionRate(getMaxParticleCount() / getLife());
		setStartColorVariance(0.9f,0.5f,0.4f, 1,0.5f,0.5f,0.5f,0.2f);
		setEndColorVariance(0,0,0, 0.84f,0,0,0,0);
		
		setTexture(Texture2D.makePNG(R.drawable.snow));
		setBlendAdditive(true);
	}
	
}
