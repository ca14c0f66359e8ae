package com.privavik.eclipse.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.eclipse.swt.graphics.RGB;
import org.junit.Test;

public class UtilTest {

	/** A colour goes into an attribute as "#" plus these digits and comes back from them. */
	@Test
	public void colourTurnsIntoHexDigitsAndBack() {
		RGB rgb = new RGB(255, 8, 128);
		// Each channel becomes two upper-case digits: 255 → FF, 8 → 08, 128 → 80.
		assertEquals("FF0880", Util.convertRGB2HexString(rgb));
		// Lower-case digits are read too, and no "#" is given.
		assertEquals(rgb, Util.convertHexString2RGB("ff0880"));
	}

	/** A value that is no colour, as a hand-written "red", gives no colour. */
	@Test
	public void valueThatIsNoColourGivesNull() {
		assertNull(Util.convertHexString2RGB("red"));
		assertNull(Util.convertHexString2RGB("zz0000"));
	}
}
