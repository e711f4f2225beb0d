/*
 * BehaviorScript gives this p, the arc from the current center to 700 to the left, for type 6.
 * Unless the player is dead, its two-argument callback registers an object built from that path
 * and PathMoveRightEnd. Its other callback is empty.
 */
package com.renmelin.enemy;

final class PathMoveRight implements org.andengine.c.a.h.a_2 {

	final BehaviorScript script;
	final org.andengine.c.a.m.b path;

	PathMoveRight(BehaviorScript bowserScript, org.andengine.c.a.m.b path) {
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
					new PathMoveRightEnd(this)));
		}
	}
}
