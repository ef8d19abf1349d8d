/*
 * Checks that EntryType.getById matches ids exactly: "biosUpdate" and "refreshmel" find their
 * constants, while the differently cased "biosupdate" and null give null instead of throwing.
 */
package com.mycompany.smcredfish.enume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class EntryTypeTest {

	@Test
	public void getByIdMatchesTheExactIdOnly() {
		assertEquals(EntryType.BIOS_UPDATE, EntryType.getById("biosUpdate"));
		assertEquals(EntryType.REFRESH_MEL, EntryType.getById("refreshmel"));
		assertNull(EntryType.getById("biosupdate"));
		assertNull(EntryType.getById(null));
	}
}
