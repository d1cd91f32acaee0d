/*
 * Stand-in for the WiEngine 2D engine (com.wiyun.engine), which no registry serves. It renders
 * nothing; it keeps the state and timing that the game's code relies on.
 */
package com.wiyun.engine.nodes;

/** Hooks a node set with setJavaVirtualMethods gets from the Director. */
public interface INodeVirtualMethods {
	/** Each frame while the node and its parents are visible in the running scene. */
	void jDraw();

	/** When its scene starts running. */
	void jOnEnter();

	/** Right after jOnEnter (there is no transition in between here). */
	void jOnEnterTransitionDidFinish();

	/** When its scene stops running. */
	void jOnExit();
}
