/* Stand-in for the engine's particle systems (see ParticleSystem.java). */
package com.wiyun.engine.particle;

/** A particle system drawn as textured quads; here it only keeps the settings. */
public class QuadParticleSystem extends ParticleSystem {
	protected QuadParticleSystem(int maxParticleCount) {
		super(maxParticleCount);
	}
}
