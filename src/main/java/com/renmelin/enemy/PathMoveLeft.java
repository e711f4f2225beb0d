/*
 * BehaviorScript gives this q, the arc read from its far end back to the start, for type 6. Unless
 * the player is dead, its two-argument callback registers an object built from that path and
 * PathMoveLeftEnd. Its other callback is empty.
 */
package com.renmelin.enemy;

final class PathMoveLeft implements org.andengine.c.a.h.a_2 {

	final BehaviorScript script;
	final org.andengine.c.a.m.b path;

	PathMoveLeft(BehaviorScript bowserScript, org.andengine.c.a.m.b path) {
		this.script = bowserScript;
		this.path = path;
	}

	@Override
	public final void a(Object pItem) {
	}

	@Override
	public final void a(org.andengine.g.g.g pModifier,
			Object pItem) {
		if (!script.enemy.getPlayer().dead) {
			script.enemy.a(new org.andengine.c.a.m(path,
					new PathMoveLeftEnd(this)));
		}
	}
}
