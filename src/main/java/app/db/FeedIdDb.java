/*
 * Reads, stores and deletes FeedId rows through the session's FeedIdDao. Failures are logged
 * rather than thrown; the query then returns an empty list.
 */
package app.db;

import app.model.DaoSession;
import app.model.FeedId;
import app.model2.Country;
import app.model2.Language;
import app.util.Logger;
import app.util.Utilities;
import com.braletor.app.database.dao.FeedIdDao;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.greendao.query.QueryBuilder;

public class FeedIdDb {

    FeedIdDao feedIdDao;

    public FeedIdDb(DaoSession session) {
        this.feedIdDao = session.getFeedIdDao();
    }

    public void deleteFeedIds(List<FeedId> feedIdList) {
        try {
            if (Utilities.isNullOrEmpty(feedIdList)) {
                return;
            }
            feedIdDao.deleteInTx(feedIdList);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ReadDb", "exception in deleteFeedIds", e);
        }
    }

    /**
     * Selects rows whose Tenant equals the language code and whose Region equals the country code,
     * then excludes up to two feed ids. A null tab adds no condition, so with both null every row
     * for that tenant and region is returned. A null language or country throws inside the try and
     * yields an empty list.
     */
    public List<FeedId> getFeedIdsExcept(String tab1, String tab2, Language language, Country country) {
        try {
            QueryBuilder<FeedId> queryBuilder = feedIdDao.queryBuilder()
                    .where(FeedIdDao.Properties.Tenant.eq(language.getCode()))
                    .where(FeedIdDao.Properties.Region.eq(country.getCode()));
            if (tab1 != null) {
                queryBuilder.where(FeedIdDao.Properties.FeedId.notEq(tab1));
            }
            if (tab2 != null) {
                queryBuilder.where(FeedIdDao.Properties.FeedId.notEq(tab2));
            }

            return queryBuilder.list();
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ReadDb", "exception in getFeedIdsExcept", e);
            return new ArrayList<>();
        }
    }

    public void storeFeedId(FeedId feedId) {
        if (feedId == null) {
            return;
        }
        try {
            // insertOrReplace overwrites a row with the same key instead of failing on a
            // duplicate; a null feedId is dropped before reaching the DAO.
            feedIdDao.insertOrReplace(feedId);
        } catch (Exception e) {
            Logger.logErrorWithThrowable("ReadDb", "exception in storeFeedId", e);
        }
    }
}
