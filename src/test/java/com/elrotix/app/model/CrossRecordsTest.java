/*
 * Exercises the Cross* model records over the d_2 record store. The first test writes an entry
 * with its linked keywords, dimension and campaign, reads it back by id, and checks that save()
 * deletes every linked row. The other tests check that an ignored field stays out of the table,
 * that where values bind as parameters, and the item availability and entry ordering rules.
 */
package com.elrotix.app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import b.c.d_2;

@RunWith(RobolectricTestRunner.class)
public class CrossRecordsTest {

    @Test
    public void entryRecordsReadBackByIdAndSaveRemovesThem() {
        Gson gson = new Gson();
        CrossCampaign campaign = gson.fromJson("{'elroTixList':[{'title':'a'},{'title':'b'}],"
                + "'notification':{'title':'n','target':{'type':3,'value':'v'}}}", CrossCampaign.class);
        CrossKeywords keywords = gson.fromJson("{'keywords':['x','y']}", CrossKeywords.class);
        CrossEntry entry = new CrossEntry(7, 1, 0, keywords, new CrossDimension(4, 3), "t", "l", 1, campaign);

        // b() writes the entry and returns its row id, which the id overload of a then reads back.
        CrossEntry read = d_2.a(CrossEntry.class, entry.b());
        List<CrossItem> items = read.getCampaign().getItems();
        assertEquals("b", items.get(1).getTitle());
        // After the round trip, the items carry the entry's first constructor argument, 7, as
        // their update time.
        assertEquals(7, items.get(1).getUpdatedAt());
        assertEquals("v", read.getCampaign().getNotification().getTarget().getValue());
        assertEquals(3, read.loadDimension().getHeight());
        // The keywords are stored joined with a comma, so x and y give the single column value
        // x,y.
        assertEquals(1, d_2.a(CrossKeywords.class, "JOINEDKEYWORDS = ?", "x,y").size());

        read.save();
        // With a null where clause, a returns every row of the table, so each linked record type
        // must be empty after save().
        for (Class<?> type : new Class<?>[]{CrossKeywords.class, CrossDimension.class, CrossCampaign.class,
                CrossItem.class, CrossNotification.class}) {
            assertTrue(type.getSimpleName(), d_2.a(type, null).isEmpty());
        }
    }

    @Test
    public void ignoredFieldIsNotStoredAndWhereValuesAreParameters() {
        CrossKeywords keywords = new CrossKeywords(new String[]{"it's", "x"});
        keywords.keywords = new String[]{"only in memory"};
        keywords.b();
        // The apostrophe in it's binds as a ? parameter and needs no quoting. The row holds the
        // keywords given to the constructor, not the later field value.
        List<CrossKeywords> found = d_2.a(CrossKeywords.class, "JOINEDKEYWORDS = ?", "it's,x");
        assertEquals(1, found.size());
        // The keywords field is not stored, so a record that is read back has it null.
        assertNull(found.get(0).getKeywords());
    }

    @Test
    public void itemNeedsPrimaryStatusAndSecondaryCategoryAndEntriesSortDescending() {
        assertTrue(new CrossItem().setStatus(2).setCategory(4).isAvailable());
        assertFalse(new CrossItem().setStatus(2).setCategory(2).isAvailable());
        CrossEntry low = new CrossEntry(1, 0, 0, null, null, null, null, 0, null);
        CrossEntry high = new CrossEntry(5, 0, 0, null, null, null, null, 0, null);
        // The entry built with 5 compares before the one built with 1, so sorting puts higher
        // values first.
        assertTrue(high.compareTo(low) < 0);
    }
}
