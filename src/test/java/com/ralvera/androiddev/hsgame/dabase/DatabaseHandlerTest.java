/*
 * Tests the local points table through DatabaseHandler. setUp adds three rows, two of them for
 * mobile 1234567890, so each read must pick among duplicates. The tests then check the lookups, an
 * update and the two deletes.
 */
package com.ralvera.androiddev.hsgame.dabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private DatabaseHandler db;

    @Before
    public void setUp() {
        db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        db.addUserList("1234567890", 100, 0, 5, "2026-12-16");
        db.addUserList("1234567890", 250, 1, 7, "2026-12-17");
        db.addUserList("1987654321", 900, 0, 9, "2026-12-17");
    }

    @Test
    public void pointsComeFromTheLastMatchingRow() {
        // The second row added for 1234567890, with 250 total and 7 daily, wins over the first,
        // with 100 and 5.
        assertEquals(250, db.getTotalPoint(1234567890));
        assertEquals(7, db.getDailyPoint("1234567890"));
        assertEquals(7, db.getPointFromDb("1234567890"));
        assertEquals(900, db.getTotalPoint(1987654321));
        assertEquals(9, db.getDailyPoint("1987654321"));
        // An unknown mobile reads as 0.
        assertEquals(0, db.getTotalPoint(1111111111));
        assertEquals(0, db.getDailyPoint("1111111111"));
    }

    @Test
    public void totalPointUpdateChangesThatMobileOnly() {
        // totalPointUpdate returns the new total and also replaces the daily points.
        assertEquals(500, db.totalPointUpdate(500, 3, 1234567890));
        assertEquals(500, db.getTotalPoint(1234567890));
        assertEquals(3, db.getDailyPoint("1234567890"));
        // The other mobile keeps its 900.
        assertEquals(900, db.getTotalPoint(1987654321));
    }

    @Test
    public void deletesSayWhetherRowsWentAway() {
        // addUserList returns the new row's id, which deleteUser takes.
        long id = db.addUserList("1555555555", 10, 0, 1, "2026-12-17");
        assertTrue(db.deleteUser((int) id));
        // A second delete of the same id finds no row and returns false.
        assertFalse(db.deleteUser((int) id));
        assertEquals(0, db.getTotalPoint(1555555555));

        // deleteSong empties the table, so every mobile then reads 0 and a second call returns
        // false.
        assertTrue(db.deleteSong());
        assertEquals(0, db.getTotalPoint(1987654321));
        assertFalse(db.deleteSong());
    }
}
