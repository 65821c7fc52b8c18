/*
 * Adds relevancy data. First it adds two columns to NEWS through the helper. It then builds three
 * tables, RELEVANCY_TAG, RELEVANCY_TAG_OPTION and NEWS_RELEVANCY, each with a TableDefinition
 * subclass. The base class fixes the order: create the table, pass the columns to the helper, then
 * create the indexes. Each subclass supplies its CREATE statement, a matching list of column names
 * and types, and its indexes. Tables and indexes use IF NOT EXISTS here, so existing objects with
 * these names do not make the statements fail.
 */
package app.db.migration;

import android.util.Pair;

import app.db.migration.DatabaseHelper.ColumnDefinition;
import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RelevancyTablesMigration extends BaseMigration {

    public void migrate(Database db, DatabaseHelper helper) {
        ColumnDefinition newsTags = new ColumnDefinition("NEWS", "RELEVANCY_TAGS", "TEXT");
        helper.addColumn(db, newsTags);
        ColumnDefinition newsDisabled =
                new ColumnDefinition("NEWS", "RELEVANCY_DISABLED", "INTEGER");
        helper.addColumn(db, newsDisabled);

        // The three tables declare no references to each other, so the order of these calls does
        // not affect the SQL they run.
        new RelevancyTagTable().createTableWithIndexes(db, helper);
        new RelevancyTagOptionTable().createTableWithIndexes(db, helper);
        new NewsRelevancyTable().createTableWithIndexes(db, helper);
    }

    /**
     * Template for one table. A subclass's column list in defineColumns must match, column for
     * column, the columns in its createTable, since both describe the same table.
     */
    private static abstract class TableDefinition {

        protected abstract void defineColumns(Database db, DatabaseHelper helper);

        /**
         * createIfNotExists chooses whether IF NOT EXISTS goes into the statement. With false, the
         * statement fails when the table already exists.
         */
        protected abstract void createTable(Database db, boolean createIfNotExists);

        /**
         * Uses the same flag as createTable for each index statement. An implementation may create
         * no indexes at all.
         */
        protected abstract void createIndexes(Database db, boolean createIfNotExists);

        /**
         * Columns are passed to the helper after the table statement, so the helper receives every
         * expected column even when a table with this name already existed. Indexes come last,
         * once every column they may name is present.
         */
        public void createTableWithIndexes(Database db, DatabaseHelper helper) {
            createTable(db, true);
            defineColumns(db, helper);
            createIndexes(db, true);
        }
    }

    static class RelevancyTagTable extends TableDefinition {

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // Each pair is a column name and its full SQL type, constraints included. The nine
            // pairs match createTable, with _id left out.
            List<Pair<String, String>> nameAndTypes = Arrays.asList(
                    Pair.create("TAG", "TEXT NOT NULL"),
                    Pair.create("LABEL", "TEXT"),
                    Pair.create("QUESTION", "TEXT"),
                    Pair.create("TENANT", "TEXT NOT NULL"),
                    Pair.create("RELEVANCY", "TEXT"),
                    Pair.create("VERSION", "INTEGER"),
                    Pair.create("SYNC_TIME", "INTEGER"),
                    Pair.create("UPDATE_REQUIRED", "INTEGER"),
                    Pair.create("SYNC_REQUIRED", "INTEGER"));
            List<ColumnDefinition> colDefs = new ArrayList<>();
            // Each pair becomes a ColumnDefinition on RELEVANCY_TAG, and the whole list is passed
            // to addColumns in one call.
            for (Pair<String, String> nameAndType : nameAndTypes) {
                colDefs.add(new ColumnDefinition(
                        "RELEVANCY_TAG", nameAndType.first, nameAndType.second));
            }
            helper.addColumns(db, colDefs);
        }

        @Override
        protected void createTable(Database db, boolean createIfNotExists) {
            String create = "CREATE TABLE "
                    + (createIfNotExists ? "IF NOT EXISTS " : "")
                    + "\"RELEVANCY_TAG\" "
                    + "(\"_id\" INTEGER PRIMARY KEY "
                    + ",\"TAG\" TEXT NOT NULL "
                    + ",\"LABEL\" TEXT"
                    + ",\"QUESTION\" TEXT"
                    + ",\"TENANT\" TEXT NOT NULL "
                    + ",\"RELEVANCY\" TEXT"
                    + ",\"VERSION\" INTEGER"
                    + ",\"SYNC_TIME\" INTEGER"
                    + ",\"UPDATE_REQUIRED\" INTEGER"
                    + ",\"SYNC_REQUIRED\" INTEGER"
                    + ");";
            db.execSQL(create);
        }

        @Override
        protected void createIndexes(Database db, boolean createIfNotExists) {
            // Each tag may appear once per tenant. Both columns are NOT NULL, so no row can avoid
            // the uniqueness check by holding a NULL.
            String indexTagTenant = "CREATE UNIQUE INDEX "
                    + (createIfNotExists ? "IF NOT EXISTS " : "")
                    + "IDX_RELEVANCY_TAG_TAG_TENANT ON "
                    + "\"RELEVANCY_TAG\" (\"TAG\",\"TENANT\");";
            db.execSQL(indexTagTenant);
        }
    }

    static class RelevancyTagOptionTable extends TableDefinition {

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // The five pairs match the non-_id columns in createTable, including TAG_ID INTEGER
            // NOT NULL.
            List<Pair<String, String>> nameAndTypes = Arrays.asList(
                    Pair.create("TYPE", "TEXT"),
                    Pair.create("MESSAGE", "TEXT"),
                    Pair.create("LABEL", "TEXT"),
                    Pair.create("DISABLED", "INTEGER"),
                    Pair.create("TAG_ID", "INTEGER NOT NULL"));
            List<ColumnDefinition> colDefs = new ArrayList<>();
            for (Pair<String, String> nameAndType : nameAndTypes) {
                colDefs.add(new ColumnDefinition(
                        "RELEVANCY_TAG_OPTION", nameAndType.first, nameAndType.second));
            }
            helper.addColumns(db, colDefs);
        }

        @Override
        protected void createTable(Database db, boolean createIfNotExists) {
            String create = "CREATE TABLE "
                    + (createIfNotExists ? "IF NOT EXISTS " : "")
                    + "\"RELEVANCY_TAG_OPTION\" "
                    + "(\"_id\" INTEGER PRIMARY KEY "
                    + ",\"TYPE\" TEXT"
                    + ",\"MESSAGE\" TEXT"
                    + ",\"LABEL\" TEXT"
                    + ",\"DISABLED\" INTEGER"
                    + ",\"TAG_ID\" INTEGER NOT NULL "
                    + ");";
            db.execSQL(create);
        }

        /**
         * This table defines no indexes, so createTableWithIndexes ends after the column step.
         */
        @Override
        protected void createIndexes(Database db, boolean createIfNotExists) {
        }
    }

    static class NewsRelevancyTable extends TableDefinition {

        @Override
        protected void defineColumns(Database db, DatabaseHelper helper) {
            // All three columns are NOT NULL, which matches the CREATE statement below.
            List<Pair<String, String>> nameAndTypes = Arrays.asList(
                    Pair.create("HASH_ID", "TEXT NOT NULL"),
                    Pair.create("RANK", "INTEGER NOT NULL"),
                    Pair.create("TAG_ID", "INTEGER NOT NULL"));
            List<ColumnDefinition> colDefs = new ArrayList<>();
            for (Pair<String, String> nameAndType : nameAndTypes) {
                colDefs.add(new ColumnDefinition(
                        "NEWS_RELEVANCY", nameAndType.first, nameAndType.second));
            }
            helper.addColumns(db, colDefs);
        }

        @Override
        protected void createTable(Database db, boolean createIfNotExists) {
            String create = "CREATE TABLE "
                    + (createIfNotExists ? "IF NOT EXISTS " : "")
                    + "\"NEWS_RELEVANCY\" "
                    + "(\"_id\" INTEGER PRIMARY KEY "
                    + ",\"HASH_ID\" TEXT NOT NULL "
                    + ",\"RANK\" INTEGER NOT NULL "
                    + ",\"TAG_ID\" INTEGER NOT NULL "
                    + ");";
            db.execSQL(create);
        }

        /**
         * As with RELEVANCY_TAG_OPTION, no index is created for NEWS_RELEVANCY.
         */
        @Override
        protected void createIndexes(Database db, boolean createIfNotExists) {
        }
    }
}
