/*
 * Enemy.update passes this with the death frame timings. Of its four callbacks only c() acts,
 * calling the enemy's onDefeat hook.
 */
package com.renmelin.enemy;

final class EndListener  implements org.andengine.c.e.a_2.a_3 {
	final Enemy enemy;

	EndListener(Enemy enemy){
		this.enemy = enemy;
	}
	@Override
	public void a() {
		
	}

	@Override
	public void a(int pNewFrameIndex) {
		
		
	}

	@Override
	public void b() {
		
	}

	@Override
	public void c() {
		enemy.onDefeat();
		
	}

}
