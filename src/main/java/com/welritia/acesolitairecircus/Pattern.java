/*
 * Holds two counts and a fixed 6 by 10 integer grid.
 */
package com.welritia.acesolitairecircus;

public class Pattern {

	public int raws, elements;

	public int data[][] = new int[6][10];

	Pattern(int r, int e) {
		raws = r;
		elements = e;
	}
}
