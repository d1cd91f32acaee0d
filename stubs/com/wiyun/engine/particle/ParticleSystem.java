/* Stand-in for the engine's particle systems (see actions/Action.java): keeps the settings, draws nothing. */
package com.wiyun.engine.particle;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

/**
 * An emitter. It emits for its duration (a negative duration, the default, means forever), and
 * its last particles live up to base life plus variance after that. With auto-remove on, it
 * leaves its parent once both are over.
 */
public class ParticleSystem extends Node {
	private final int maxParticleCount;
	private float duration = -1;
	private float elapsed;
	private boolean autoRemoveOnFinish;
	private float emissionRate;
	private float life, lifeVariance;
	private float directionAngle, directionAngleVariance;
	private float speed, speedVariance;
	private float startSize, startSizeVariance, endSize, endSizeVariance;
	private float gravityX, gravityY;
	private float accelerationX, accelerationY;
	private float tangentialAcceleration, tangentialAccelerationVariance;
	private float[] startColorVariance, endColorVariance;
	private Texture2D texture;
	private boolean blendAdditive;

	protected ParticleSystem(int maxParticleCount) {
		this.maxParticleCount = maxParticleCount;
	}

	public int getMaxParticleCount() {
		return maxParticleCount;
	}

	public float getLife() {
		return life;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public void setAutoRemoveOnFinish(boolean autoRemoveOnFinish) {
		this.autoRemoveOnFinish = autoRemoveOnFinish;
	}

	/** Particles a second; Infinity (a pool over a zero life) is kept as it is. */
	public void setEmissionRate(float emissionRate) {
		this.emissionRate = emissionRate;
	}

	public void setLifeVariance(float life, float variance) {
		this.life = life;
		this.lifeVariance = variance;
	}

	public void setDirectionAngleVariance(float angle, float variance) {
		this.directionAngle = angle;
		this.directionAngleVariance = variance;
	}

	public void setSpeedVariance(float speed, float variance) {
		this.speed = speed;
		this.speedVariance = variance;
	}

	public void setStartSizeVariance(float size, float variance) {
		this.startSize = size;
		this.startSizeVariance = variance;
	}

	public void setEndSizeVariance(float size, float variance) {
		this.endSize = size;
		this.endSizeVariance = variance;
	}

	public void setParticleGravity(float x, float y) {
		this.gravityX = x;
		this.gravityY = y;
	}

	public void setAcceleration(float x, float y) {
		this.accelerationX = x;
		this.accelerationY = y;
	}

	public void setTangentialAccelerationVariance(float acceleration, float variance) {
		this.tangentialAcceleration = acceleration;
		this.tangentialAccelerationVariance = variance;
	}

	/** r, g, b, a, then the variance of each. */
	public void setStartColorVariance(float r, float g, float b, float a, float rv, float gv, float bv, float av) {
		this.startColorVariance = new float[] { r, g, b, a, rv, gv, bv, av };
	}

	/** r, g, b, a, then the variance of each. */
	public void setEndColorVariance(float r, float g, float b, float a, float rv, float gv, float bv, float av) {
		this.endColorVariance = new float[] { r, g, b, a, rv, gv, bv, av };
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
	}

	public void setBlendAdditive(boolean blendAdditive) {
		this.blendAdditive = blendAdditive;
	}

	@Override
	protected void frameUpdate(float dt) {
		elapsed += dt;
		if (autoRemoveOnFinish && duration >= 0 && elapsed >= duration + life + lifeVariance
				&& getParent() != null)
			getParent().removeChild(this, true);
	}
}
