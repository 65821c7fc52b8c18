/*
 * Builds one instance of each table store from a single greenDAO session and exposes them as final
 * fields, wiring the shared ReadDb into the stores that take it. The package-level static helpers
 * are used by those stores. The tenant/region methods add language and country conditions to a
 * join or query builder. queryInChunks runs an IN query over a list of string keys in slices of at
 * most 800 values per statement.
 */
package app.db;

import com.braletor.app.database.dao.MetadataDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.Join;
import org.greenrobot.greendao.query.QueryBuilder;

import app.model.DaoSession;
import app.model.Metadata;

import app.model2.Country;
import app.model2.FeedType;
import app.model2.Language;

import app.util.Utilities;

public class DbManager {

    /**
     * Field names differ from the types they hold (syncManager is a NewsDb, metadataDb a
     * KeyValueDb, cardSyncDb a MetadataDb), so look a store up by its type.
     */
    public final NewsDb syncManager;
    public final BookmarkDb bookmarkDb;
    public final ReadDb cardFileStore;
    public final NewsSyncDb newsCache;
    public final LikeDb tagDb;
    public final RelevancyDb relevancyDb;
    public final KeyValueDb metadataDb;
    public final MetadataDb cardSyncDb;
    public final CustomCardDb customCardDb;
    public final NotificationReceivedDb configDb;
    public final SearchDb searchDb;
    public final FeedIdDb readStateDb;
    public final QuestionDb settingsDb;

    public DbManager(DaoSession daoSession) {

        // ReadDb, BookmarkDb, LikeDb, NewsSyncDb and RelevancyDb are built before NewsDb because
        // it takes them as constructor arguments; CustomCardDb and MetadataDb get the same ReadDb.
        cardFileStore = new ReadDb(daoSession);
        bookmarkDb = new BookmarkDb(daoSession);
        tagDb = new LikeDb(daoSession);
        newsCache = new NewsSyncDb(daoSession);
        relevancyDb = new RelevancyDb(daoSession);
        syncManager =
                new NewsDb(daoSession, cardFileStore, bookmarkDb,
                        tagDb, newsCache, relevancyDb);
        metadataDb = new KeyValueDb(daoSession);
        customCardDb = new CustomCardDb(daoSession, cardFileStore);
        configDb = new NotificationReceivedDb(daoSession);
        searchDb = new SearchDb(daoSession);
        cardSyncDb = new MetadataDb(daoSession, cardFileStore);
        readStateDb = new FeedIdDb(daoSession);
        settingsDb = new QuestionDb(daoSession);
    }

    // For India / English, rows with a null region / tenant match as well
    static void applyTenantRegionConditions(
            Join< ?, ?> query,
            Property tenantProperty,
            Language language,
            Property regionProperty,
            Country country
    ) {

        if (Country.INDIA == country) {

            // whereOr adds a single OR clause, which greenDAO then ANDs with the tenant clause
            // below, so both the region test and the tenant test must hold.
            query.whereOr(regionProperty.isNull(), regionProperty.eq(country.getCode()));
        } else {

            query.where(regionProperty.eq(country.getCode()));
        }

        if (Language.ENGLISH == language) {

            query.whereOr(tenantProperty.isNull(), tenantProperty.eq(language.getCode()));
        } else {

            query.where(tenantProperty.eq(language.getCode()));
        }
    }


    static void applyMetadataFilter(
            Join< ?, Metadata> query, Language language, Country country,
            FeedType categoryType, String type
    ) {

        applyTenantRegionConditions(
                query,
                MetadataDao.Properties.Tenant,
                language,
                MetadataDao.Properties.Region,
                country
        );

        // Category position and type are added as two more AND conditions on top of the tenant and
        // region ones, all on the Metadata side of the join.
        query.where(
                MetadataDao.Properties.Category.eq(categoryType.getPosition()),
                MetadataDao.Properties.Type.eq(type)
        );
    }

    // For India / English, rows with a null region / tenant match as well
    static void applyTenantRegionQuery(
            QueryBuilder< ?> query,
            Property tenantProperty,
            Language language,
            Property regionProperty,
            Country country
    ) {

        if (Country.INDIA == country) {

            query.whereOr(regionProperty.isNull(), regionProperty.eq(country.getCode()));
        } else {

            query.where(regionProperty.eq(country.getCode()));
        }

        if (Language.ENGLISH == language) {

            query.whereOr(tenantProperty.isNull(), tenantProperty.eq(language.getCode()));
        } else {

            query.where(tenantProperty.eq(language.getCode()));
        }
    }


    /**
     * Lets a method reference hand queryInChunks a new builder for each chunk; a new builder is
     * needed because where() adds conditions to the builder it is called on.
     */
    static interface QuerySource<TEntity> {

        QueryBuilder<TEntity> get();
    }

    // Runs the "in" query in chunks of 800 values when the list is large
    static <TEntity> List<TEntity> queryInChunks(
            QuerySource<TEntity> querySource,
            Property property,
            List<String> values
    ) {

        // 799 values run as one IN query. 2000 values are split by Utilities.partition into three
        // queries, and their results are appended in chunk order. A null list throws at size(),
        // and the calling stores catch that.
        if (values.size() < 800) {

            return querySource
                    .get()
                    .where(property.in(values))
                    .list();
        }

        List<List<String>> chunks = Utilities.partition(values, 800);
        List<TEntity> allData = new ArrayList<>(
        );

        for (List<String> chunk : chunks) {

            List<TEntity> currentData =
                    querySource
                            .get()

                            .where(property.in(chunk))
                            .list();

            allData.addAll(currentData);
        }

        return allData;
    }
}
