/*
 * Runs for upgrades from below version 34. It adds SHOW_EXACT_TEXT to NEWS and CACHED_VERSION to
 * CUSTOM_CARD_STATUS, then walks a list of name and type pairs, adding each pair as a column of
 * METADATA.
 */
package app.db.migration;

import android.util.Pair;

import java.util.Arrays;
import java.util.Iterator;

import org.greenrobot.greendao.database.Database;

public class MetadataFieldsMigration extends BaseMigration {
   public void migrate(Database db, DatabaseHelper helper) {
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("NEWS", "SHOW_EXACT_TEXT", "INTEGER"));
      helper.addColumn(db, new DatabaseHelper.ColumnDefinition("CUSTOM_CARD_STATUS", "CACHED_VERSION", "INTEGER"));
      // Each pair holds the column name first and the SQL type second. The 33 entries are five
      // INTEGER columns and 28 TEXT columns, in the order they are added.
      Iterator iterator = Arrays.asList(new Pair[]{Pair.create("FIXED_RANK", "INTEGER"), Pair.create("IMAGE_URL", "TEXT"), Pair.create("SHORTENED_URL", "TEXT"), Pair.create("CREATED_AT", "INTEGER"), Pair.create("THUMBNAIL_IMAGE", "TEXT"), Pair.create("THUMBNAIL_LINK", "TEXT"), Pair.create("RAW_URL", "TEXT"), Pair.create("TRENDING_LABEL", "TEXT"), Pair.create("TRENDING_LABEL_LINK", "TEXT"), Pair.create("BOTTOM_HEADLINE", "TEXT"), Pair.create("BOTTOM_TEXT", "TEXT"), Pair.create("BOTTOM_PANEL_LINK", "TEXT"), Pair.create("FOOTER_IMAGE_BACKGROUND", "TEXT"), Pair.create("CTA_BUTTON_TEXT", "TEXT"), Pair.create("CTA_BUTTON_LINK", "TEXT"), Pair.create("BOTTOM_FONT_COLOR", "TEXT"), Pair.create("ADS_VENDOR_TAG", "TEXT"), Pair.create("DARKER_FONTS", "INTEGER"), Pair.create("BOTTOM_TEXT_COLOR", "TEXT"), Pair.create("BOTTOM_TYPE", "TEXT"), Pair.create("FOOTER_HEADLINE", "TEXT"), Pair.create("FOOTER_BODY", "TEXT"), Pair.create("FOOTER_FOLLOW_ID", "TEXT"), Pair.create("FOOTER_BTN_TEXT", "TEXT"), Pair.create("FOOTER_BTN_POST_TEXT", "TEXT"), Pair.create("FOOTER_TAG_LABEL", "TEXT"), Pair.create("FOOTER_TAG_ID", "TEXT"), Pair.create("FOOTER_TAG_TYPE", "TEXT"), Pair.create("BYLINE1", "TEXT"), Pair.create("BYLINE2", "TEXT"), Pair.create("CTA_SHOW_SPONSORED", "INTEGER"), Pair.create("TRACKERS", "TEXT"), Pair.create("SHOW_EXACT_TEXT", "INTEGER")}).iterator();

      // addColumn ignores errors, so a column METADATA already has is skipped and the loop goes on
      // to the next pair.
      while(iterator.hasNext()) {
         Pair pair = (Pair)iterator.next();
         // The raw Pair type needs these casts, and an entry that is not a String would throw
         // ClassCastException here.
         helper.addColumn(db, new DatabaseHelper.ColumnDefinition("METADATA", (String)pair.first, (String)pair.second));
      }

   }
}
