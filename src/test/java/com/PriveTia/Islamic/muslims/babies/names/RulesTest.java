/*
 * Checks the lower-level rules that the job tests depend on: how MainActivity parses a
 * '#'-separated name line, how SessionManager matches a name against the favourites and remembers
 * its index, and how storing a list replaces the one already stored.
 */
package com.PriveTia.Islamic.muslims.babies.names;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.yz.babay.name.classes.Name;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules that the jobs rest on: parsing a name line, matching favourites, storing them. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/**
	 * JUnit creates a fresh test instance for every test, and with it a fresh manager.
	 */
	private final SessionManager manager = new SessionManager();

	@Test
	public void shortNameLineKeepsTheFieldsBeforeTheGap() {
		Name name = new MainActivity().getListObject("Ali#Exalted");
		assertEquals("Ali", name.getNameEng());
		assertEquals("Exalted", name.getNameEngMean());
		// With only two fields, the Urdu name stays null rather than empty.
		assertNull(name.getNameUrdu());
	}

	@Test
	public void favouriteMatchesEnglishNameIgnoringCaseAndKeepsItsIndex() {
		JobsTest.storeFavourites("Ali", "Zaid");
		ArrayList<Name> favourites = manager.getMyfavlist(RuntimeEnvironment.getApplication());
		Name zaid = new Name();
		zaid.setNameEng("ZAID");
		assertTrue(manager.isFavorte(favourites, zaid));
		// Zaid was stored second, so its index is 1.
		assertEquals(1, manager.getFavIndex());
		Name omar = new Name();
		omar.setNameEng("Omar");
		assertFalse(manager.isFavorte(favourites, omar));
		// A miss leaves the index from the last match unchanged.
		assertEquals(1, manager.getFavIndex());
	}

	@Test
	public void storingAShorterListDropsTheOldEntries() {
		Context app = RuntimeEnvironment.getApplication();
		// Robolectric gives each test a fresh application, so storage starts empty.
		assertEquals(0, manager.getMyfavlist(app).size());
		JobsTest.storeFavourites("Ali", "Zaid", "Omar");
		JobsTest.storeFavourites("Bilal");
		ArrayList<Name> stored = manager.getMyfavlist(app);
		assertEquals(1, stored.size());
		assertEquals("Bilal", stored.get(0).getNameEng());
		assertEquals("Bilal meaning", stored.get(0).getNameEngMean());
		assertEquals("Bilal urdu", stored.get(0).getNameUrdu());
		assertEquals("", stored.get(0).getNameUrduMean());
		// Entries are stored under indexed keys, so writing one entry must remove the
		// english_name1 key left behind by the longer list.
		assertFalse(app.getSharedPreferences("favlist", Context.MODE_PRIVATE).contains("english_name1"));
	}
}
