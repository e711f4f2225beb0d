/* Stand-in for AndEngine (not AndEngine's code): IEntity. Every IEntity here is an Entity (c.a_2). */
package org.andengine.c;

public interface b_2 {
}
