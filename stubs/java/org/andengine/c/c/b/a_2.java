/* Stand-in for AndEngine (not AndEngine's code): MenuScene (used as a type only). */
package org.andengine.c.c.b;

public class a_2 extends org.andengine.c.c.e {
}
