package com.privavik.eclipse.core;

/*
 * This class is obfuscated in the maker's code: its name and its member's name say nothing of what
 * it does. It gets only the one member its callers use, with no logic: nothing was decoded or
 * guessed, and no licence or key logic was written for it.
 */
public class vU {

	/**
	 * Does nothing; the argument is ignored.
	 */
	public static void A__111164asdfae2342fa(boolean b) {
	}
}
