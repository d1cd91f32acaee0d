/*
 * Declares a plain engine node type with nothing added to it.
 */
package cn.dorrotec.android.games.crosslink.sprite;

import com.wiyun.engine.nodes.Node;

public class EmptyArea extends Node{

}
